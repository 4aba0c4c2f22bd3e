/*
 * Holds one monster's combat stats, name, type, attack type, magic string, id, price and drawable
 * id.
 */
package com.pridevia.queen.pojo;

public class Monster {
	//名称
	public String name;
	//类型
	public String type;
	//攻击类型
	public String attacktype;
	//血量
	public int blood;
	//攻击力
	public int gongju;
	//物防
	public int wufang;
	//法防
	public int fafang;
	//魔术
	public String fashi;
	//id
	public int id;
	//图片id
	public int drawable;
	//价格
	public int price;
	
	/**
	 * Mind the argument order: price comes before drawable here, though the fields are declared
	 * the other way round.
	 */
	public Monster(String name,String type,String attacktype,int blood,int gongju,int wufang,int fafang,String fashi,int id,int price,int drawable){
		this.name = name;
		this.type = type;
		this.attacktype = attacktype;
		this.blood = blood;
		this.gongju = gongju;
		this.wufang = wufang;
		this.fafang = fafang;
		this.fashi = fashi;
		this.id = id;
		this.drawable = drawable;
		this.price = price;
	}
}

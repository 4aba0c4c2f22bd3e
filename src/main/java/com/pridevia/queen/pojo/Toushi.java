/*
 * Holds one headwear item: name, type, price, minimum wearing age in years, and four drawable
 * names, all stored by the constructor exactly as passed.
 */
package com.pridevia.queen.pojo;

public class Toushi {
	// 头饰的名称
	public String name;
	// 头饰的类型
	public String type;
	// 头饰的价格
	public int price;
	public int age;// 佩戴条件：最小年龄。单位岁。
	public String drawable;
	public String drawable1;
	public String drawable2;
	public String drawable3;
	
	public Toushi(String name,String type,int price,int age,String drawable,String drawable1,String drawable2,String drawable3){
		this.name = name;
		this.type = type;
		this.price = price;
		this.age = age;
		this.drawable = drawable;
		this.drawable1 = drawable1;
		this.drawable2 = drawable2;
		this.drawable3 = drawable3;
	}
}

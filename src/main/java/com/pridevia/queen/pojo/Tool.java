/*
 * Describes one usable item: name, description, price, drawable name, the line said after use, and
 * its attribute gains both as display text and as a map.
 */
package com.pridevia.queen.pojo;

import java.util.Map;

/**
 * 道具
 * */
public class Tool {
	public String name;
	//说明
	public String shuoming;
	public int price;
	//技能，如"智力+3,魅力+2"
	public String add;
	public String drawable;
	//使用后女儿说的话
	public String shuo;
	//属性 -> 增加值
	public Map<String, Integer> addMap;

	public Tool(String name, String shuoming, int price, String add, String drawable, String shuo, Map<String, Integer> addMap) {
		this.name = name;
		this.shuoming = shuoming;
		this.price = price;
		this.add = add;
		this.drawable = drawable;
		this.shuo = shuo;
		this.addMap = addMap;
	}
}

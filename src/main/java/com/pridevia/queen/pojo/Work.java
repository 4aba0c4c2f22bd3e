/*
 * Plain data for one schedule entry; GameInfo.init builds one for each work.xml entry, with
 * addAttr and lessen split on commas and an empty attribute giving an empty array.
 */
package com.pridevia.queen.pojo;

/**
 * 行程：课程、工作、休息、旅游或冒险
 */
public class Work {
	//名称，也是GirlInfo.xpMap的键
	public String name;
	//类型：学习，工作，休息，旅游，冒险
	public String type;
	//学费或工钱
	public int price;
	//疲劳
	public float tired;
	//增加的属性
	public String[] addAttr;
	//减少的属性
	public String[] lessen;

	public Work(String name, String type, int price, float tired, String[] addAttr, String[] lessen) {
		this.name = name;
		this.type = type;
		this.price = price;
		this.tired = tired;
		this.addAttr = addAttr;
		this.lessen = lessen;
	}
}

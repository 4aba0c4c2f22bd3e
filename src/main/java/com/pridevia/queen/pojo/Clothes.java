package com.pridevia.queen.pojo;

/**
 * One clothing item. type and state hold numeric codes as strings and need converting as listed
 * below.
 */
public class Clothes {
//	hair1: 显示头发
//	hair2: 显示脖子
//	hair3: 显示耳朵
//	name: 服装名称
//	state: 穿着状态 需要数据转换（1，整洁；2，脏乱）
//	type: 类别 需要数据转换 （1，外衣；2，内衣；3，内裤；4, 袜子 ；5，鞋子 ；6，耳饰；7，项链；8，发饰；9，饰品）
//	addAttr: 显示添加状态
//	price: 购买需要金额
//	drawable: 显示口水等状态
//	limitage: 可以穿着的年龄。单位岁。
	public String type;
	public String name;
	public int price;
	public int limitage;
	public String state;//主要为口水属性，只针对内衣 ，1-整齐干净，2-一点脏，3-很脏。
	public String addAttr;
	public String drawable3;
	public String drawable2;
	public String drawable1;
	public String hair1;
	public String hair2;
	public String hair3;
	
	/**
	 * The drawables come in the order drawable3, drawable2, drawable1, which is descending, and
	 * callers must pass them that way.
	 */
	public Clothes(String type,String name,int price,int limitage,String state,String addAttr,			
			String drawable3,String drawable2,String drawable1,			
			String hair1,String hair2,String hair3) {
		this.type = type;
		this.name = name;
		this.price = price;
		this.limitage = limitage;
		this.state = state;
		this.addAttr = addAttr;
		this.drawable3 = drawable3;
		this.drawable2 = drawable2;
		this.drawable1 = drawable1;
		this.hair1 = hair1;
		this.hair2 = hair2;
		this.hair3 = hair3;
	}
}

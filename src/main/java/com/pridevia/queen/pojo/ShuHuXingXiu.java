/*
 * Holds a named entry with a state description, an attribute-adding string and an integer icon id.
 */
package com.pridevia.queen.pojo;

public class ShuHuXingXiu {
	//名称
	public String name;
	//状态描述
	public String state;
	//添加属性
	public String addAttr;
	//图标样式
	public int icon;
	public ShuHuXingXiu(String name,String state,String addAttr,int icon){
		this.name = name;
		this.state = state;
		this.addAttr = addAttr;
		this.icon = icon;
	}
}

/*
 * Holds one named princess attribute: its current value as a float and its upper limit as an int.
 */
package com.pridevia.queen.pojo;

/**
 * 公主属性
 * */
public class Attribute {
	//属性名
	public String name;
	//当前属性值
	public float value;
	//属性值上限
	public int limitValue;
	public Attribute(String name,float value,int limitValue){
		this.name = name;
		this.value = value;
		this.limitValue = limitValue;
	}
}

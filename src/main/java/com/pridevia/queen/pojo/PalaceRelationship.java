package com.pridevia.queen.pojo;

/**
 * 后宫关系
 * */
public class PalaceRelationship {
	//名称
	public String name;
	//初始值
	public int value;
}

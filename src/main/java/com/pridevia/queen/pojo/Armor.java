package com.pridevia.queen.pojo;

/**
 * 盔甲
 * */
public class Armor {
	
}

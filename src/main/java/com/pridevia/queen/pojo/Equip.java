/*
 * Holds one equipment entry: name, type, price, a drawable name as text, and an attribute string
 * paired with an integer amount.
 */
package com.pridevia.queen.pojo;

public class Equip {
	public String name;
	public String type;
	public int price;
	public String addAttr;
	public int addNumber;
	public String drawable;
	
	public Equip(String name,String type,int price,String addAttr,int addNumber,String drawable){
		this.name = name;
		this.type = type;
		this.price = price;
		this.addAttr = addAttr;
		this.addNumber = addNumber;
		this.drawable = drawable;
	}
	
}

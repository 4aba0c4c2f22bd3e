/*
 * Pairs an integer drawable id with one line of spoken text.
 */
package com.pridevia.queen.pojo;

public class EndInfo {
	public int drawable;
	public String speak;
	
	public EndInfo(int drawable,String speak){
		this.drawable = drawable;
		this.speak = speak;
	}
}

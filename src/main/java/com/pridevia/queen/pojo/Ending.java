/*
 * Describes one ending: its name, an integer drawable id and two speech lines, all stored by the
 * constructor as passed.
 */
package com.pridevia.queen.pojo;

public class Ending {
	public int drawable;
	public String endName;
	public String speakStr1;
	public String speakStr2;
	
	public Ending(int drawable,String endName,String speakStr1,String speakStr2){
		this.drawable = drawable;
		this.endName = endName;
		this.speakStr1 = speakStr1;
		this.speakStr2 = speakStr2;
	}
}

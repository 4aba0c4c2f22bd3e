/*
 * A question with its title, its choice strings and an integer answer.
 */
package com.pridevia.queen.pojo;

public class Subject {
	public String title;
	public String[] choose;
	public int answer;
	public Subject(String title,String[] choose,int answer){
		this.title = title;
		this.choose = choose;
		this.answer = answer;
	}
}

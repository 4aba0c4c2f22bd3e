/*
 * Holds a fixed name and drawable id; GameInfo.init builds one for each icon.xml entry.
 */
package com.pridevia.queen.pojo;

/**
 * 人物：名字和头像
 */
public class RoleInfo {
	private String name;
	private int icon;

	public RoleInfo(String name, int icon) {
		this.name = name;
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}
}

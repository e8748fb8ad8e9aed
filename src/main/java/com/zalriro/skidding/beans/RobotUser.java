package com.zalriro.skidding.beans;

/**
 * A service account of the chat, shown under its nick.
 */
public class RobotUser {
	public String nick;

	public String getNick() {
		return nick;
	}
}

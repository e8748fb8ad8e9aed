/*
 * Plain mutable record of an ID, title, file path, duration and size.
 */
package com.zalriro.skidding.beans;

public class VideoEntity {
	public int ID;
	public String title;
	public String filePath;
	public int duration;
	public int size;
}

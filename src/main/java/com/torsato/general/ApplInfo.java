/*
 * Static, mutable settings shared across the program: a 240 by 400 screen size, icon counts per
 * category and relative resource folder names.
 */
package com.torsato.general;

public class ApplInfo {
	public static int SCREEN_WIDTH = 240;
	public static int SCREEN_HEIGHT = 400;
	
	public static int NORMAL_ICON = 10;
	public static int FRAME_ICON = 10;
	public static int TEXT_ICON = 5;
	public static int TEXT_STYLE_OR_SIZE = 3;
	public static int TEXT_COLOR = 10;
	public static String NORMAL_IMAGE_ICON_PATH = "effecticon";
	public static String FRAME_IMAGE_ICON_PATH = "frame";
	public static String TEXT_IMAGEICON_PATH = "textdata";
	
	/**
	 * Subfolders of the text data folder, one per text option category; style and size share one
	 * count.
	 */
	public static String TEXT_STYLE_IMAGEICON_PATH = "textdata/style";
	public static String TEXT_SIZE_IMAGEICON_PATH = "textdata/size";
	public static String TEXT_COLOR_IMAGEICON_PATH = "textdata/color";
	
	public static String MORE_APPS="http://store.ovi.com/publisher/SampleStudio/";

}

/*
 * Holds application-wide values as public static fields: a 240x320 screen size, icon counts per
 * category, relative path strings for icon images, a store link and negative key codes. Only the
 * key codes are final, so any other code can overwrite the rest while the application runs.
 */
package com.torsato.general;

/**
 * @Class GeneralInfo
 * @Discription class used for keep general public variable of application
 */
public class GeneralInfo {

	public static int SCREEN_WIDTH = 240;
	public static int SCREEN_HEIGHT = 320;
	public static int NORMAL_ICON = 10;
	public static int FRAME_ICON = 10;
	public static int TEXT_ICON = 5;
	public static int TEXT_STYLE_OR_SIZE = 3;
	public static int TEXT_COLOR = 10;
	public static String NORMAL_IMAGE_ICON_PATH = "effecticon";
	public static String FRAME_IMAGE_ICON_PATH = "frame";
	public static String TEXT_IMAGEICON_PATH = "textdata";
	public static String TEXT_STYLE_IMAGEICON_PATH = "textdata/style";
	public static String TEXT_SIZE_IMAGEICON_PATH = "textdata/size";
	public static String TEXT_COLOR_IMAGEICON_PATH = "textdata/color";
	public static String MORE_APPS = "http://store.ovi.com/publisher/ExampleStudio/";
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_SELECT = -5;
	public static final int KEY_BACK = -6;
	
}

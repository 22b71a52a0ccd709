package com.torsato.general;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class GeneralFunction {
/**
 * @param path
 * Function create an image from the /res/ folder
 * @return image, or null if it could not be loaded
 */
	public static Image createImage(String path) {
		Image tempImage = null;
		try {
			// Paths are relative to /res/ in the jar. A failed load is printed and null is
			// returned, so callers get null.
			tempImage = Image.createImage("/res/" + path);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return tempImage;
	}
/**
 * @Function to stop Thread for some time
 * @param millisecond for sleep time
 */
	public static void sleepThread(int millisecond)
	{
		try {
			// An interrupt ends the sleep early. It is not passed on to the caller.
			Thread.sleep(millisecond);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}

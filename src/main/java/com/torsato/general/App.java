/*
 * Static helpers that load bundled images and pause the current thread without passing checked
 * exceptions to callers.
 */
package com.torsato.general;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class App {
public static  Image createImage(String path){
	Image tempImage=null;
	try {
		tempImage = Image.createImage("/res/"+path);
	} catch (IOException ex) {
		ex.printStackTrace();
	}
	// Null when the resource could not be read.
	return tempImage;
}
public static void sleepThread(int millisecond){
	try {
		Thread.sleep(millisecond);
	} catch (InterruptedException ex) {
		ex.printStackTrace();
	}
}
}

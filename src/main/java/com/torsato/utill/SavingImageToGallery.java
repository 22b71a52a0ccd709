/*
 * Saves an image to the device's photos folder. saveImage reads the pixels, encodes them with
 * PNG.toPNG and passes the bytes to writeToFile. writeToFile replaces any file of the same name
 * and shows an alert before returning to the given canvas. Errors are printed, not thrown.
 */
package com.torsato.utill;

import com.torsato.storycamera.PNG;
import com.torsato.storycamera.TwistCanvas;
import com.torsato.storycamera.TwistMidlet;

import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

public class SavingImageToGallery {

	/**
	 * saveImage sets this before writing, because writeToFile reads it to choose the screen shown
	 * after the alert.
	 */
	static TwistCanvas mEffectCanvas;

	private static void writeToFile(byte[] rawImg, String imageName) {
		try {
			// This file-connection property gives the photos directory URL, and the name and
			// ".jpg" are appended to it.
			String s = System.getProperty("fileconn.dir.photos");
			FileConnection fcFile = (FileConnection) Connector.open(s + imageName + ".jpg", Connector.READ_WRITE);

			if (fcFile.exists()) {
			    fcFile.delete();
			}
			fcFile.create();

			DataOutputStream dos = fcFile.openDataOutputStream();
			dos.write(rawImg);
			dos.flush();
			dos.close();

			TwistMidlet.mDisplay.setCurrent(
					new Alert("", "Image saved to gallery" + fcFile.getName(), null, AlertType.INFO),
					mEffectCanvas);
			// Closed only now: the name can't be read from a closed connection.
			fcFile.close();
		} catch (Exception e) {
			System.err.println("error " + e);
		}
	}

	public static byte[] saveImage(Image image, String imagename, TwistCanvas effectCanvas) {

		byte[] bytesArray = null;

		mEffectCanvas = effectCanvas;
		System.out.println("  f " + image.getHeight());

		int[] pixel = new int[image.getHeight() * image.getWidth()];

		image.getRGB(pixel, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());

		try {
			bytesArray = PNG.toPNG(image.getWidth(), image.getHeight(), pixel);
			writeToFile(bytesArray, imagename);
		} catch (Exception ex) {
			System.out.println("Exception " + ex.getMessage());
		}

		// Returns null if encoding failed, while a failed write still returns the encoded bytes.
		return bytesArray;

	}
}

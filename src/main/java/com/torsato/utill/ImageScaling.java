/*
 * Resizes an image by nearest-neighbour sampling into a new RGB image that keeps the alpha
 * channel.
 */
package com.torsato.utill;

import javax.microedition.lcdui.Image;

public class ImageScaling {


    public static Image scaleImage(Image aOriginalImage, int aScaledWidth, int aScaledHeight) {

    	// Rejects a null image and non-positive sizes before any arrays are sized from them.
    	if(aScaledWidth<=0||aScaledHeight<=0||aOriginalImage==null) throw new IllegalArgumentException("Invalid width or height or the given image is null!");

        int originWidth, originHeight;

        originWidth = aOriginalImage.getWidth();
        originHeight = aOriginalImage.getHeight();

        int[] originRgbData = new int[originWidth * originHeight];
        int[] targetRgbData = new int[aScaledWidth * aScaledHeight];

        aOriginalImage.getRGB(originRgbData, 0, originWidth, 0, 0, originWidth, originHeight);

        int originYIndex = 0;
        int originXIndex = 0;

        // Nearest-neighbour sampling
        for (int y = 0; y < aScaledHeight; y++) {
            // Integer division floors, so the source index stays below the source size. Shrinking
            // 10 columns to 3 samples columns 0, 3 and 6, and stretching 4 columns to 8 repeats
            // each column twice.
            originYIndex = (y * originHeight) / aScaledHeight;
            for (int x = 0; x < aScaledWidth; x++) {
                originXIndex = (x * originWidth) / aScaledWidth;

                targetRgbData[aScaledWidth * y + x] = originRgbData[originYIndex * originWidth + originXIndex];
            }
        }
        return Image.createRGBImage(targetRgbData, aScaledWidth, aScaledHeight, true);

    }
    
 

}

package com.torsato.storycamera;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wraps an image and returns the ARGB pixel under a touch point, so a palette image can serve as a
 * colour chooser.
 */
public class ColorPicker{
    private  int imageX; //--- we will be storing image x value
    private int imageY; //--- we will be storing image y value
    private  Image image; //--- here we are keeping image
    private int colorArray[][]; //--- we will be storing color array here
    private int pressedX, pressedY;
    private boolean pressedState;

    public ColorPicker(int imageX, int imageY, Image image) {
        this.imageX = imageX;
        this.imageY = imageY;
        this.image = image;

        //--- now getting RGB data of image in tmp array
        colorArray = new int[image.getWidth()][image.getHeight()];
        int tmp[] = new int[image.getWidth() * image.getHeight()];

        image.getRGB(tmp, 0, image.getWidth(),
                                 0, 0, image.getWidth(), image.getHeight());

        //--- we have RGB data now convert it to the 2D color array
        for (int i = 0; i < image.getWidth(); i++) {
            for (int j = 0; j < image.getHeight(); j++) {
                // getRGB fills the buffer row by row, so pixel (i,j) sits at j*width+i; for a
                // width of 10, (3,2) is at index 23.
                colorArray[i][j] = tmp[(j * image.getWidth()) + i];
            }
        }

    }

    public void paint(Graphics g) {
        g.drawImage(image, imageX, imageY, 0);
    }

    public int pointerPressed(int x, int y) {

        //--- we will return 0 value if will not have value
        //--- check if it is in our image's x,y region or not
        if (x >= imageX && x < imageX + image.getWidth()) {
            if (y >= imageY && y < imageY + image.getHeight()) {
                //--- ok this is in region
                pressedState = true;
                pressedX = x;
                pressedY = y;
                return colorArray[x - imageX][y - imageY];
            }
        }
        // 0 also means transparent black, so a miss and a fully transparent pixel look the same to
        // the caller.
        return 0;
    }

    public int pointerDragged(int x, int y) {
        if (pressedState) {
            try {
                // Dragging outside the image throws an index exception, which is caught so the
                // method returns 0.
                return colorArray[x - imageX][y - imageY];
            } catch (Exception e) {
            }
        }

        return 0;
    }



}

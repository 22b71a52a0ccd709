/*
 * Draws an image button, hit-tests taps on it and reports clicks through ButtonCallback. A hit
 * sets mEffectStatus so that paint lays a translucent overlay over the base image. A worker thread
 * clears the flag after 300 ms, then reports the id and asks for a repaint. The owner must pass
 * pointer events to pointerPressed and call paint from its own paint.
 */
package com.torsato.utill;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button {
    private boolean mEffectStatus;
    private int mButtonXCordi, mButtonYCordi;
    private ButtonCallback mCallBack;
    private int mButtonId;

    private Image mImagePressed, mImageUnPressed;

    public Button(Image pressImage, Image unPress, int xcordi,
                  int ycordi, int id, ButtonCallback callback) {
        this.mImagePressed = pressImage;
        this.mImageUnPressed = unPress;
        this.mButtonXCordi = xcordi;
        this.mButtonYCordi = ycordi;
        this.mButtonId = id;
        this.mCallBack = callback;
    }

    /**
     * One image for both looks: the pressed overlay is made from it by pressingEffect.
     */
    public Button(Image image, int xcordi, int ycordi, int id, ButtonCallback callback) {
        this(image, null, xcordi, ycordi, id, callback);
        // The delegated call stores the base image in mImagePressed, and the overlay built from it
        // replaces the null passed there.
        this.mImageUnPressed = pressingEffect(image);
    }

    public boolean pointerPressed(int x, int y) {
        // Bounds are strict, so edge pixels miss: at x 10 with a 40-pixel-wide image, only x 11 to
        // 49 hits. The size comes from mImagePressed.
        if (x > mButtonXCordi
                && x < (mButtonXCordi + mImagePressed.getWidth())
                && y > mButtonYCordi
                && y < mButtonYCordi + mImagePressed.getHeight()) {
            mEffectStatus = true;
            // The rectangle is passed as left, top, right and bottom, not as width and height.
            mCallBack.callRepaint(mButtonXCordi, mButtonYCordi, mButtonXCordi
                    + mImagePressed.getWidth(), mButtonYCordi
                    + mImagePressed.getHeight());
            // Show the pressed effect briefly, then report the click and restore
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(300);
                        mEffectStatus = false;
                        // This runs on the worker thread, so the click is reported there, about
                        // 300 ms after pointerPressed has returned true.
                        mCallBack.buttonClicked(mButtonId);
                        mCallBack.callRepaint(mButtonXCordi, mButtonYCordi,
                                mButtonXCordi + mImagePressed.getWidth(),
                                mButtonYCordi + mImagePressed.getHeight());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            return true;
        } else {
            return false;
        }

    }

    public void paint(Graphics g) {
        g.drawImage(mImagePressed, mButtonXCordi, mButtonYCordi, 0);
        if (mEffectStatus) {
            g.drawImage(mImageUnPressed, mButtonXCordi, mButtonYCordi, 0);
        }
    }

    public void SetCordinate(int aXCordi, int aYCordi) {
        mButtonXCordi = aXCordi;
        mButtonYCordi = aYCordi;
    }

    public void setImage(Image image) {
        mImagePressed = image;
    }

    public int getWidth() {
        return mImagePressed.getWidth();
    }

    public int getHeight() {
        return mImagePressed.getHeight();
    }

    public int getX() {
        return mButtonXCordi;
    }

    public int getY() {
        return mButtonYCordi;
    }

    /**
     * Keeps each pixel's colour but sets the alpha byte of every pixel that is not fully
     * transparent to 0x4f, so 0xFF336699 becomes 0x4F336699. Pixels with alpha 0 are left as they
     * are, so the overlay keeps the image's outline.
     */
    private Image pressingEffect(Image image) {
        int[] imageArray = new int[image.getWidth() * image.getHeight()];

        image.getRGB(imageArray, 0, image.getWidth(), 0, 0, image.getWidth(),
                image.getHeight());
        for (int i = 0; i < imageArray.length; i++) {
            int p = imageArray[i];
            int alpha = (p >> 24) & 0xff;
            if (alpha != 0) {
                imageArray[i] = (0x4f000000) | (p & 0x00ffffff);
            }
        }
        return Image.createRGBImage(imageArray, image.getWidth(),
                image.getHeight(), true);
    }

    /**
     * callRepaint receives the right and bottom edges, and Button never calls areaToBeRepaint.
     */
    public interface ButtonCallback {
        void callRepaint(int x, int y, int right, int bottom);

        void areaToBeRepaint(int x, int y, int width, int height);

        void buttonClicked(int buttonId);
    }

    /**
     * Does the same as setImage: both replace the base image that sets the size and hit area, and
     * the overlay is not rebuilt.
     */
    public void setPressedImage(Image createImage) {
        mImagePressed = createImage;

    }
}

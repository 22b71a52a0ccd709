/*
 * Shows a caption with a row of five boxes that fill one by one as a busy animation. start creates
 * a thread that advances mProgressBarCounter every 100 ms and asks the owner to repaint through
 * callRepaint. paint draws only while the bar runs. stop ends the thread by clearing both the flag
 * and the thread reference.
 */
package com.torsato.utill;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ProgressBar {
	private boolean mProgressBarStatus;
	private Thread mProgressThread;
	callRepaint mCallRepaint;
	private int mProgressBarCounter = 0;
	private int mRectSize = 10;
	/**
	 * The gap is set once from the default size, and setRectSize later leaves it unchanged.
	 */
	private int mRectGap = mRectSize;
	private String mPrintString;
	private final int mRectPrintLimit = 5;
	private int mYCordi;
	private int mDrawRectColor = 0x000000;
	private int mFillRectColor = 0x0ff00;
	private int mStringColor = mDrawRectColor;
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);

	public ProgressBar(String aPrintString, callRepaint aCaRepaint) {
		mPrintString = aPrintString;
		mCallRepaint = aCaRepaint;
	}

	private void progressBarThread() {
		this.mProgressThread = new Thread(new Runnable() {
			public void run() {
				// A thread that stop has let go of ends even if start has set the flag again.
				while (mProgressBarStatus && mProgressThread == Thread.currentThread()) {
					mProgressBarCounter++;
					// The counter runs from 1 to 5 and then wraps to 0, so every sixth step shows
					// an empty row.
					if (mProgressBarCounter > mRectPrintLimit) {
						mProgressBarCounter = 0;
					}
					mCallRepaint.callRepaint();
					GeneralFunction.sleepThread(100);
				}
			}
		});
	}

	public void paint(Graphics g) {
		if (mProgressBarStatus) {
			g.setFont(font);
			int MID_X = (GeneralInfo.SCREEN_WIDTH - font.stringWidth(mPrintString)) / 2;
			// Centres the row of boxes. With the defaults it is 5 boxes of 10 plus 4 gaps of 10,
			// which is 90 pixels wide, so x is (SCREEN_WIDTH - 90) / 2.
			int x = (GeneralInfo.SCREEN_WIDTH - ((mRectSize * mRectPrintLimit) + (mRectGap * (mRectPrintLimit - 1)))) / 2;
			g.setColor(mStringColor);
			g.drawString(mPrintString, MID_X, getY(), 0);
			int y = getY() + 30;
			int x1;
			g.setColor(mDrawRectColor);
			for (int i = 0; i < mRectPrintLimit; i++) {
				x1 = x + (mRectSize + mRectGap) * i;
				g.drawRect(x1, y, mRectSize, mRectSize);
			}
			g.setColor(mFillRectColor);
			for (int i = 0; i < mProgressBarCounter; i++) {
				x1 = x + (mRectSize + mRectGap) * i;
				g.fillRect(x1, y, mRectSize, mRectSize);
			}
		}
	}

	public void start() {
		// A running bar is not restarted, but once stop has cleared the thread a new one is made.
		if (mProgressThread == null) {
			progressBarThread();
			mProgressBarStatus = true;
			mProgressThread.start();
		}
	}

	public boolean stop() {
		mProgressBarStatus = false;
		mProgressThread = null;
		return true;
	}

	public void setY(int yCordi) {
		mYCordi = yCordi;
	}

	public int getY() {
		return mYCordi;
	}

	public interface callRepaint {

		void callRepaint();

	}

	public void setRectColor(int rectColor) {
		mDrawRectColor = rectColor;
	}

	public void setRectFillColor(int fillRectColor) {
		mFillRectColor = fillRectColor;
	}

	public void setRectSize(int rectSize) {
		mRectSize = rectSize;

	}

	public void setStringColor(int stringColor) {
		mStringColor = stringColor;
	}
}

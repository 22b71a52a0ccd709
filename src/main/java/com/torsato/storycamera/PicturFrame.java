/*
 * Keeps a horizontal strip of captured pictures, with an optional colour-effect overlay and frame
 * overlay for each one. The overlays are held in two vectors that run parallel to the picture
 * vector and share its indices. addImage appends to all three vectors and rebuilds mMutableImage
 * by running paint into it. Pointer and key handlers move the static scroll offset mXCORDINATE and
 * the selected index RETURN_IMAGE_ID, and they hand the selected picture to mEffect. saveImage
 * lays the pictures and overlays out in one or two rows, then writes the caption text from
 * GetImageName below them. Most of this state is static, so every instance shares it.
 */
package com.torsato.storycamera;

import com.torsato.general.GeneralInfo;
import com.torsato.utill.ImageScaling;
import com.torsato.utill.PixelMixingScaler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PicturFrame {
	callRepaint mCRepaint;
	/**
	 * Holds the pictures in the order they were added; index i here matches index i in
	 * mVector_FrameImage and mVector_ColorEffect.
	 */
	static Vector mVector_PicFrame = new Vector();
	public static Image mMutableImage;
	public static int IMAGE_WIDTH;
	public static int IMAGE_HEIGHT;
	/**
	 * Index of the selected picture; the pointer, the right and left keys and removeAllElement
	 * change it.
	 */
	public static int RETURN_IMAGE_ID = 0;
	/**
	 * Scroll offset, giving the screen x of picture 0; every other picture is placed relative to
	 * it.
	 */
	static int mXCORDINATE = 35;
	static final int mYCORDINATE = 40;
	public static final int mSTART_X = 35;
	/**
	 * Right edge of the unscrolled strip, recomputed on each add; it bounds scrolling to the
	 * right.
	 */
	public static int mEND_X;
	private final int mPICTURE_GAP = 10;
	private boolean DRAW_RECTANGLE = false;
	/**
	 * Last pointer x seen, used as the anchor from which each drag step's distance is measured.
	 */
	private int pointerx;
	public static Vector mVector_FrameImage = new Vector();
	public static Vector mVector_ColorEffect = new Vector();
	static final int COLOR_EFFECT = 1;
	static final int FRAME_EFFECT = 2;
	Image mTempImage;
	GetImageName mGetImageName;
	int mBelowWhiteGap = 50;
	public Image ClearImage;
	static ImagesEffect mEffect = new ImagesEffect();
	ImageScaling mImageScaling = new ImageScaling();
	int x1 = 0;
	int w;

	public PicturFrame(callRepaint cRepaint) {
		this.mCRepaint = cRepaint;
		mGetImageName = new GetImageName();
	}

	public void setCallBack(callRepaint cRepaint) {
		this.mCRepaint = cRepaint;
	}

	public void addImage(Image aImage) {
		// The size is taken from the latest picture, and every picture is placed using it, so all
		// pictures are laid out as if they were this size.
		IMAGE_HEIGHT = aImage.getHeight();
		IMAGE_WIDTH = aImage.getWidth();
		mVector_PicFrame.addElement(aImage);
		// Null placeholders keep both overlay vectors the same length as the picture vector, so
		// paint and the effect setters can index them directly.
		mVector_FrameImage.addElement(null);
		mVector_ColorEffect.addElement(null);
		// With three pictures 60 wide: 35 + 60*3 + 10*2 = 235.
		mEND_X = (mSTART_X + IMAGE_WIDTH * (mVector_PicFrame.size()))
				+ mPICTURE_GAP * (mVector_PicFrame.size() - 1);
		createFrame();
	}

	// this method set the effect image on original image
	public void setEffectImage(Image aImage, int id, int aTYPEEFFECT) {
		// Clears only the slot of the given type, so a frame and a colour effect can coexist on
		// one picture; id must be an existing index or Vector throws.
		removeEffect(id, aTYPEEFFECT);// i call this method remove the effect
		if (aTYPEEFFECT == COLOR_EFFECT) {
			mVector_ColorEffect.setElementAt(aImage, id);
		}

		if (aTYPEEFFECT == FRAME_EFFECT) {
			mVector_FrameImage.setElementAt(aImage, id);
		}
	}

	// use to remove all the elements of the vectors
	public void removeAllElement() {
		mVector_PicFrame.removeAllElements();
		mVector_ColorEffect.removeAllElements();
		mVector_FrameImage.removeAllElements();
		RETURN_IMAGE_ID = 0;
		mXCORDINATE = mSTART_X;
	}

	// use to remove the frame or color effect image from the painting
	public void removeEffect(int id, int aTYPE_EFFECT) {
		// Each branch clears only when the requested type matches, so the other overlay on the
		// same picture survives.
		if (mVector_FrameImage.elementAt(id) != null){
			if(aTYPE_EFFECT == FRAME_EFFECT){
				mVector_FrameImage.setElementAt(null, id);
			}
		}

		if (mVector_ColorEffect.elementAt(id) != null){
			if(aTYPE_EFFECT == COLOR_EFFECT){
				mVector_ColorEffect.setElementAt(null, id);
			}
		}
	}

	// use to draw image on canvas
	public void paint(Graphics aGraphics) {
		for (int i = 0; i < mVector_PicFrame.size(); i++) {
			Image aImage = (Image) mVector_PicFrame.elementAt(i);
			// Anchor 0 is treated as top-left; with mXCORDINATE 35 and width 60, picture 2 lands
			// at 35 + 70*2 = 175.
			aGraphics.drawImage(aImage, mXCORDINATE
					+ (IMAGE_WIDTH + mPICTURE_GAP) * i, mYCORDINATE, 0);
		}

		if (DRAW_RECTANGLE) {
			// Outlines the pointer-selected picture 2 pixels outside its bounds; keyPressed clears
			// this flag.
			aGraphics.drawRect(
					getCurrentXCordinate(RETURN_IMAGE_ID) - 2,
					mYCORDINATE - 2, IMAGE_WIDTH + 4, IMAGE_HEIGHT + 4);
		}

		if (TwistCanvas.mCurrentAreaSelected == 3
				&& !TwistCanvas.hasPointerEvents) {
			// In key mode the focus outline stays at the fixed start position, because the strip
			// scrolls under it.
			aGraphics.drawRect(mSTART_X - 2, mYCORDINATE - 2, IMAGE_WIDTH + 4,
					IMAGE_HEIGHT + 4);
		}

		// Overlays are drawn after all the pictures so they sit on top; the loop reads
		// mVector_FrameImage with the same index because addImage keeps the sizes equal.
		for (int j = 0; j < mVector_ColorEffect.size(); j++) {
			Image aColorEffect = (Image) mVector_ColorEffect.elementAt(j);
			if (aColorEffect != null) {
				aGraphics.drawImage(aColorEffect, getCurrentXCordinate(j),
						mYCORDINATE, 0);
			}

			Image aFrameEffect = (Image) mVector_FrameImage.elementAt(j);
			if (aFrameEffect != null) {
				aGraphics.drawImage(aFrameEffect, getCurrentXCordinate(j),
						mYCORDINATE, 0);
			}
		}
	}

	// use to create a image which is used to save the frame and effect image
	private void createFrame() {
		// Width is the count times (IMAGE_WIDTH + 9); for three pictures 60 wide that is 3 * 69 =
		// 207.
		mMutableImage = Image.createImage((mVector_PicFrame.size() * (IMAGE_WIDTH
				+ mPICTURE_GAP - 1)), IMAGE_HEIGHT);
		Graphics g = mMutableImage.getGraphics();
		// Paints shifted back by the scroll offset and the strip's top, so the first picture
		// starts at 0,0.
		g.translate(-mXCORDINATE, -mYCORDINATE);
		this.paint(g);
	}

	// this will check if the user pressed on any image; if found then it will
	// show the rectangle
	public void pointerPressed(int x, int y) {
		for (int i = 0; i < mVector_PicFrame.size(); i++) {
			// Strict comparisons exclude edge pixels. With the offset at 35 and width 60, picture
			// 1 is hit for 105 < x < 165.
			if (x > getXCordinate() + (IMAGE_WIDTH + mPICTURE_GAP) * i
					&& x < getXCordinate() + IMAGE_WIDTH
							+ ((IMAGE_WIDTH + mPICTURE_GAP) * i)
					&& y > mYCORDINATE && y < mYCORDINATE + IMAGE_HEIGHT) {
				pointerx = x;
				DRAW_RECTANGLE = true;
				// Remembers the picture as selected and gives it to mEffect so effects apply to
				// it.
				RETURN_IMAGE_ID = i;
				mEffect.setImage((Image) mVector_PicFrame.elementAt(i));
				break;
			}
		}
	}

	public void pointerDragged(int x, int y) {
		for (int i = 0; i < mVector_PicFrame.size(); i++) {
			if (x > getXCordinate() + (IMAGE_WIDTH + mPICTURE_GAP) * i
					&& x < getXCordinate() + IMAGE_WIDTH
							+ ((IMAGE_WIDTH + mPICTURE_GAP) * i)
					&& y > mYCORDINATE && y < mYCORDINATE + IMAGE_HEIGHT) {
				// Scrolls by the distance from the last pointer x, then asks the owner to repaint;
				// mCRepaint must be set.
				setXCordinate(x);
				mCRepaint.callRepaint();
				break;
			}
		}
	}

	// this method is used to set the state of the event
	public void keyPressed(int aKeyState) {
		DRAW_RECTANGLE = false;
		if (aKeyState == GeneralInfo.KEY_UP) {
			// Moves focus to the next screen area; the canvas owns the area numbering.
			TwistCanvas.mCurrentAreaSelected++;
		}

		if (aKeyState == GeneralInfo.KEY_DOWN) {
			if (!TwistCanvas.mbuttonSelect) {
				// Unless a button is selected, Down jumps straight to area 1 instead of stepping
				// back.
				TwistCanvas.mCurrentAreaSelected = 1;
			} else {
				TwistCanvas.mCurrentAreaSelected--;
			}
		}
		
		if (aKeyState == GeneralInfo.KEY_RIGHT) {
			// Each Right press scrolls 150 pixels. With mEND_X 665 and a 240-wide screen the limit
			// is -(665 - 240 + 35) = -460, so from 35 the new offset -115 is accepted and the
			// selection moves to picture 1.
			x1 = mXCORDINATE - 150;
			if (x1 > -(mEND_X - GeneralInfo.SCREEN_WIDTH + mSTART_X)) {
				mXCORDINATE = x1;
				PicturFrame.RETURN_IMAGE_ID++;
			}
		}
		if (aKeyState == GeneralInfo.KEY_LEFT) {

			x1 = mXCORDINATE + 150;
			// Scrolling back only happens while the strip is left of its start position and a
			// picture before the selected one exists; a drag may have left the strip off the step,
			// so it stops at its start.
			if (x1 > -(mEND_X - GeneralInfo.SCREEN_WIDTH + mSTART_X)
					&& mXCORDINATE < mSTART_X && PicturFrame.RETURN_IMAGE_ID > 0) {
				// For example, from -100 the step gives 50, which is clamped to 35.
				mXCORDINATE = Math.min(x1, mSTART_X);
				PicturFrame.RETURN_IMAGE_ID--;
			}
		}
		// This runs on every key, so at least one picture must exist and RETURN_IMAGE_ID must be
		// in range.
		mEffect.setImage((Image) mVector_PicFrame.elementAt(RETURN_IMAGE_ID));
	}

	// this method is hold the value of the pointer dragged
	// it update the x cordinate of painting
	public void setXCordinate(int mXDraggedVal) {
		// pointerx advances even when the move below is rejected, so a rejected step is not
		// replayed on the next drag event.
		int aDistance = mXDraggedVal - pointerx;
		pointerx = mXDraggedVal;
		int x = mXCORDINATE + aDistance;
		// Offsets strictly between 0 and mSTART_X are accepted; exactly 0, or mSTART_X and above,
		// are ignored. From 20, a 10-pixel drag left gives 10, which is kept.
		if (x < mSTART_X && x > 0) {
			mXCORDINATE = x;
			System.out.println("here" + mXCORDINATE);
		}

		if (x < 0) {
			// Negative offsets must stay above -(mEND_X - SCREEN_WIDTH), so the strip's end cannot
			// be pulled past the right edge of the screen.
			if (x > -(mEND_X - GeneralInfo.SCREEN_WIDTH)) {
				mXCORDINATE = x;
			}
		}
	}

	// use return the image X co-ordinate
	public int getXCordinate() {
		return mXCORDINATE;
	}

	public int getCurrentXCordinate(int id) {
		return mXCORDINATE + (IMAGE_WIDTH + mPICTURE_GAP) * id;
	}

	public Image saveImage() {
		w = (mSTART_X) + (IMAGE_WIDTH + mPICTURE_GAP) * 2;
		// The canvas fits two picture widths plus 30 pixels of margin, at full screen height.
		mTempImage = Image.createImage(IMAGE_WIDTH * 2 + 30, GeneralInfo.SCREEN_HEIGHT);
		Graphics g = mTempImage.getGraphics();
		return paintForSave(g);
	}

	private Image paintForSave(Graphics aGraphics) {
		// A local start of 10 hides the static 35, so the saved layout has its own left margin.
		int mSTART_X = 10;
		int full_H = 260;
		int Half_H = 125;
		for (int i = 0; i < mVector_PicFrame.size(); i++) {
			Image image = (Image) mVector_PicFrame.elementAt(i);
			// Each picture is first enlarged to twice the strip width and 260 high, then shrunk to
			// fit its slot.
			image = mImageScaling.scaleImage(image, IMAGE_WIDTH * 2, full_H);
			if (mVector_PicFrame.size() == 1 || mVector_PicFrame.size() == 2) {
				// With width 60, the first step gives 120 wide. For two pictures each becomes 60
				// wide, placed at x 10 and 80, y 10.
				image = mImageScaling.scaleImage(image, image.getWidth()
						/ mVector_PicFrame.size(), full_H);
				aGraphics.drawImage(image, mSTART_X + IMAGE_WIDTH * i
						+ mPICTURE_GAP * i, 10, 0);
			}

			if (mVector_PicFrame.size() == 3 || mVector_PicFrame.size() == 4) {
				// With three or four pictures, two rows of 125 high are used; the second row
				// starts at y 10 + 125 + 10 = 145.
				if (i == 0 || i == 1) {
					image = mImageScaling.scaleImage(image, image.getWidth()
							/ 2, Half_H);
					aGraphics.drawImage(image, mSTART_X + IMAGE_WIDTH * i
							+ mPICTURE_GAP * i, 10, 0);
				}

				if (i == 2 || i == 3) {
					// With three pictures the third is divided by 1 and keeps the full 120 width;
					// with four it is halved. With five or more, no branch matches and nothing is
					// drawn.
					image = mImageScaling.scaleImage(image, image.getWidth()
							/ (mVector_PicFrame.size() - 2), Half_H);
					aGraphics.drawImage(image, mSTART_X + IMAGE_WIDTH * (i - 2)
							+ mPICTURE_GAP * (i - 2), 10 + Half_H + 10, 0);
				}
			}
		}

		for (int j = 0; j < mVector_ColorEffect.size(); j++) {
			System.out.println("size " + mVector_ColorEffect.size());
			Image aColorEffect = (Image) mVector_ColorEffect.elementAt(j);
			if (aColorEffect != null) {
				// Colour overlays use the same scaling and slots as their pictures, so each covers
				// its picture.
				aColorEffect = mImageScaling.scaleImage(aColorEffect,
						IMAGE_WIDTH * 2, full_H);
				if (mVector_ColorEffect.size() == 1
						|| mVector_ColorEffect.size() == 2) {
					aColorEffect = mImageScaling.scaleImage(aColorEffect,
							aColorEffect.getWidth()
									/ (mVector_ColorEffect.size()), full_H);
					aGraphics.drawImage(aColorEffect, mSTART_X + IMAGE_WIDTH
							* j + mPICTURE_GAP * j, 10, 0);
				}

				if (mVector_ColorEffect.size() == 3
						|| mVector_ColorEffect.size() == 4) {
					System.out.println("hsdsjahdhsjhd");
					if (j == 0 || j == 1) {
						aColorEffect = mImageScaling.scaleImage(aColorEffect,
								aColorEffect.getWidth() / 2, Half_H);
						aGraphics.drawImage(aColorEffect, mSTART_X + IMAGE_WIDTH
								* j + mPICTURE_GAP * (j), 10, 0);
					}

					if (j == 2 || j == 3) {
						aColorEffect = mImageScaling.scaleImage(
								aColorEffect,
								aColorEffect.getWidth()
										/ (mVector_ColorEffect.size() - 2),
								Half_H);
						aGraphics.drawImage(aColorEffect, mSTART_X + IMAGE_WIDTH
								* (j - 2) + mPICTURE_GAP * (j - 2), 10
								+ Half_H + 10, 0);
					}
				}
			}
		}

		// If scaling a frame runs out of memory, the remaining frames are skipped and the image is
		// still returned.
		try {
			for (int k = 0; k < mVector_FrameImage.size(); k++) {
				Image aFrameEffect = (Image) mVector_FrameImage.elementAt(k);
				if (aFrameEffect != null) {
					aFrameEffect = PixelMixingScaler.scaleImage(aFrameEffect,
							IMAGE_WIDTH * 2, full_H);
					if (mVector_FrameImage.size() == 1
							|| mVector_FrameImage.size() == 2) {
						aFrameEffect = PixelMixingScaler.scaleImage(aFrameEffect,
								aFrameEffect.getWidth() / mVector_PicFrame.size(),
								full_H);
						aGraphics.drawImage(aFrameEffect, mSTART_X + IMAGE_WIDTH
								* k + mPICTURE_GAP * k, 10, 0);
					}

					if (mVector_FrameImage.size() == 3
							|| mVector_FrameImage.size() == 4) {
						System.out.println("hsdsjahdhsjhd");
						if (k == 0 || k == 1) {
							aFrameEffect = PixelMixingScaler.scaleImage(
									aFrameEffect, aFrameEffect.getWidth() / 2,
									Half_H);
							aGraphics.drawImage(aFrameEffect, mSTART_X + IMAGE_WIDTH
									* k + mPICTURE_GAP * (k), 10, 0);
						}

						if (k == 2 || k == 3) {
							aFrameEffect = PixelMixingScaler.scaleImage(
									aFrameEffect, aFrameEffect.getWidth()
											/ (mVector_FrameImage.size() - 2),
									Half_H);
							aGraphics.drawImage(aFrameEffect, mSTART_X + IMAGE_WIDTH
									* (k - 2) + mPICTURE_GAP * (k - 2), 10
									+ Half_H + 10, 0);
						}
					}
				}
			}
		} catch (OutOfMemoryError o) {

		}
		System.out.println("w " + GetImageName.TEXT_WIDTH + " h "
				+ GetImageName.TEXT_HEIGHT);
		if (GetImageName.mTextString.trim() != null) {
			// Centres the caption horizontally and vertically within the bottom 50-pixel band; a
			// 20-high caption is placed 15 pixels into that band.
			int x = (mTempImage.getWidth() - GetImageName.TEXT_WIDTH) / 2;
			System.out.println("x " + x);
			int y = (mBelowWhiteGap - GetImageName.TEXT_HEIGHT) / 2;
			System.out.println("y " + y);
			aGraphics.setColor(GetImageName.TEXT_COLOR);
			aGraphics.setFont(GetImageName.mFont);
			aGraphics.drawString(GetImageName.mTextString, x, mTempImage
					.getHeight()
					- mBelowWhiteGap + y, 0);
		}
		// Returns an immutable image of the whole canvas, made with no transform.
		return Image.createImage(mTempImage, 0, 0, mTempImage.getWidth(), mTempImage.getHeight(), 0);
	}

	// this will handle the callback between two classes
	interface callRepaint {
		void callRepaint();
	}
}

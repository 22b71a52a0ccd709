/*
 * Shows a full-screen banner with two stacked image buttons, one passing a web address to the
 * platform and one closing the midlet. Images and buttons are created in showNotify and dropped in
 * hideNotify, so paint and the input handlers depend on the canvas being shown first. Touch input
 * goes to the buttons, which call back into buttonClicked; on keypad devices, up and down move a
 * focus index and select turns it into a button id.
 */
package com.torsato.general;

import com.torsato.storycamera.TwistMidlet;
import com.torsato.utill.Button;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * @class FBLikeCanvas 
 * Screen offering to like the page or to close the application
 */
public class FBLikeCanvas extends Canvas implements Button.ButtonCallback {

	Image mImage;
	Button mLikeButton;
	Button mCancelButton;
	final int LIKE_BUTTON = 1;
	final int CANCEL_BUTTON = 2;
	final int mMargin = 10;
	/**
	 * 0 gives the like button keypad focus and 1 the cancel button; keyPressed keeps it in that
	 * range.
	 */
	int mCurrentButtonSelected=0;
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_SELECT = -5;
	public static final int KEY_BACK = -6;
	public static final String mLikeURL="https://www.facebook.com/pages/ExampleStudio/000000000000000";
	/**
	 * @Function Constructor 
	 */
	public FBLikeCanvas()
	{
		super();
		this.setFullScreenMode(true);
	}
	/**
	 * @Function to load all image resources
	 */
	protected void showNotify() {
		mImage = GeneralFunction.createImage("fbimage/banner.png");
		mLikeButton = new Button(GeneralFunction.createImage("fbimage/like.png"),mMargin,mMargin,LIKE_BUTTON,this);
		mCancelButton = new Button(GeneralFunction.createImage("fbimage/exit.png"),mMargin,mMargin,CANCEL_BUTTON,this);
		// Both buttons share this x, taken from the like button's width. On a 240x320 screen with
		// 100x40 buttons, x = 70, cancel sits at y = 320 - 40 - 10 = 270 and like at 270 - 50 =
		// 220.
		int x = (this.getWidth()-mLikeButton.getWidth())/2;
		int y = (this.getHeight()-mLikeButton.getHeight())-mMargin;
		mCancelButton.SetCordinate(x,y);
		mLikeButton.SetCordinate(x,y-(mLikeButton.getHeight()+mMargin));
			

	}
	
	/**
	 * @Function to clear all image resources
	 */
	protected void hideNotify() {
		mImage=null;
		mCancelButton=null;
		mLikeButton=null;
	}
	
	/* (non-Javadoc)
	 *Response of paint event of Canvas
	 */
	protected void paint(Graphics g) {
		g.drawImage(mImage,0,0,Graphics.LEFT|Graphics.TOP);
		mCancelButton.paint(g);
		mLikeButton.paint(g);
		// The focus outline is drawn only without pointer events, 2 pixels outside each edge of
		// the focused button.
		if(!this.hasPointerEvents())
		{
			if(mCurrentButtonSelected==0)
			{
				g.drawRect(mLikeButton.getX()-2,mLikeButton.getY()-2,mLikeButton.getWidth()+4,mLikeButton.getHeight()+4);
			}
			else{
				g.drawRect(mCancelButton.getX()-2,mCancelButton.getY()-2,mCancelButton.getWidth()+4,mCancelButton.getHeight()+4);
			}
			
		}
		
		

	}
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#pointerPressed(int, int)
	 */
	protected void pointerPressed(int x, int y)
	{
		// A hit button reports itself through buttonClicked.
		mCancelButton.pointerPressed(x,y);
		mLikeButton.pointerPressed(x,y);
	}
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#keyPressed(int)
	 */
	protected void keyPressed(int KeyCode)
	{
		super.keyPressed(KeyCode);
		if(KeyCode==KEY_UP)
		{
			// Focus wraps, so up from 0 gives 1 and down from 1 gives 0.
			mCurrentButtonSelected--;
			if(mCurrentButtonSelected<0)
			{
				mCurrentButtonSelected=1;
			}
		}
		if(KeyCode==KEY_DOWN)
		{
			mCurrentButtonSelected++;
			if(mCurrentButtonSelected>1)
			{
				mCurrentButtonSelected=0;
			}
		}	
		if(KeyCode==KEY_SELECT)
		{
			// Adding 1 maps focus 0 to LIKE_BUTTON and focus 1 to CANCEL_BUTTON.
			buttonClicked(mCurrentButtonSelected+1);
		}
		repaint();
	}
	
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		repaint(xcordi,ycordi,width,height);
	}
	
	public void buttonClicked(int buttonId) {
		switch (buttonId) {
	
		case LIKE_BUTTON: {
			 // If the platform cannot handle the request, the exception is only printed and the
			 // screen stays as it is.
			 try {
				 TwistMidlet.mMainMidlet.platformRequest(mLikeURL);
				} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}
			break;
		}
		case CANCEL_BUTTON: {
			TwistMidlet.mMainMidlet.Close();
			break;
		}
		}
		repaint();
	
	}
	
	@Override
	public void areaToBeRepaint(int xcordi, int ycordi, int width, int height) {
		repaint(xcordi,ycordi,width,height);
		
	}
}

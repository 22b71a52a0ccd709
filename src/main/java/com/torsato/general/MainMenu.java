package com.torsato.general;

import com.torsato.storycamera.TwistMidlet;
import com.torsato.utill.Button;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * @Class MainMenu For showing main menu page  
 * @Discription MainMenu Implements Button ButtonCallback, TwistMidlet CallBack interface
 * and extends Canvas class
 */
public class MainMenu extends Canvas implements Button.ButtonCallback,TwistMidlet.CallBack{
	/**
	 * Object of Image
	 */
	Image mImage = null;
	/**
	 * Object of first Button into menu page
	 */
	 Button mFirstButton = null;
	/**
	 * array of button object
	 */
	 Button mButtonArray[] = new Button[6];
	/**
	 * String array to show the title of button
	 */
	private String mButtonString[] = new String[] { "camera", "about",
			"help", "moreapps", "privacy", "exit" };
	/**
	 * final int for static Margin of Button
	 */
	private final int mVerticalMargin = 7;
	/**
	 * Object of AboutORHelp class
	 */
	private AboutORHelp mAboutORHelp = null;
	/**
	 * int to store current selected button
	 */
	int mCurrentButtonSelected=1;
	/**
	 * Field Key for UP press 
	 */
	public static final int KEY_UP = -1;
	
	/**
	 * Field Key for Down press 
	 */
	
	public static final int KEY_DOWN = -2;
	
	/**
	 * Field Key for Left press 
	 */
	public static final int KEY_LEFT = -3;
	
	/**
	 *  Field Key for Right press 
	 */
	public static final int KEY_RIGHT = -4;
	
	/**
	 * Field Key for Select press 
	 */
	public static final int KEY_SELECT = -5;
	
	/**
	 * Field Key for Back press
	 */
	public static final int KEY_BACK = -6;
	/**
	 * Background image of menu items
	 */
	private Image mBackgroundImage;
	/**
	 * Black image layer to be shown on background
	 */
	private Image mTemp_BlackLayer;
	/**
	 * Splash image shown before the menu
	 */
	private Image mSplashImage;
	/**
	 * Thread to show and delay splash image.
	 */
	private Thread mSplashThread;
	/**
	 * True after image for menu is loaded.
	 */
	private boolean Is_menuImageload = false;
	/**
	 * True until the splash thread has run once
	 */
	private boolean mExecutedThread = true;
	/**
	 * Delay time for splash image.
	 */
	private int mDelayTime;

	/**
	 * @Function constructor of MainMenu class for initialization 
	 */
	public MainMenu(int aDelayTime) {
		super();
		this.setFullScreenMode(true);
		// The aDelayTime parameter is ignored, and the splash delay is always 1000 ms.
		mDelayTime = 1000;
		mSplashImage = GeneralFunction.createImage("menu/splash.png");
		
	}
	/**
	 * @Function load all image for canvas
	 */

	void loadImage() {
		int temp = 0;
		int yCordi = 0;
		mTemp_BlackLayer = GeneralFunction.createImage("menu/bg_blank_abt.png");
		mBackgroundImage = GeneralFunction.createImage("menu/bg_abt.png");
		// Buttons with even indexes go in the left column. Each button id is its index plus 1,
		// which matches the cases in buttonClicked.
		for (int i = 0; i < mButtonArray.length; i += 2) {
			mButtonArray[i] = new Button(GeneralFunction
					.createImage("menu/" + mButtonString[i] + ".png"), 10, 10,
					i + 1, this);
			// yCordi centers all six buttons stacked vertically with margins. Later rows are
			// placed at multiples of the index, and every row is shifted up by 20 in total (+10
			// then -30).
			yCordi = (getHeight() - ((mButtonArray[0].getHeight()
					* mButtonArray.length) + ((mButtonArray.length - 1) * mVerticalMargin))) / 2;
			temp = yCordi + (mButtonArray[0].getHeight() * i)
					+ (mVerticalMargin * i) + 10;
			mButtonArray[i].SetCordinate(30, temp - 30);
		}
		// Buttons with odd indexes go in the right column, 30 pixels from the right edge. This
		// loop reuses the yCordi value from the first loop.
		for (int i = 1; i < mButtonArray.length; i += 2) {
			mButtonArray[i] = new Button(GeneralFunction
					.createImage("menu/" + mButtonString[i] + ".png"), 10, 10,
					i + 1, this);
			temp = yCordi + (mButtonArray[0].getHeight() * i)
					+ (mVerticalMargin * i) + 10;
			mButtonArray[i].SetCordinate(getWidth()
					- (mButtonArray[0].getWidth() + 30),
					temp - 30);
		}
	}
	/**
	 * @Function remove all image for canvas
	 */
	
	private void removeLoadImage() {
		mTemp_BlackLayer = null;
		mBackgroundImage = null;
		for (int i = 0; i < mButtonArray.length; i++) {
			mButtonArray[i] = null;

		
		}
	
	}
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#showNotify()
	 */
	protected void showNotify() {
			super.showNotify();
			loadImage();
			splashImageLoad();
			TwistMidlet.mMainMidlet.fetchAd(this);
		
	}	
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#hideNotify()
	 */
	protected void hideNotify() {
		super.hideNotify();
		removeLoadImage();
		TwistMidlet.mMainMidlet.stopAd();
	}
	/**
	 * @Function for splash image loading
	 */
	private void splashImageLoad() {
		mSplashThread = new Thread(new Runnable() {
			public void run() {
				// Runs only once. After the delay it shows the menu and drops the splash image.
				// Because mExecutedThread stays false afterwards, later showNotify calls start a
				// thread that exits at once.
				while (mExecutedThread) {
					GeneralFunction.sleepThread(mDelayTime);
					Is_menuImageload = true;
					mSplashImage = null;
					repaint();
					mExecutedThread = false;
				}
			}
		});
		mSplashThread.start();
	}
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
	 */
	protected void paint(Graphics g) {
		// Read once: the splash thread may drop the image between the test and the draw.
		Image splashImage = mSplashImage;
		if(splashImage!=null)
		{
			g.drawImage(splashImage,0,0,Graphics.LEFT | Graphics.TOP);
		}
		if (Is_menuImageload) {
			g.drawImage(mTemp_BlackLayer, 7, 37, Graphics.LEFT
					| Graphics.TOP);
			g.drawImage(mBackgroundImage, 0, 0, Graphics.LEFT
					| Graphics.TOP);
			for (int i = 0; i < mButtonArray.length; i++) {
				mButtonArray[i].paint(g);
			}
			if(!this.hasPointerEvents())
			{
				// Focus value 7 is the bottom bar, 0 is the top bar, and 1 to 6 are the buttons.
				// The bars are assumed to be ad areas 40 pixels high.
				if(mCurrentButtonSelected==7)
				{
					g.setColor(255,0,0);
					g.drawRect(0,this.getHeight()-40,this.getWidth()-2,40);
				}
				else if(mCurrentButtonSelected==0)
				{
					g.setColor(255,0,0);
					g.drawRect(0,0,this.getWidth()-2,40);
				}
				else{
					g.setColor(255,0,0);
					g.drawRect(mButtonArray[mCurrentButtonSelected-1].getX()-2,mButtonArray[mCurrentButtonSelected-1].getY()-2,mButtonArray[mCurrentButtonSelected-1].getWidth()+4,mButtonArray[mCurrentButtonSelected-1].getHeight()+4);	
				}
			}
			// The ad is drawn last, on top of the menu.
			TwistMidlet.mMainMidlet.adPaint(g,TwistMidlet.BOTH);
		}
	}	
	
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#keyPressed(int)
	 */
	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		
		if (Is_menuImageload) {
			if (keyCode == KEY_UP) {
				mCurrentButtonSelected--;
				// Focus cycles through 0 to 7, covering the two bars and the six buttons.
				if (mCurrentButtonSelected < 0) {
					mCurrentButtonSelected = 7;
				}
			}
			if (keyCode == KEY_DOWN) {
				mCurrentButtonSelected++;
				if (mCurrentButtonSelected > 7) {
					mCurrentButtonSelected = 0;
				}
			}
			if(keyCode==KEY_SELECT)
			{	
				// Selecting a button passes its focus index as the button id. Selecting either bar
				// goes to the ad keypad handler instead.
				if(mCurrentButtonSelected<7&&mCurrentButtonSelected>0){
					buttonClicked(mCurrentButtonSelected);
				}else{
					TwistMidlet.mMainMidlet.adKeypadClicked();
				}
				
			}
		}
		repaint();
	}
	
	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#pointerPressed(int, int)
	 */
	protected void pointerPressed(int x, int y) {
		// Touches are ignored until the splash has ended and the buttons are shown.
		if(Is_menuImageload)
		{
			for (int i = 0; i < mButtonArray.length; i++) {
				mButtonArray[i].pointerPressed(x, y);
				repaint();
			}
			TwistMidlet.mMainMidlet.adClicked(x,y,TwistMidlet.BOTH);
			
		}
		
	}

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();

	}

	public void buttonClicked(int aButtonId) {
		switch (aButtonId) {

		case 1: {
			TwistMidlet.mMainMidlet.displayCamera();
			break;
		}
		case 2: {
			mAboutORHelp = new AboutORHelp(AboutORHelp.ABOUT);
			TwistMidlet.mDisplay.setCurrent(mAboutORHelp );
			break;
		}
		case 3: {
			mAboutORHelp = new AboutORHelp(AboutORHelp.HELP);
			TwistMidlet.mDisplay.setCurrent(mAboutORHelp);
			break;
		}
		case 4: {
			 try {
				 TwistMidlet.mMainMidlet.platformRequest(GeneralInfo.MORE_APPS);
				} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}
			break;
		}
		case 5: {
			PrivacyPolicyForm aPrivacyPolicyForm = new PrivacyPolicyForm();
			aPrivacyPolicyForm.displayPrivacyPolicyForm();
			break;
		}
		case 6: {
			// Choosing exit shows the like screen instead of closing, and the close happens from
			// that screen.
			FBLikeCanvas mFBLikeCanvas =new FBLikeCanvas();
			TwistMidlet.mDisplay.setCurrent(mFBLikeCanvas);
			break;
		}
		}

	}
	
	public void callRepaint(Image mCurrentAdImage) {
		repaint();
	}
	
	@Override
	public void callRepaint() {
		repaint();
		
	}
	
	@Override
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		repaint(xcordi, ycordi, width, height);
		
	}
	
	public void areaToBeRepaint(int xcordi, int ycordi, int width, int height) {
			repaint(xcordi, ycordi, width, height);
	}
	
}

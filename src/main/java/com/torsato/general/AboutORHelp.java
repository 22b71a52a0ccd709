package com.torsato.general;

import com.torsato.storycamera.TwistMidlet;
import com.torsato.utill.Button;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * @Class AboutORHelp
 * @Discription For display about page and Help page 
 */
public class AboutORHelp extends Canvas implements Button.ButtonCallback {
	/**
	 * String to show the company support mail 
	 */
	private String mSupportString = "support@studio.example";
	/**
	 * Company site name
	 */
	private String mComURL = "www.studio.example";
	/**
	 * Company copyright String
	 */
	private String mCopyRightStr = "@2013 Example Studio";
	/**
	 * version of application
	 */
	private final String mVersion = "Version ";
	/**
	 * String array to show the About String
	 */
	private final String[] mAbout = { "Developed And Published By", "Director",
			"Alex Morgan", "Executive Producer", "Jamie Carter",
			"Programmer", "Sam Rivera", "Chris Walker",
			"Graphic Designer", "Taylor Reed", "QA", "Jordan Ellis",
			"Casey Brooks" };
	/**
	 * Disclaimer text shown below the credits
	 */
	String about = "This software is provided without warranty of any kind.Example Studio,Inc. will not be liable for any con-sequential or incidental damages related to your use of this software.All use of this software is sub-ject to the terms and conditions at studio.example.";
	/**
	 * Background image of the about page
	 */
	Image mBackgroundImage = null;
	Image mHelp;

	private Image mCompanyLogoImage = null;
	/**
	 * Image of Black Layer
	 */
	private Image mTemp_BlackLayer;
	/**
	 * Exit Button Object
	 */
	Button mExitButton = null;
	/**
	 * Value used to indicate display is Help or About page
	 */
	private int mSelectHelpORAbout;
	/**
	 * Static int to identify About
	 */
	static int ABOUT = 1;
	/**
	 * Static int to identify Help
	 */
	static int HELP = 2;
	/**
	 * If user change y cordinate, then store changed y coordinate
	 */
	private int mresetYcordinate;
	/**
	 * Final int to store standard y coordinate
	 */
	private final int START_Y_CORDI = 10;
	/**
	 * Final int to store Last y coordinate
	 */
	private int END_Y_CORDI;
	/**
	 * Temp int to store y coordinate value
	 */
	int mTempY;
	/**
	 * String Array to store converted string into string array
	 */
	String mString[] = null;
	/**
	 * Main midlet instance
	 */
	TwistMidlet midlet;
	/**
	 * Font Small size used in about page
	 */
	Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	/**
	 * Font Medium size used in about page
	 */
	Font medFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
			Font.SIZE_MEDIUM);
	/**
	 * Name of the application
	 */
	public static String mGetMidletName = null;
	/**
	 * Vender of application
	 */
	public static String mGetMidletVendor = null;
	/**
	 * version of application
	 */
	public static String mGetMidletVersion = null;
	/**
	 * Fiel KET FOR PRESS of up key pad
	 */
	public static final int KEY_UP = -1;
	/**
	 * Fiel KET FOR PRESS of Down key pad
	 */
	public static final int KEY_DOWN = -2;
	/**
	 * Fiel KET FOR PRESS of Left key pad
	 */
	public static final int KEY_LEFT = -3;
	/**
	 * Fiel KET FOR PRESS of Right key pad
	 */
	public static final int KEY_RIGHT = -4;
	/**
	 * Fiel KET FOR PRESS of selection key pad
	 */
	public static final int KEY_SELECT = -5;
	/**
	 * Fiel KET FOR PRESS of Back key pad
	 */
	public static final int KEY_BACK = -7;
	/**
	 * @Function AboutORHelp constructer
	 * @param aSelectHelpORAbout
	 *            1 as about and 2 as Help page show
	 */
	public AboutORHelp(int aSelectHelpORAbout) {
		super();
		midlet = TwistMidlet.mMainMidlet;
		this.setFullScreenMode(true);
		mGetMidletName = midlet.getAppProperty("MIDlet-Name");
		mGetMidletVendor = midlet.getAppProperty("MIDlet-Vendor");
		mGetMidletVersion = midlet.getAppProperty("MIDlet-Version");
		mSelectHelpORAbout = aSelectHelpORAbout;
	}

	/**
	 * @Function load all resources of About and help page
	 */
	protected void showNotify() {
		// Images are loaded each time the canvas is shown and dropped in hideNotify, so paint
		// relies on showNotify having run first.
		mCompanyLogoImage = GeneralFunction.createImage("appicon.png");
		mBackgroundImage = GeneralFunction.createImage("menu/bg_abt.png");
		mTemp_BlackLayer = GeneralFunction.createImage("menu/bg_blank_abt.png");
		mHelp = GeneralFunction.createImage("menu/helpimage.png");
		mExitButton = new Button(GeneralFunction.createImage("button/back1.png"),0,0,1,this);
		// The disclaimer is wrapped 10 pixels narrower than the screen because paint draws it
		// starting at x = 10.
		mString = wrapString(about, smallFont, getWidth() - 10);
		// The scroll limit is 130% of the screen height plus the height of the wrapped disclaimer
		// plus 156 pixels, so it must be computed after mString is built. On a 320-pixel screen
		// with 5 disclaimer lines of 14 pixels each, this gives 416 + 70 + 156 = 642.
		END_Y_CORDI = (((getHeight() * 130) / 100) + (mString.length * smallFont
				.getHeight()) + 156);
	}

	/**
	 * @Function clear all allocated resrces
	 */
	protected void hideNotify() {
		// mTemp_BlackLayer is not cleared here, so it stays loaded after the canvas is hidden.
		mCompanyLogoImage = null;
		mBackgroundImage = null;
		mHelp = null;
		mExitButton = null;

	}

	/**
	 * @Function get y cordinate for Platform perspective
	 * @param aYPercent
	 *            Y cordinate in percent of screen height
	 * @return y cordinate
	 */
	private int getYCordinate(int aYPercent) {
		// Converts a percentage of the screen height into a y position and then adds the scroll
		// offset. On a 320-pixel screen with an offset of -40, getYCordinate(35) = 112 - 40 = 72.
		return ((getHeight() * aYPercent) / 100) + mresetYcordinate;
	}

	/**
	 * @Function get centered x cordinate for Platform perspective
	 * @param str
	 *            String to center
	 * @return x cordinate that centers the string
	 */
	private int getCenterXCordinate(String str) {
		// Centering is measured with smallFont, so a string drawn in a different font is not
		// exactly centered by this value.
		return ((getWidth() - smallFont.stringWidth(str)) / 2);
	}

	/**
	 * @Function to convert string into string array according to width
	 * @param text
	 *            value
	 * @param f
	 *            font used to measure the text
	 * @param aTextWidth
	 *            text width
	 * @return string array
	 */
	private static String[] wrapString(String text, Font f,
			int aTextWidth) {
		// Greedy word wrap. Words are added to the current line until it would be wider than
		// aTextWidth, and then a new line starts.
		int prevSpace = 0, nextSpace;

		// breaks the string from space
		nextSpace = text.indexOf(' ');
		String substr;
		Vector Args = new Vector();
		StringBuffer sb = new StringBuffer();
		String prevBuffer = "";

		while (prevSpace != -1) {
			// Skips past the space that ended the previous word. The first word starts at index 0
			// and has no space before it.
			if (prevSpace != 0) {
				prevSpace += 1;
			}
			if (nextSpace != -1) {
				substr = text.substring(prevSpace, nextSpace);
			} else {
				substr = text.substring(prevSpace);
			}
			prevSpace = nextSpace;
			nextSpace = text.indexOf(' ', prevSpace + 1);
			// Two spaces in a row produce an empty word, and that word is skipped.
			if (substr.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(substr);
			// A single word wider than aTextWidth still becomes a line of its own and is never
			// split.
			if (f.stringWidth(sb.toString()) > aTextWidth) {
				if (prevBuffer.length() > 0) {
					Args.addElement(prevBuffer);
				}
				sb.setLength(0);
				sb.append(substr);
			}
			prevBuffer = sb.toString();
		}
		// Flushes the last line. Empty text gives an empty array.
		if (prevBuffer.length() > 0) {
			Args.addElement(prevBuffer);
		}

		String string[] = new String[Args.size()];
		Args.copyInto(string);
		return string;
	}

	/**
	 * @Function to show all about and help data from the resources
	 * @param g
	 *            Graphics object
	 */
	private void ShowAboutData(Graphics g) {
		g.setFont(medFont);
		// The exit button is moved to the bottom-right corner with a 5-pixel margin on every
		// paint, so it follows any change in canvas size.
		mExitButton.SetCordinate((getWidth() - (mExitButton.getWidth() + 5)), (getHeight() - (mExitButton.getHeight() + 5)));
		if (mSelectHelpORAbout == ABOUT) {
			g.drawImage(mTemp_BlackLayer, 7, 37, Graphics.LEFT | Graphics.TOP);
			g.setColor(0xFFFFFF);
			g.drawImage(mCompanyLogoImage, (getWidth() - mCompanyLogoImage
					.getWidth()) / 2, getYCordinate(15), Graphics.LEFT
					| Graphics.TOP);
			g.drawString(mGetMidletName,
					(getWidth() - medFont.stringWidth(mGetMidletName)) / 2,
					getYCordinate(35), Graphics.LEFT | Graphics.TOP);
			g.setFont(smallFont);
			g.drawString(mAbout[0], getCenterXCordinate(mAbout[0]), getYCordinate(42),
					Graphics.LEFT | Graphics.TOP);
			g.setFont(medFont);
			g.drawString(
					mGetMidletVendor,
					(getWidth() - medFont.stringWidth(mGetMidletVendor)) / 2,
					getYCordinate(47), Graphics.LEFT | Graphics.TOP);
			g.setFont(smallFont);
			g.drawString(mSupportString, getCenterXCordinate(mSupportString),
					getYCordinate(52), Graphics.LEFT | Graphics.TOP);
			g.drawString(mComURL, getCenterXCordinate(mComURL), getYCordinate(56),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mCopyRightStr, getCenterXCordinate(mCopyRightStr),
					getYCordinate(60), Graphics.LEFT | Graphics.TOP);
			// The x position centers only the word "Version", so the full line including the
			// version number sits to the right of center.
			g.drawString(mVersion + mGetMidletVersion, getCenterXCordinate(mVersion),
					getYCordinate(64), Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[1], getCenterXCordinate(mAbout[1]), getYCordinate(70),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[2], getCenterXCordinate(mAbout[2]), getYCordinate(74),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[3], getCenterXCordinate(mAbout[3]), getYCordinate(80),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[4], getCenterXCordinate(mAbout[4]), getYCordinate(84),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[5], getCenterXCordinate(mAbout[5]), getYCordinate(90),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[6], getCenterXCordinate(mAbout[6]), getYCordinate(94),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[7], getCenterXCordinate(mAbout[7]), getYCordinate(98),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[8], getCenterXCordinate(mAbout[8]), getYCordinate(104),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[9], getCenterXCordinate(mAbout[9]), getYCordinate(108),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[10], getCenterXCordinate(mAbout[10]), getYCordinate(114),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[11], getCenterXCordinate(mAbout[11]), getYCordinate(118),
					Graphics.LEFT | Graphics.TOP);
			g.drawString(mAbout[12], getCenterXCordinate(mAbout[12]), getYCordinate(122),
					Graphics.LEFT | Graphics.TOP);
			// The disclaimer starts at 129% of the screen height. It can only be seen after
			// scrolling, because it lies below the first screen.
			for (int i = 0; i < mString.length; i++) {
				g.drawString(mString[i], 10, (getYCordinate(129) + i
						* smallFont.getHeight()), Graphics.TOP | Graphics.LEFT);
			}
			// The background is drawn after the text, so it sits on top of it. It must have
			// transparent areas for the text to show through.
			g.drawImage(mBackgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(mHelp, 0, 0, Graphics.LEFT|Graphics.TOP);
		}
		mExitButton.paint(g);
		// Devices without a touch screen get a red frame around the exit button to show keypad
		// focus.
		if(!this.hasPointerEvents())
		{
			g.setColor(255, 0, 0);
			g.drawRect(mExitButton.getX()-2,mExitButton.getY()-2,mExitButton.getWidth()+4,mExitButton.getHeight()+4);
		}
	}

	/**
	 * @Function to paint all components of the about or help canvas
	 * @param g
	 *            Graphics Object
	 */
	public void paint(Graphics g) {
		ShowAboutData(g);
		
	}

	/**
	 * @Function for operation which registered when mouse first pressed
	 * @param x
	 *            value of mouse press
	 * @param y
	 *            value of mouse press
	 */
	public void pointerPressed(int x, int y) {
		mExitButton.pointerPressed(x, y);
		// Remembers the press position so that pointerDragged scrolls by the change since the last
		// event.
		mTempY = y;
	}

	/**
	 * @Function for operation which registered when mouse dragged
	 * @param x
	 *            value of mouse dragged
	 * @param y
	 *            value of mouse dragged
	 */
	protected void pointerDragged(int x, int y) {
		// The drag distance is taken from the previous event, so each step adds only the new
		// movement.
		int Tempdif = y-mTempY;
		mTempY =y;	
		int y1 = mresetYcordinate + Tempdif;
		System.out.println("y1 " + y1);
		 // Positive offsets are kept only below START_Y_CORDI. A y1 of exactly 0 matches neither
		 // test, so a drag that would land exactly on 0 is ignored.
		 if (y1 > 0 && y1< START_Y_CORDI) {
		 mresetYcordinate = y1;
		 }
		// Negative offsets are kept only above -(END_Y_CORDI - screen height), so content cannot
		// scroll past its end.
		if ((y1 < 0 && y1 > -(END_Y_CORDI - getHeight()))) {
			 mresetYcordinate = y1;
		}
		repaint();

	}

	/**
	 * @Function for operation which registered when key pressed
	 * @param keyCode
	 *            key selected by user
	 */
	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		if (keyCode == KEY_SELECT || keyCode == KEY_BACK) {
			// Both the select key and the back key act like clicking the exit button, whose id is
			// 1.
			buttonClicked(1);
		}
		if (keyCode == KEY_DOWN) {
			// Moves the content up by 20 pixels per key press. The check runs before the step, so
			// the offset can overshoot the limit by up to 20.
			if (mresetYcordinate > -(END_Y_CORDI - getHeight())) {
				mresetYcordinate -= 20;
			}
		}
		if (keyCode == KEY_UP) {
			if (mresetYcordinate < START_Y_CORDI) {
				mresetYcordinate += 20;
			}
		}
		repaint();
	}

	/**
	 * @Function for operation which registered key pressed for long time
	 * @param keyCode
	 *            key selected by user
	 */
	protected void keyRepeated(int keyCode) {
		// Held keys scroll the same way as single key presses.
		if (keyCode == KEY_DOWN) {
			if (mresetYcordinate > -(END_Y_CORDI - getHeight())) {
				mresetYcordinate -= 20;
			}
		}
		if (keyCode == KEY_UP) {
			if (mresetYcordinate < START_Y_CORDI) {
				mresetYcordinate += 20;
			}
		}
		repaint();

	}

	/**
	 * @Function Returns to the main menu when the exit button is clicked
	 */
	public void buttonClicked(int aButtonClickId) {
		// Only id 1, the exit button, is handled.
		if (aButtonClickId == 1) {
			TwistMidlet.mMainMidlet.startMainMenu();
		}
	}

	@Override
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}

	@Override
	public void areaToBeRepaint(int xcordi, int ycordi, int width, int height) {
		repaint(xcordi, ycordi, width, height);
	}
}

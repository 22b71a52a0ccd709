/*
 * Runs the photo-editing screen: the captured picture sits in a picture frame above a scrolling
 * icon slider and a row of five buttons (effect, border, text, save, home). A button choice fills
 * the slider with that menu's icons, and a later pick from the slider applies a colour filter,
 * overlays a frame, changes text or opens a text-entry or save prompt. Touch events go to every
 * component, each doing its own hit test. Keypad users move focus between areas held in the static
 * mCurrentAreaSelected. Ads are fetched while the screen is shown and painted along its top edge.
 */
package com.torsato.storycamera;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;
import com.torsato.utill.Button;
import com.torsato.utill.PixelMixingScaler;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TwistCanvas extends Canvas implements Button.ButtonCallback, SliderItemContainer.IsliderCallback, GetImageName.IdrawTextOnImage,PicturFrame.callRepaint,TwistMidlet.CallBack {

    Image mBackgroundImage;
    Image mColorEffectImage;
    Image mFrameLayerImage;
    Image mButtonStrip = GeneralFunction.createImage("button/strip.png");
    Graphics g1;
    Button[] mLowerButton = new Button[5];
    String[] mButtonstring = {"effect", "border", "text", "save", "home"};
    /**
     * Button ids 1 to 5 match the constructor's i + 1 numbering, so buttonClicked can switch on
     * them directly.
     */
    private final int IMAGE_EFFECT = 1;
    private final int FRAME_EFFECT = 2;
    static final int TEXT_EFFECT = 3;
    static final int SAVE_IMAGE = 4;
    private final int BACK_BUTTON = 5;
    private int mButtonMargin = 20;
    SliderItemContainer mSliderItemContainer;
    SliderItem[] mSliderItem = new SliderItem[10];
    SliderItem mSliderItem1;
    private String mimagePath = null;
    GetImageName mGetImageName = new GetImageName();
    private int mButtonSelect;
    private int mTotalSliderIcon;
    /**
     * Text sub-mode ids start at 30 so drawTextFeature can add a text-menu icon index to
     * WRITE_TEXT_ON_IMAGE and switch on the sum. TEXT_STYLE to TEXT_COLOR also become
     * mButtonSelect values, which sends later slider picks to setTextSizeStyleColor.
     */
    private final int WRITE_TEXT_ON_IMAGE = 30;
    private final int TEXT_STYLE = 31;
    private final int TEXT_SIZE = 32;
    /**
     * Slider icon indices of the size menu, mapped to Font sizes in setTextSizeStyleColor.
     */
    private final int TEXT_SIZE_SMALL = 0;
    private final int TEXT_SIZE_MEDIUM = 1;
    private final int TEXT_SIZE_LARGE = 2;
    private final int TEXT_COLOR = 33;
    private final int CLEAR_TEXT = 34;
    /**
     * Ten colours indexed directly by the text-colour icon index, so that menu's icons must stay
     * within 0 to 9.
     */
    private int[] mCOLOR_VALUES = {0x000000, 0x0172E, 0x290000, 0x290026, 0x8F0000, 0xFFA800, 0x8AFF00, 0xA800FF, 0x170023, 0xff0000};
    /**
     * Top edge of the lower button row, set in the constructor and reused by paint to place the
     * lower strip 5 pixels above it.
     */
    int y;
    PicturFrame mPicturFrame;
    ImagesEffect mEffect;
    /**
     * Keypad focus index into mLowerButton, 0 to 4, wrapping round in keyPressed.
     */
    private int mCurrentButtonSelected;
    public static boolean hasPointerEvents;

    /**
     * Needs CameraForm.mPicturFrame and its first captured image to exist already, and registers
     * this canvas for the picture frame's repaint callbacks.
     */
    public TwistCanvas() {
        setFullScreenMode(true);
        mPicturFrame = CameraForm.mPicturFrame;
        mEffect = PicturFrame.mEffect;
        mPicturFrame.setCallBack(this);
        mBackgroundImage = GeneralFunction.createImage("bg1.png");
        mEffect.setImage(CameraForm.mCaptureImage[0]);

        hasPointerEvents = hasPointerEvents();

        for (int i = 0; i < mLowerButton.length; i++) {
            mLowerButton[i] = new Button(GeneralFunction.createImage("button/" + mButtonstring[i] + ".png"), 10, 10, i + 1, this);

            // centre the row of buttons horizontally
            int xCordi = (getWidth()-(mLowerButton[0].getWidth() * mLowerButton.length + mButtonMargin*(mLowerButton.length-1) )) / 2;
            // Each button is offset by one button width plus margin, e.g. screen 320 and button 40
            // give a row of 5*40+4*20=280, xCordi=20, and the third button at x=20+80+40=140.
            int x =  xCordi+ mLowerButton[0].getWidth() * i + mButtonMargin * i;
             y = GeneralInfo.SCREEN_HEIGHT - mLowerButton[0].getHeight() - 5;
            mLowerButton[i].SetCordinate(x,y);
        }
        // The slider sits at y 248, just below the strip that paint draws at 245.
        mSliderItemContainer = new SliderItemContainer(5, 248, this);
    }
     protected void showNotify() {
        super.showNotify();

        // Starts the periodic ad requests, with this canvas as the callback that repaints when an
        // image ad arrives.
        TwistMidlet.mMainMidlet.fetchAd(this);
    }

    protected void hideNotify() {
        super.hideNotify();

        // Clearing mbuttonSelect means that on return the keypad must select a button again before
        // UP can move focus into the slider.
        mbuttonSelect = false;
        TwistMidlet.mMainMidlet.stopAd();
    }

    /**
     * Draws back to front: background, picture, strips, slider and buttons, then the text overlay,
     * focus outline and ad last so they sit on top.
     */
    protected void paint(Graphics g) {
        g.drawImage(mBackgroundImage, 0, 0, 0);
        mPicturFrame.paint(g);
        g.drawImage(mButtonStrip, 0, 245, 0);
        mSliderItemContainer.paint(g);
        g.drawImage(mButtonStrip, 0, y-5, 0);

        for (int i = 0; i < mLowerButton.length; i++) {
            mLowerButton[i].paint(g);
        }
        mGetImageName.paint(g);
        // Focus outline only on devices without touch: area 1 outlines the selected button with a
        // 2-pixel gap, area 4 outlines the 40-pixel band at the top where the ad is painted.
        if(!hasPointerEvents())
        {
            
            if(mCurrentAreaSelected == 1)
            {
                g.drawRect(mLowerButton[mCurrentButtonSelected].getX()-2 , mLowerButton[mCurrentButtonSelected].getY()-2 , mLowerButton[mCurrentButtonSelected].getWidth()+4 , mLowerButton[mCurrentButtonSelected].getHeight()+4 );
            }
            if(mCurrentAreaSelected == 4)
            {
               
                
               g.drawRect(5,0,getWidth()-10,40);
            }
        }
        TwistMidlet.mMainMidlet.adPaint(g, TwistMidlet.UP);
    }

    protected void pointerPressed(int x, int y) {

        // Every component gets the press and does its own hit test, the ad check runs last, and a
        // full repaint follows.
        for (int i = 0; i < mLowerButton.length; i++) {
            mLowerButton[i].pointerPressed(x, y);
        }
        mSliderItemContainer.pointerPressed(x, y);
        mGetImageName.pointerPressed(x, y);
        mPicturFrame.pointerPressed(x, y);

        TwistMidlet.mMainMidlet.adClicked(x, y, TwistMidlet.UP);
        repaint();
    }

    protected void pointerDragged(int x, int y) {

        super.pointerDragged(x, y);
        // Dragging scrolls the slider only when it holds more than SLIDER_MIN_ITEM icons, while
        // the picture frame always gets the drag.
        if (mTotalSliderIcon > SliderItemContainer.SLIDER_MIN_ITEM) {
            mSliderItemContainer.pointerDragged(x, y);
        }
        mPicturFrame.pointerDragged(x,y);
    }

    protected void pointerReleased(int x, int y) {

        super.pointerReleased(x, y);
        mSliderItemContainer.pointerReleased(x, y);
        mGetImageName.pointerReleased(x, y);
        // SliderItemContainer sets this static flag when a release picks an icon, and the pick is
        // then applied to the current mode.
        if (SliderItemContainer.pointerReleased) {
            loadFrameAndNormalImage(mButtonSelect);
        }
        repaint();
    }

    public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
        repaint(xcordi, ycordi, width, height);
    }

    /**
     * Switches the slider to a new menu: records the mode later used by loadFrameAndNormalImage,
     * then rebuilds the icons from path/0.png up to count-1. The count must fit the ten slots of
     * mSliderItem.
     */
    private void setSliderIconButtonAndImagePath(int aButtonSelect, String iconImagePath, int aTotalSliderIcon) {

        mButtonSelect = aButtonSelect;
        mimagePath = iconImagePath;
        mTotalSliderIcon = aTotalSliderIcon;

        mSliderItemContainer.removeAllElement();
        for (int i = 0; i < mTotalSliderIcon; i++) {
            mSliderItem[i] = new SliderItem(GeneralFunction.createImage(mimagePath + "/" + i + ".png"), i);
            mSliderItemContainer.addElement(mSliderItem[i]);
        }
    }

    private void loadFrameAndNormalImage(int buttonSelect) {
        // Dispatches on the field mButtonSelect. The argument only reaches setTextSizeStyleColor,
        // and callers pass mButtonSelect itself, so modes 31 to 33 fall to the default branch.
        int imageID = SliderItemContainer.getreturnImageID();
        switch (mButtonSelect) {
            case IMAGE_EFFECT:
                mColorEffectImage = normalImage(imageID);
                mPicturFrame.setEffectImage(mColorEffectImage, PicturFrame.RETURN_IMAGE_ID,IMAGE_EFFECT);
                break;
            case FRAME_EFFECT:
                // The full-size frame comes from "image/" appended directly after the icon path,
                // e.g. id 2 gives mimagePath + "image/2.png".
                mFrameLayerImage = GeneralFunction.createImage(mimagePath + "image/" + imageID + ".png");
                mPicturFrame.setEffectImage(mFrameLayerImage, PicturFrame.RETURN_IMAGE_ID,FRAME_EFFECT);
                break;
            case TEXT_EFFECT:
                drawTextFeature(imageID);
                break;
            default:
                setTextSizeStyleColor(buttonSelect, imageID);
                break;

        }
    }

    /**
     * Maps an effect icon index to a new image: 0 returns the unfiltered picture kept in the
     * frame's vector and drops the frame layer, 1 to 9 run a filter on mEffect, and any other
     * index returns null.
     */
    private Image normalImage(int iconid) {
        Image mimage = null;
        switch (iconid) {
            case 0:
          
                mimage = (Image) mPicturFrame.mVector_PicFrame.elementAt(PicturFrame.RETURN_IMAGE_ID);
                mFrameLayerImage = null;
                break;
            case 1:
                mimage = mEffect.blackAndWhiteEffect();
                break;
            case 2:
                mimage = mEffect.sepiaEffect();
                break;
            case 3:
                mimage = mEffect.negativeEffect();
                break;
            case 4:
                mimage = mEffect.contrastEffect();
                break;
            case 5:
                mimage = mEffect.whiteSketch();
                break;
            case 6:
                mimage = mEffect.whiteSketch2();
                break;
            case 7:
                mimage = mEffect.pinkeffect();
                break;
            case 8:
                // Icons 8 and 9 share one tint filter, given the RGB components as arguments.
                mimage = mEffect.CommonEffect(255, 255, 91);
                break;
            case 9:
                mimage = mEffect.CommonEffect(0, 176, 80);
                break;

        }
        return mimage;
    }

    private void drawTextFeature(int aimageID) {
        // Shifts the text-menu icon index into the 30 to 34 range, e.g. icon 3 gives 33,
        // TEXT_COLOR, which swaps the slider to the colour icons; later picks then go through
        // setTextSizeStyleColor.
        int id = aimageID + WRITE_TEXT_ON_IMAGE;
        System.out.println("Tesnf " + id);
        switch (id) {
            case WRITE_TEXT_ON_IMAGE:
                // Opens a text-entry prompt, replacing whatever overlay mGetImageName held, with
                // this canvas passed for both callbacks.
                mGetImageName = new GetImageName(null, this, TEXT_EFFECT,"Enter your text", 50, this);
                break;

            case TEXT_STYLE:
                setSliderIconButtonAndImagePath(TEXT_STYLE, GeneralInfo.TEXT_STYLE_IMAGEICON_PATH, GeneralInfo.TEXT_STYLE_OR_SIZE);
                break;
            case TEXT_SIZE:
                setSliderIconButtonAndImagePath(TEXT_SIZE, GeneralInfo.TEXT_SIZE_IMAGEICON_PATH, GeneralInfo.TEXT_STYLE_OR_SIZE);
                break;
            case TEXT_COLOR:
                setSliderIconButtonAndImagePath(TEXT_COLOR, GeneralInfo.TEXT_COLOR_IMAGEICON_PATH, GeneralInfo.TEXT_COLOR);
                break;
            case CLEAR_TEXT:
                // Empties the text drawn on the picture without touching style, size or colour.
                mGetImageName.mTextString = "";
                break;
        }
    }

    private void setTextSizeStyleColor(int aButtonSelect, int imageid) {
        switch (aButtonSelect) {
            case TEXT_STYLE:
                mGetImageName.setTextStyle(imageid);
                break;
            case TEXT_SIZE:
                // Size icons 0, 1 and 2 map to small, medium and large, and any other index leaves
                // the size unchanged.
                switch (imageid) {
                    case TEXT_SIZE_LARGE:
                        mGetImageName.setTextSize(Font.SIZE_LARGE);
                        break;
                    case TEXT_SIZE_MEDIUM:
                        mGetImageName.setTextSize(Font.SIZE_MEDIUM);
                        break;
                    case TEXT_SIZE_SMALL:
                        mGetImageName.setTextSize(Font.SIZE_SMALL);
                        break;
                }
                break;
            case TEXT_COLOR:
                mGetImageName.setTextColor(mCOLOR_VALUES[imageid]);
                break;
        }
    }

    /**
     * Called by a Button with its id 1 to 5, or by keyPressed with the focus index plus one, and
     * every branch ends in a full repaint.
     */
    public void buttonClicked(int buttonId) {
        switch (buttonId) {
            case IMAGE_EFFECT:
                setSliderIconButtonAndImagePath(IMAGE_EFFECT, GeneralInfo.NORMAL_IMAGE_ICON_PATH, GeneralInfo.NORMAL_ICON);
                break;
            case FRAME_EFFECT:
                setSliderIconButtonAndImagePath(FRAME_EFFECT, GeneralInfo.FRAME_IMAGE_ICON_PATH, GeneralInfo.FRAME_ICON);
                break;
            case TEXT_EFFECT:
                setSliderIconButtonAndImagePath(TEXT_EFFECT, GeneralInfo.TEXT_IMAGEICON_PATH, GeneralInfo.TEXT_ICON);
                break;
            case SAVE_IMAGE:
                try{
                    // Composites the edited picture, scales it to screen width by 300 pixels and
                    // opens a name prompt holding it. Any exception, such as running out of memory
                    // while scaling, is only logged and no prompt opens.
                    Image image=PixelMixingScaler.scaleImage(mPicturFrame.saveImage(),getWidth(),300);
                mGetImageName = new GetImageName(image, this, SAVE_IMAGE,"Enter image name", 15, this);
                }catch(Exception e){
                    System.err.println("out of memory");
                }
                break;
            case BACK_BUTTON:
                // Leaves for the main menu and empties the picture frame's stored elements.
                TwistMidlet.mMainMidlet.startMainMenu();
                mPicturFrame.removeAllElement();
                break;
        }
        repaint();
    }
    /**
     * Keypad focus area, shared as static state: 1 button row, 2 slider, 3 picture frame, 4 ad
     * band. mbuttonSelect records that a button was chosen in area 1.
     */
    static int mCurrentAreaSelected = 1;
    static boolean mbuttonSelect;

    protected void keyPressed(int keyCode) {
        switch(mCurrentAreaSelected)
        {
            case 1:
                System.out.println("key code "+keyCode );
                if(keyCode == GeneralInfo.KEY_LEFT)
                {
                    // LEFT and RIGHT wrap round the five buttons, e.g. LEFT at index 0 goes to 4.
                    mCurrentButtonSelected--;
                    if(mCurrentButtonSelected < 0)
                    {
                        mCurrentButtonSelected = mLowerButton.length-1;
                    }

                }
                if(keyCode == GeneralInfo.KEY_RIGHT)
                {
                    mCurrentButtonSelected++;
                    if(mCurrentButtonSelected > mLowerButton.length-1)
                    {
                        mCurrentButtonSelected = 0;
                    }
                }
                if(keyCode == GeneralInfo.KEY_SELECT)
                {
                    // Index 0 to 4 becomes button id 1 to 5, the slider highlight resets to its
                    // first icon, and UP into the slider is unlocked.
                    buttonClicked(mCurrentButtonSelected+1);
                    SliderItemContainer.mCurrentIconSelected = 0;
                    mbuttonSelect = true;
                }
                if(keyCode == GeneralInfo.KEY_UP && mbuttonSelect)
                {
                    mCurrentAreaSelected++;
                }
                 // DOWN from the button row wraps to the ad band, area 4.
                 if(keyCode == GeneralInfo.KEY_DOWN)
                {
                    mCurrentAreaSelected = 4;
                }
            break;
            case 2:
                mSliderItemContainer.keyPressed(keyCode);
                 // A key selection sets the same release flag as a touch, and it is cleared here
                 // after the pick is applied so the next key does not apply it again.
                 if (SliderItemContainer.pointerReleased) {
                     loadFrameAndNormalImage(mButtonSelect);
                     SliderItemContainer.pointerReleased = false;
                }
            break;
            case 3:
                mPicturFrame.keyPressed(keyCode);
            break;
            case 4:

                // From the ad band, UP returns to the button row and DOWN steps back to area 3,
                // the picture frame.
                if(keyCode == GeneralInfo.KEY_UP)
                {
                    mCurrentAreaSelected = 1;
                }
                if(keyCode == GeneralInfo.KEY_DOWN)
                {
                    mCurrentAreaSelected--;
                }
                if(keyCode == GeneralInfo.KEY_SELECT)
                {
                   
                   TwistMidlet.mMainMidlet.adKeypadClicked();

                }
            break;
	}
        
        repaint();
    }
    public void sliderRepaint(int x, int y, int width, int height) {
        repaint(x, y, width, height);
    }

    /**
     * Repaints a box three times the given size centred on it: x=100, y=50, width 20 and height 10
     * repaint a 60 by 30 area from (80,40).
     */
    public void drawStringRepaint(int x, int y, int width, int height) {
        repaint(x-width, y-height, width*3, height*3);
    }

    /**
     * Repaint hooks for the several callback interfaces, each only requesting a full or partial
     * repaint.
     */
    public void callRepaint() {
        repaint();
    }

    public void areaToBeRepaint(int xcordi, int ycordi, int width, int height) {
        repaint(xcordi, ycordi, width, height);
    }

    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint(xcordi, ycordi, width, height);
    }
}

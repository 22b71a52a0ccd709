/*
 * Runs a one-field text form for TwistCanvas and then draws and moves the resulting caption. The
 * constructor builds the form and shows it at once. commandAction then branches on the button id
 * it was given: it either stores the caption or names the image and saves it on a background
 * thread. The caption's text, style, size and colour are static, so every instance paints the same
 * caption. paint must run before any pointer handling, since it sets the font the width and height
 * getters measure with.
 */
package com.torsato.storycamera;

import com.torsato.general.GeneralInfo;
import com.torsato.utill.SavingImageToGallery;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * Text entry dialog: TEXT_EFFECT sets the caption text shared by all instances, SAVE_IMAGE names and
 * saves the image to the gallery.
 */
public class GetImageName implements CommandListener {

    Form mForm = new Form("");
    Image mSaveImageOnGallery;
    private TextField mTextField;
    /**
     * Static, so the caption drawn by paint is the last text accepted under TEXT_EFFECT.
     */
    static String mTextString = "my story";
    private Command mOk, mCancel;
    private int mButtonID;
    TwistCanvas mEffectCanvas;
    IdrawTextOnImage mIdrawTextOnImage;
    private Alert mNameAlert;
    /**
     * Top-left of the caption box used for touch hit tests; getYCordinate overwrites the y on
     * every paint.
     */
    private int mCurrentXCordi = 50, mCurrentYCordi = 300;
    /**
     * Set by setFontinpaint; stays null until paint or an explicit call has run it.
     */
    static Font mFont;
    private static int TEXT_STYLE = Font.STYLE_ITALIC,
            TEXT_SIZE = Font.SIZE_SMALL;
    static int TEXT_COLOR, TEXT_WIDTH,
            TEXT_HEIGHT;
    /**
     * True between a press that lands on the caption and the next release; the caption moves under
     * dragging only while it is set.
     */
    private boolean mStringDrawCondition;
    
    public GetImageName() {
    }

    public GetImageName(Image aSaveImageOnGallery, TwistCanvas effectCanvas,int buttonId,String textString,int textMaxSize,IdrawTextOnImage aIdrawTextOnImage) {
        mIdrawTextOnImage = aIdrawTextOnImage;
        mButtonID=buttonId;
        mSaveImageOnGallery = aSaveImageOnGallery;
        mEffectCanvas = effectCanvas;
        // textString is the field's label and textMaxSize its character limit; the field starts
        // empty.
        mTextField = new TextField(textString, "", textMaxSize, TextField.ANY);
        mOk = new Command("Ok", Command.OK, 0);
        mCancel = new Command("Cancel", Command.BACK, 0);
        mForm.append(mTextField);
        mForm.addCommand(mOk);
        mForm.addCommand(mCancel);
        // Shown instead of accepting the input when the trimmed text is empty.
        mNameAlert = new Alert("", "text can't be blank! ", null, AlertType.INFO);
        mNameAlert.addCommand(mOk);
        mNameAlert.addCommand(mCancel);
        mForm.setCommandListener(this);
      TwistMidlet.mDisplay.setCurrent(mForm);
        
    }
    /**
     * A field rather than a local so the anonymous saving thread can read it.
     */
    String image_name = null;

    public void commandAction(Command c, Displayable d) {
    switch (mButtonID)
        {
        case TwistCanvas.TEXT_EFFECT:
            // Commands are told apart by label, so "Ok" and "Cancel" must match the labels given
            // in the constructor.
            if(c.getLabel().equals("Ok"))
                {
               String text=mTextField.getString().trim();
                    // Whitespace alone counts as blank: "  " trims to an empty string, brings up
                    // the alert and leaves mTextString unchanged.
                    if (text.length() != 0)
                    {
                        mTextString=text;
                        TwistMidlet.mDisplay.setCurrent(mEffectCanvas);

                    } 
                   else
                        TwistMidlet.mDisplay.setCurrent(mNameAlert);                            
                    }
            if(c.getLabel().equals("Cancel"))
                {
                TwistMidlet.mDisplay.setCurrent(mEffectCanvas);
                }
            break;
        case TwistCanvas.SAVE_IMAGE:
            if (c.getLabel().equals("Ok")) {
                image_name = mTextField.getString().trim();
                if (image_name.length() != 0) {
                        // save on a separate thread
                        new Thread() {

                            public void run() {
                                try {
                                    // The canvas is passed along to saveImage; the display is not
                                    // switched here, and failures are only logged.
                                    SavingImageToGallery.saveImage(mSaveImageOnGallery, image_name, mEffectCanvas);
                                } catch (Exception e) {
                                    System.err.println(" saveimage " +e.getMessage());
                                }
                            }
                        }.start();
                } else {
                    TwistMidlet.mDisplay.setCurrent(mNameAlert);
                }
            } else {
                // Any command other than Ok, Cancel included, returns to the effect canvas without
                // saving.
                TwistMidlet.mDisplay.setCurrent(mEffectCanvas);
            }
            break;
         }
   }
    public void pointerPressed(int x,int y)
    {
       
        if(mTextString.trim().length()!=0)
        {
        
            // Strict bounds, so a press exactly on the box's edge does not start a drag.
            if(x>mCurrentXCordi&&x<(mCurrentXCordi+getStringWidth())&&y>mCurrentYCordi&&y<(mCurrentYCordi+getStringHeight()))
            {
                System.out.println("hello String ");
                mStringDrawCondition=true;
            }
        
        }
    }
      public void pointerDragged(int x,int y) 
    {
        // Dragging works only while the caption is above 75% of the screen height, and y is
        // clamped to 70%. On a 320-pixel screen those limits are 240 and 224, so a clamped caption
        // can still be dragged.
        if(mStringDrawCondition&&mCurrentYCordi<GeneralInfo.SCREEN_HEIGHT*75/100)
          {
              
            mCurrentXCordi=x;
            mCurrentYCordi=y;
            if(mCurrentYCordi>GeneralInfo.SCREEN_HEIGHT*70/100)
            {
                mCurrentYCordi=GeneralInfo.SCREEN_HEIGHT*70/100;
             }
          // Reports the moved box as start and end corners so the listener can repaint that area.
          mIdrawTextOnImage.drawStringRepaint(mCurrentXCordi,mCurrentYCordi,mCurrentXCordi+getStringWidth(),mCurrentYCordi+getStringHeight());
         }
    
    }
     public void pointerReleased(int x,int y)
     
    {
            mStringDrawCondition=false;

    
    }
    public void paint(Graphics g) {
        if (!(mTextString.trim().length() == 0)) {
            g.setFont(setFontinpaint());
            g.setColor(TEXT_COLOR);
            // x centres the text on the screen: a 240-wide screen and 100-pixel text give x = 70.
            int x = (GeneralInfo.SCREEN_WIDTH - getStringWidth()) / 2;

            g.drawString(mTextString, x, getYCordinate(), 0);
        }
    }
    /**
     * Style and size are static and take effect when setFontinpaint next runs, on the next paint.
     */
    static void setTextStyle(int aTEXT_STYLE) {
        TEXT_STYLE = aTEXT_STYLE;
  }
    static void setTextSize(int aTEXT_SIZE) {
        TEXT_SIZE = aTEXT_SIZE;
  }
    /**
     * An instance method, but it writes the shared static colour.
     */
    void setTextColor(int aTEXT_COLOR) {
        TEXT_COLOR = aTEXT_COLOR;
    }

    static Font setFontinpaint() {
        mFont = Font.getFont(Font.FACE_PROPORTIONAL, TEXT_STYLE, TEXT_SIZE);
        return mFont;
    }
    static int mMid_BW_Image_And_slidericon;
    /**
     * Also caches the width in the static TEXT_WIDTH; needs mFont to be set already.
     */
    public int getStringWidth() {
        return TEXT_WIDTH = mFont.stringWidth(mTextString);
    }
    public int getStringHeight() {
        return TEXT_HEIGHT = mFont.getHeight();
    }
    /**
     * Centres the caption vertically in the gap between the frame's bottom and the slider icons.
     * With the frame ending at 220, icons at 245 and a 15-pixel font, the gap is 25, y1 is 5 and
     * the caption goes at 225.
     */
    public int getYCordinate() {
        int y = SliderItem.mYCordi - (PicturFrame.mYCORDINATE + PicturFrame.IMAGE_HEIGHT);
        int y1 = (y - getStringHeight()) / 2;
        mCurrentYCordi = PicturFrame.mYCORDINATE + PicturFrame.IMAGE_HEIGHT + y1;
        return mCurrentYCordi;
    }
    /**
     * Takes half of what is left of the frame's width after the text, e.g. (140 - 100) / 2 = 20,
     * and stores it as the caption's x.
     */
    public int getXCordinate() {
        mMid_BW_Image_And_slidericon = PicturFrame.mEND_X - PicturFrame.mXCORDINATE;
        mCurrentXCordi = (mMid_BW_Image_And_slidericon - getStringWidth()) / 2;
        return mCurrentXCordi;
    }

    interface IdrawTextOnImage {

        void drawStringRepaint(int startX,int startY,int endX,int endY);
    }
}

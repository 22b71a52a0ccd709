/*
 * Full-screen camera canvas that shows a live viewfinder, takes up to four snapshots and then
 * hands off to TwistCanvas. ShowCamera must run first: it creates and starts the player whose
 * VideoControl draws onto this canvas, and stopThread later closes it. Each capture runs on a
 * worker thread. The worker decodes the snapshot into the static mCaptureImage array, gives a
 * large copy to the shared PicturFrame and a 35x35 icon to the slider strip, and stores the raw
 * bytes in mVectorImageCapture. The size of that vector is both the capture count and the next
 * slot.
 */
package com.torsato.storycamera;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;
import com.torsato.utill.Button;
import com.torsato.utill.ImageScaling;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

public class CameraForm extends Canvas implements Button.ButtonCallback,TwistMidlet.CallBack,SliderItemContainer.IsliderCallback,PicturFrame.callRepaint {

    Player mPlayer;
    VideoControl mVideoControl;
    /**
     * Raw bytes of the latest snapshot, written by the capture worker.
     */
    byte[] tempImage;
    Thread mThread;
    /**
     * Set while a capture worker runs; CaptureImage refuses a second capture while it is set, and
     * the worker loops only while it is set.
     */
    private boolean mExecutedThread;
    Image mBackgroundImage = GeneralFunction.createImage("camera_bg.png");
    Image mStripImage;
    Button mbtn_CameraButton;
    Button mbtn_FinishCaptureImage;
    String mButtonstring[] = {"border","camera","back1"};
    final int FINISH_BUTTON=1,


    CAMERA_BUTTON=2;
    int y,mButtonMargin=35;
    SliderItemContainer mSliderItemContainer;
    SliderItem mSliderItem[] = new SliderItem[10];
    /**
     * Static, so one frame is shared by every instance and can be reached without one.
     */
    public static PicturFrame mPicturFrame;
    /**
     * Holds the raw snapshot bytes; its size counts the captures so far and picks the next free
     * index in mCaptureImage.
     */
    Vector mVectorImageCapture = new Vector();
    private final int NO_OF_CAPTURE_IMAGES = 4;
        /**
         * Decoded captures, four slots to match NO_OF_CAPTURE_IMAGES.
         */
        public static Image mCaptureImage[] = new Image[4];
    /**
     * Keypad focus index: 0 is the ad band at the top, 1 the finish button, 2 the camera button.
     */
    int mCurrentButtonSelected = CAMERA_BUTTON;

    public CameraForm()
    {
        this.setFullScreenMode(true);
        mPicturFrame = new PicturFrame(this);
        mStripImage = GeneralFunction.createImage("button/strip.png");

        mbtn_CameraButton = new Button(GeneralFunction.createImage("button/camera.png") , 10, 10, CAMERA_BUTTON,  this);
        // The camera button is centred at the bottom edge, 2 pixels up; e.g. a 240x320 screen and
        // a 60x50 button put it at (90, 268).
        y = this.getHeight()-mbtn_CameraButton.getHeight();
        mbtn_CameraButton.SetCordinate((this.getWidth()-mbtn_CameraButton.getWidth())/2,y -2);

        mbtn_FinishCaptureImage = new Button(GeneralFunction.createImage("button/finish.png"), 180, 217, FINISH_BUTTON,  this);
        mSliderItemContainer = new SliderItemContainer(5,245,this);

    }
    protected void showNotify()
    {
        super.showNotify();
         // The ad is fetched each time the canvas is shown and stopped when it is hidden.
         TwistMidlet.mMainMidlet.fetchAd(this);
    }
    protected void hideNotify()
    {
        super.hideNotify();
        TwistMidlet.mMainMidlet.stopAd();
    }
    /**
     * Closes the player opened by ShowCamera, so ShowCamera must have run; afterwards the
     * viewfinder is gone and the VideoControl reference is dropped.
     */
    private void stopThread()
    {
        mExecutedThread = false;
        mPlayer.close();
        if(mVideoControl != null)
            mVideoControl = null;
    }
    private void startThread()
    {
        mExecutedThread = true;

    }
    protected void paint(Graphics g)
    {

    g.drawImage(mBackgroundImage, 0, 0, 0);
        // The strip sits 5 pixels above the camera button and is drawn before the buttons, so it
        // lies behind them.
        g.drawImage(mStripImage, 0, mbtn_CameraButton.getY()-5, 0);
        mbtn_CameraButton.paint(g);
        mbtn_FinishCaptureImage.paint(g);
         mSliderItemContainer.paint(g);
         // Focus rectangles appear only on devices without touch input, 2 pixels outside the
         // focused button; focus 0 outlines the top 40-pixel ad band.
         if (!hasPointerEvents())
            {
                if (mCurrentButtonSelected == CAMERA_BUTTON)
                {
                    g.drawRect(mbtn_CameraButton.getX() - 2, mbtn_CameraButton.getY() - 2, mbtn_CameraButton.getWidth() + 4, mbtn_CameraButton.getHeight() + 4);
                }
                else if (mCurrentButtonSelected == FINISH_BUTTON)
                {
                    g.drawRect(mbtn_FinishCaptureImage.getX() - 2, mbtn_FinishCaptureImage.getY() - 2, mbtn_FinishCaptureImage.getWidth() + 4, mbtn_FinishCaptureImage.getHeight() + 4);
                }

                else
                {
                    g.drawRect(0, 0, this.getWidth(), 40);
                }
            }

       
        TwistMidlet.mMainMidlet.adPaint(g, TwistMidlet.UP);
    }

    protected void pointerPressed(int x, int y) {
        // The touch goes to the ad and to both buttons in turn, then the whole canvas is
        // repainted.
        TwistMidlet.mMainMidlet.adClicked(x, y, TwistMidlet.UP);
        mbtn_CameraButton.pointerPressed(x, y);
        mbtn_FinishCaptureImage.pointerPressed(x, y);
        repaint();
    }
    public void ShowCamera() {
        try {

            // Order matters: the player is realized before initVideoControl asks it for a
            // VideoControl, and it starts only once the viewfinder is set up; IO and media
            // failures are dropped.
            mPlayer = Manager.createPlayer("capture://image");
            mPlayer.realize();
            mPlayer.prefetch();
            this.initVideoControl();
            mPlayer.start();
        } catch (IOException ex) {
        } catch (MediaException ex) {
        }
    }
    public void initVideoControl() {
        mVideoControl = (VideoControl) mPlayer.getControl("VideoControl");
        mVideoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
        try {
            // The viewfinder is placed 40 pixels down, under the band used for the ad and its
            // focus rectangle, at 170x200.
            mVideoControl.setDisplayLocation(0, 40);
            mVideoControl.setDisplaySize(170, 200);
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        mVideoControl.setVisible(true);
         // Makes this canvas current so the direct video has a surface to draw on.
         TwistMidlet.mDisplay.setCurrent(this);
    }
    /**
     * Each call starts one worker that takes a single snapshot and then clears the flag, also when
     * the snapshot fails; a call while a worker runs is ignored, since the vector size is its slot.
     */
    public void CaptureImage() {
        if (mExecutedThread)
            return;
        mExecutedThread = true;
        mThread = new  Thread(new Runnable() {
            public void run() {
                while (mExecutedThread ) {
                    try {
                        tempImage = mVideoControl.getSnapshot(null);
                        // The index is the capture count before this one, so the first snapshot
                        // lands in mCaptureImage[0]; the vector grows only after the pause below,
                        // so the same index is reused for the icon.
                        mCaptureImage[mVectorImageCapture.size()] = Image.createImage(tempImage, 0, tempImage.length);
                        Image mFrameImage = ImageScaling.scaleImage(mCaptureImage[mVectorImageCapture.size()], 140, 180);
                        mPicturFrame.addImage(mFrameImage);
                        GeneralFunction.sleepThread(1000);
                        Image mSliderIconImage = ImageScaling.scaleImage(mCaptureImage[mVectorImageCapture.size()], 35, 35);
                        // Adding the bytes raises the count, so the slider item and its id use the
                        // new size: the first capture is stored as mSliderItem[1] with id 1.
                        mVectorImageCapture.addElement(tempImage);
                        mSliderItem[mVectorImageCapture.size()] = new SliderItem(mSliderIconImage, mVectorImageCapture.size());
                        mSliderItemContainer.addElement(mSliderItem[mVectorImageCapture.size()]);
                        // Clearing the flag ends the loop after one pass and lets the next
                        // CaptureImage call start a worker.
                        mExecutedThread = false;
                        repaint();
                        System.out.println("tempimage/"+mCaptureImage[0].getWidth()+" height "+mCaptureImage[0].getHeight());
                    } catch (Exception ex) {
                        mExecutedThread = false;
                    }
                }
            }
        });
        mThread.start();
    }
    protected void keyPressed(int KeyCode)
    {
        // UP and DOWN cycle focus through 0..2 with wrap-around: UP from 0 gives -1, which wraps
        // to 2, and DOWN from 2 wraps to 0.
        if(KeyCode==GeneralInfo.KEY_UP)
        {
            mCurrentButtonSelected--;
            if(mCurrentButtonSelected<0)
                mCurrentButtonSelected=CAMERA_BUTTON;
        }
        
        if(KeyCode==GeneralInfo.KEY_DOWN)
        {
            mCurrentButtonSelected++;
            if(mCurrentButtonSelected>CAMERA_BUTTON)
                mCurrentButtonSelected=0;
        }
        if (KeyCode == GeneralInfo.KEY_SELECT)
        {
            // SELECT on a button acts as a click on it; on focus 0 it goes to the ad instead.
            if(mCurrentButtonSelected==CAMERA_BUTTON||mCurrentButtonSelected==FINISH_BUTTON)
                buttonClicked(mCurrentButtonSelected);
            else
                TwistMidlet.mMainMidlet.adKeypadClicked();
        }
        repaint();
    }
    public void buttonClicked(int buttonId)
    {
        switch (buttonId)
        {
            case CAMERA_BUTTON:
               // After four captures the camera button finishes instead of capturing, matching the
               // four slots in mCaptureImage.
               if (mVectorImageCapture.size() == NO_OF_CAPTURE_IMAGES)
                {
                   stopThread();
                    TwistMidlet.mDisplay.setCurrent(new TwistCanvas());
                }
               else
                    CaptureImage();
                break;
            case FINISH_BUTTON:
                // Finishing needs at least one capture; otherwise an info alert is shown and the
                // display then returns to this canvas.
                if(mVectorImageCapture.size()>0)
                {
                    stopThread();
                    TwistMidlet.mDisplay.setCurrent(new TwistCanvas());
                }
                else
                        TwistMidlet.mDisplay.setCurrent(new Alert("Image Cature","please capture minimum one image!",null,AlertType.INFO),this);
                break;
            default:
                break;
        }
         repaint();
     }
     /**
      * Repaint callbacks used by PicturFrame and the slider container, for the whole canvas or for
      * one region.
      */
     public void callRepaint()
     {
         repaint();
     }
    public void callRepaint(int xcordi,int ycordi,int width,int height)
    {
        repaint(xcordi, ycordi, width, height);
    }
    public void areaToBeRepaint(int xcordi, int ycordi, int width, int height)
    {
        repaint(xcordi, ycordi, width, height);
    }
}

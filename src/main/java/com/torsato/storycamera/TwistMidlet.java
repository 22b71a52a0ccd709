/*
 * Drives the app's lifecycle and its ads. startApp first shows a start-up ad through VservManager,
 * and once that manager reports the main app may start, it shows the main menu and registers an
 * in-app ad source. While a screen is visible, fetchAd runs a background thread that requests an
 * ad every 30 seconds. A received image ad is kept in the static AD_IMAGE and repainted through
 * the screen's CallBack. Screens then call adPaint, adClicked and adKeypadClicked to draw it and
 * trigger its action. Close shows an end-of-session ad after destroying the app.
 */
package com.torsato.storycamera;

import com.torsato.general.GeneralInfo;
import com.torsato.general.MainMenu;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import vInAppAdEngine.VservAd;
import vInAppAdEngine.VservAdListener;

public class TwistMidlet extends MIDlet implements VservAdListener, Runnable {

    public static Display mDisplay;
    public static TwistMidlet mMainMidlet;
    MainMenu mMainMenu;
    private vInAppAdEngine.VservManager vservManager;
    private VservAd vservAd;
    private VservAd vservActionHandler;

    /**
     * Needs constructorMainApp to have run first, since startMainMenu uses mDisplay and mMainMenu.
     */
    public void startMainApp() {
        startMainMenu();
        registerAd();
    }

    public void pauseMainApp() {
    }

    public void destroyMainApp(boolean unconditional) throws MIDletStateChangeException {
    }

    public void displayCamera() {

        CameraForm mCameraForm = new CameraForm();
        mCameraForm.ShowCamera();
        mDisplay.setCurrent(mCameraForm);
    }

    public void startMainMenu() {
        // Each call builds a new manager and VservAd, replacing the ones the request loop uses.
        registerAd();
       
        mDisplay.setCurrent(mMainMenu);
    }

    /**
     * Destroys the app, then builds the end-of-session ad configuration and shows it.
     */
    public void Close() {
        try {
            destroyApp(true);
        } catch (MIDletStateChangeException ex) {
        }
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
        VservManager vsrvman = new VservManager(this, configHashTable);
        vsrvman.showAtEnd();
    }
    /*--------------------------ADMOD ----------------------------*/
    public static String appID = "YOUR_APP_ID";
    public CallBack mCallBack;
    private Thread mAdThread;
    public final static int UP = 1;
    public final static int DOWN = 2;
    public final static int BOTH = 3;
    private boolean mAdStatus;
    public static Image AD_IMAGE;
    /**
     * Shared by startApp and Close, each filling it before creating a VservManager.
     */
    static Hashtable configHashTable;
    /**
     * Keeps startApp from launching the start ad twice when the platform calls it again before the
     * main app starts.
     */
    static boolean isStartInstanceRunning = false;

    private void registerAd() {
        Hashtable vservConfigTable = new Hashtable();
        vservConfigTable.put("appId", appID); //Enter the App Id here
        vservManager = new vInAppAdEngine.VservManager(this, vservConfigTable); //create an instance of the VservManager
        vservAd = new VservAd(this);
    }

    /**
     * Starts a request thread only when none exists or the last one has finished. Otherwise it
     * just swaps the callback and raises the flag, so a call soon after stopAd keeps the sleeping
     * thread running.
     */
    public void fetchAd(CallBack callBack) {
        mCallBack = callBack;
        mAdStatus = true;
        System.out.println(" test1 ");
        if (mAdThread == null) {
            mAdThread = new Thread(this);
            mAdThread.start();

            System.out.println(" test2 ");
        } else if (!mAdThread.isAlive()) {
            mAdThread = new Thread(this);
            mAdThread.start();
            System.out.println("is thread");
        }

    }

    /**
     * The loop sees the cleared flag only after its current 30-second sleep.
     */
    public void stopAd() {
        mAdStatus = false;
    }

    /**
     * Requests an ad and then sleeps 30 seconds, repeating until stopAd clears mAdStatus.
     */
    public void run() {
        while (mAdStatus) {
            vservAd.requestAd();
            try {
                Thread.sleep(30000);
            } catch (InterruptedException ex) {
            }
        }
    }

    /**
     * An image ad is stored in AD_IMAGE and repainted through the callback given to fetchAd, while
     * a text ad is only logged. Either way the ad object is kept so handleAdAction can act on it.
     */
    public void vservAdReceived(Object o) {
        System.out.println("add received");
        vservActionHandler = (VservAd) o;
        if (vservActionHandler.getAdType().equals("image")) {
            AD_IMAGE = (Image) vservActionHandler.getAd();
            mCallBack.callRepaint();
        } else if (vservActionHandler.getAdType().equals("text")) {
            String textAd = (String) vservActionHandler.getAd();
            vservActionHandler = (VservAd) o; //This is important for making the ads clickable.
            System.out.println("text " + textAd);

        }

    }

    /**
     * Clearing both fields stops adPaint, adClicked and adKeypadClicked from acting until another
     * ad arrives.
     */
    public void vservAdFailed(Object o) {
        System.out.println("Ad failed");
        vservActionHandler = null;
         AD_IMAGE = null;
    }

    /**
     * Image ads are centred horizontally, e.g. a 240-wide screen and a 216-wide ad give x=12. UP
     * draws at the top, DOWN at the bottom and BOTH at both.
     */
    public void adPaint(Graphics g,int side) {
        if (vservActionHandler != null && AD_IMAGE != null) {
            if (vservActionHandler.getAdType().equals("image")) {
                switch(side)
                {
                    case UP:
                        g.drawImage(AD_IMAGE,  (GeneralInfo.SCREEN_WIDTH - AD_IMAGE.getWidth())/2  ,  0, 0);
                        break;
                    case DOWN:
                        g.drawImage(AD_IMAGE,  (GeneralInfo.SCREEN_WIDTH - AD_IMAGE.getWidth())/2  , GeneralInfo.SCREEN_HEIGHT-AD_IMAGE.getHeight(), 0);
                        break;
                    case BOTH:
                        g.drawImage(AD_IMAGE, (GeneralInfo.SCREEN_WIDTH - AD_IMAGE.getWidth())/2  , GeneralInfo.SCREEN_HEIGHT-AD_IMAGE.getHeight(), 0);
                        g.drawImage(AD_IMAGE, (GeneralInfo.SCREEN_WIDTH - AD_IMAGE.getWidth())/2  , 0, 0);

                        break;
                }

            } else if (vservActionHandler.getAdType().equals("text")) {
                System.out.println("textual Ads");
            }
        }
    }

   /**
    * The hit test uses only y: a tap within the ad's height from the top (UP), from the bottom
    * (DOWN) or from either (BOTH) fires the ad action.
    */
   public void adClicked(int x, int y,int side) {
        if (vservActionHandler != null && AD_IMAGE != null) {
            switch(side)
            {
                case UP:
                    if(y <= AD_IMAGE.getHeight())
                    {
                         vservActionHandler.handleAdAction();
                    }
                    break;
                case DOWN:
                    if(y >= GeneralInfo.SCREEN_HEIGHT-AD_IMAGE.getHeight())
                    {
                        vservActionHandler.handleAdAction();
                    }
                    break;
                case BOTH:
                    if(y <= AD_IMAGE.getHeight()  ||   y >= GeneralInfo.SCREEN_HEIGHT-AD_IMAGE.getHeight())
                    {
                        vservActionHandler.handleAdAction();
                    }

            }
           
        } else {
             System.out.println("vservActionHandler = "+vservActionHandler);
            
        }
    }
    /**
     * Keypad counterpart of adClicked, with no position check.
     */
    public void adKeypadClicked() {
        if (vservActionHandler != null && AD_IMAGE != null) {

              vservActionHandler.handleAdAction();

        } else {
             System.out.println("vservActionHandler = "+vservActionHandler);

        }
    }

    /*-----------------END ADMOD---------------------------*/
    public void pauseApp() {
        // Pauses are ignored until the main app has started.
        if (!VservManager.startMainApp) {
            return;
        }
        pauseMainApp();
    }

    /**
     * Implemented by screens that show ads, so a newly received image ad can be repainted.
     */
    public interface CallBack {

        public void callRepaint();
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        destroyMainApp(unconditional);

    }

    /**
     * Sets the shared instance, display and main menu that the other methods rely on.
     */
    public void constructorMainApp() {
        mMainMenu = new MainMenu(5000);
        mMainMidlet = this;
        mDisplay = Display.getDisplay(this);

    }

    protected void startApp() {
        // Once VservManager reports the main app may start, go straight to it; until then the
        // start ad is launched only once.
        if (VservManager.startMainApp) {
            startMainApp();
            return;
        }
        if (isStartInstanceRunning) {
            return;
        }
        isStartInstanceRunning = true;
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");

        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");
        new VservManager(this, configHashTable).showAtStart();

    }
}

/*
 * Stand-in for the ad SDK's banner ad, which cannot be had here. No ad is fetched from anywhere:
 * each request answers the listener with an image ad whose image is a blank banner, and the ad's
 * action only reports the tap on standard output.
 */
package vInAppAdEngine;

import javax.microedition.lcdui.Image;

public class VservAd {

    private static final int BANNER_WIDTH = 240;
    private static final int BANNER_HEIGHT = 40;
    private final VservAdListener mListener;
    private Image mBanner;

    public VservAd(VservAdListener listener) {
        mListener = listener;
    }

    public void requestAd() {
        mBanner = Image.createImage(BANNER_WIDTH, BANNER_HEIGHT);
        mListener.vservAdReceived(this);
    }

    public String getAdType() {
        return "image";
    }

    public Object getAd() {
        return mBanner;
    }

    public void handleAdAction() {
        System.out.println("ad action: banner tapped");
    }
}

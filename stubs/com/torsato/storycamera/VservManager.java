/*
 * Stand-in for the ad SDK's start and end ad manager, which cannot be had here. It shows no ad:
 * at start it hands on to the main app at once, at the end it closes the MIDlet.
 */
package com.torsato.storycamera;

import java.util.Hashtable;

public class VservManager {

    /** Set once the start ad is over; TwistMidlet.startApp then starts the main app. */
    public static boolean startMainApp;
    private final TwistMidlet mMidlet;

    public VservManager(TwistMidlet midlet, Hashtable config) {
        mMidlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        mMidlet.constructorMainApp();
        mMidlet.startApp();
    }

    public void showAtEnd() {
        mMidlet.notifyDestroyed();
    }
}

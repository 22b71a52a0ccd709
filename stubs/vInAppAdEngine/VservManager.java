/*
 * Stand-in for the ad SDK's banner ad manager, which cannot be had here. The real one registers
 * the app with the ad server; this one has nothing to register with.
 */
package vInAppAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    public VservManager(MIDlet midlet, Hashtable config) {
    }
}

/*
 * Stand-in for the ad SDK's listener, which cannot be had here: the ad object calls it with
 * itself when an ad arrives or fails.
 */
package vInAppAdEngine;

public interface VservAdListener {

    void vservAdReceived(Object ad);

    void vservAdFailed(Object ad);
}

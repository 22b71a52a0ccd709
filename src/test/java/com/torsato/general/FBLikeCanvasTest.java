/*
 * Drives the like screen through the emulator host. It opens the screen from the main menu's sixth
 * button and checks that the like button hands the like page URL to the device exactly once. It
 * then checks that the cancel button leaves the MIDlet. Taps go straight to the canvas's
 * pointerPressed with no settle step, so fixed sleeps give each tap time to act.
 */
package com.torsato.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.torsato.Host;
import com.torsato.storycamera.TwistMidlet;
import com.torsato.utill.Button;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class FBLikeCanvasTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    /**
     * Presses 5 pixels inside the button's top-left corner directly on the canvas; only the press
     * is sent, with no release.
     */
    private static void tap(FBLikeCanvas canvas, Button button) {
        canvas.pointerPressed(button.getX() + 5, button.getY() + 5);
    }

    @Test
    public void likeHandsTheLikePageToTheDeviceAndExitEndsTheMidlet() throws Exception {
        MainMenu menu = (MainMenu) Host.current();
        menu.pointerPressed(menu.mButtonArray[5].getX() + 5, menu.mButtonArray[5].getY() + 5);
        Host.waitUntil("the like screen", () -> Host.current() instanceof FBLikeCanvas);
        FBLikeCanvas like = (FBLikeCanvas) Host.current();
        tap(like, like.mLikeButton);
        Thread.sleep(1000);
        assertEquals(1, Host.DEVICE_REQUESTS.stream().filter(r -> r.contains(FBLikeCanvas.mLikeURL)).count());

        tap(like, like.mCancelButton);
        // The launcher has taken over once the current MIDlet is no longer the main one.
        Host.waitUntil("the launcher", () -> MIDletBridge.getCurrentMIDlet() != TwistMidlet.mMainMidlet);
        Thread.sleep(1000);
        // The count is still one after exit, so leaving does not hand the like page over a second
        // time.
        assertEquals(1, Host.DEVICE_REQUESTS.stream().filter(r -> r.contains(FBLikeCanvas.mLikeURL)).count());
    }
}

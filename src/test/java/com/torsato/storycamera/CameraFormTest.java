/*
 * Checks the camera screen reached from the main menu. Each camera tap adds one picture to the
 * static picture frame vector and one item to the slider, and a second tap during a capture adds
 * nothing. A failing snapshot ends its worker, a tap after four pictures opens the editor, and
 * finishing with no picture shows an alert. The frame vector keeps pictures across tests, so
 * counts are compared with its size before. TwistCanvasTest reuses capture and finish to build its
 * stories.
 */
package com.torsato.storycamera;

import static org.junit.Assert.assertEquals;

import com.torsato.Host;
import com.torsato.general.GeneralInfo;
import com.torsato.general.MainMenu;

import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class CameraFormTest {

    @BeforeClass
    public static void start() throws Exception {
        // Launches the emulator and waits until the splash has ended; all tests in this class
        // share that running MIDlet.
        Host.start();
    }

    /** From the main menu's camera button, takes this many pictures with the camera button. */
    static CameraForm capture(int pictures) throws Exception {
        // Goes back to the menu if another screen is current, opens the camera by keypad, then
        // taps once per picture. It waits until the slider holds i items before the next tap, so
        // no tap falls during a capture; with 0 it only opens the camera.
        if (!(Host.current() instanceof MainMenu)) {
            TwistMidlet.mMainMidlet.startMainMenu();
            Host.waitUntil("the main menu", () -> Host.current() instanceof MainMenu);
        }
        // The menu's keypad focus starts on the camera button.
        Host.key(GeneralInfo.KEY_SELECT);
        Host.waitUntil("the camera", () -> Host.current() instanceof CameraForm);
        CameraForm camera = (CameraForm) Host.current();
        for (int i = 1; i <= pictures; i++) {
            tapCamera(camera);
            // An effectively final copy of i for the lambda, since i itself changes.
            final int taken = i;
            Host.waitUntil("picture " + i, () -> camera.mSliderItemContainer.mSliderVector.size() == taken);
        }
        return camera;
    }

    private static void tapCamera(CameraForm camera) throws Exception {
        Host.tap(camera.mbtn_CameraButton.getX() + 5, camera.mbtn_CameraButton.getY() + 5);
    }

    /**
     * Taps finish and returns the editor once it is current; with no picture taken an alert
     * appears instead and this wait times out.
     */
    static TwistCanvas finish(CameraForm camera) throws Exception {
        Host.tap(camera.mbtn_FinishCaptureImage.getX() + 5, camera.mbtn_FinishCaptureImage.getY() + 5);
        Host.waitUntil("the editing screen", () -> Host.current() instanceof TwistCanvas);
        return (TwistCanvas) Host.current();
    }

    @Test
    public void eachTapTakesAPictureIntoTheFrameAndTheSliderAndFinishOpensTheEditor() throws Exception {
        // The frame vector is static and may still hold pictures from earlier tests, so only the
        // growth is checked.
        int before = PicturFrame.mVector_PicFrame.size();
        CameraForm camera = capture(2);
        assertEquals(before + 2, PicturFrame.mVector_PicFrame.size());
        assertEquals(140, PicturFrame.IMAGE_WIDTH);
        // Slider items are 35 pixels wide, against a frame image width of 140.
        assertEquals(35, ((SliderItem) camera.mSliderItemContainer.mSliderVector.elementAt(1)).getWidth());
        // The strip's own image holds the first picture at its corner.
        assertEquals(Host.pixel((Image) PicturFrame.mVector_PicFrame.elementAt(0), 0, 0), Host.pixel(PicturFrame.mMutableImage, 0, 0));
        finish(camera);
    }

    @Test
    public void aSecondTapWhileAPictureIsTakenTakesNoOther() throws Exception {
        int before = PicturFrame.mVector_PicFrame.size();
        CameraForm camera = capture(0);
        tapCamera(camera);
        tapCamera(camera);
        Host.waitUntil("the picture", () -> camera.mSliderItemContainer.mSliderVector.size() == 1);
        // After the first picture appears, 1.5 s gives a second capture time to show up; the
        // counts must still be one.
        Thread.sleep(1500);
        assertEquals(1, camera.mSliderItemContainer.mSliderVector.size());
        assertEquals(before + 1, PicturFrame.mVector_PicFrame.size());
    }

    @Test
    public void aSnapshotThatFailsEndsItsWorker() throws Exception {
        String pictures = System.getProperty("camera.pictures");
        // The property is restored in finally before the tap, so it points at the empty directory
        // only while the camera opens.
        System.setProperty("camera.pictures", Files.createTempDirectory("no-pictures").toString());
        CameraForm camera;
        try {
            camera = capture(0);
        } finally {
            System.setProperty("camera.pictures", pictures);
        }
        tapCamera(camera);
        // mThread is checked for null first because polling may begin before the worker exists.
        Host.waitUntil("the worker to end", () -> camera.mThread != null && !camera.mThread.isAlive());
        assertEquals(0, camera.mSliderItemContainer.mSliderVector.size());
    }

    @Test
    public void theCameraButtonAfterFourPicturesOpensTheEditor() throws Exception {
        CameraForm camera = capture(4);
        // A fifth tap takes no picture; it opens the editor with the slider still at four.
        tapCamera(camera);
        Host.waitUntil("the editing screen", () -> Host.current() instanceof TwistCanvas);
        assertEquals(4, camera.mSliderItemContainer.mSliderVector.size());
    }

    @Test
    public void finishWithNoPictureShowsTheAlertAndReturnsToTheCamera() throws Exception {
        CameraForm camera = capture(0);
        // Taps finish directly, since finish() would wait for the editor that never comes.
        Host.tap(camera.mbtn_FinishCaptureImage.getX() + 5, camera.mbtn_FinishCaptureImage.getY() + 5);
        Host.waitUntil("the alert", () -> Host.current() instanceof Alert);
        assertEquals("please capture minimum one image!", ((Alert) Host.current()).getString());
        // OK dismisses the alert, and the same camera instance must come back.
        Host.command("OK");
        Host.waitUntil("the camera", () -> Host.current() == camera);
    }
}

/*
 * Checks the editing canvas on a new two-picture story, built before each test with
 * CameraFormTest's capture and finish. It covers picking and scrolling pictures by tap, drag and
 * keypad, and laying colour effects and frames on the picked picture. It also covers the caption
 * dialog and its style, saving to the emulator's photo folder, and going home. Picture, effect and
 * frame vectors, RETURN_IMAGE_ID and the caption fields are static, so each assertion reads them
 * right after its action.
 */
package com.torsato.storycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torsato.Host;
import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;
import com.torsato.general.MainMenu;
import com.torsato.utill.Button;

import java.io.File;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TwistCanvasTest {

    /**
     * The folder that Host.start creates in the emulator's file system, where a saved story is
     * written.
     */
    private static final File PHOTOS = new File(System.getProperty("user.home"), ".microemulator/filesystem/photos");
    private TwistCanvas canvas;

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    /** A new story with two pictures, from the menu or from the editing screen's home button. */
    @Before
    public void twoPictures() throws Exception {
        // If the editor is still open from a previous test, the fifth lower button goes home
        // first; the last test shows that this empties the frame.
        if (Host.current() instanceof TwistCanvas) {
            press(((TwistCanvas) Host.current()).mLowerButton[4]);
            Host.waitUntil("the main menu", () -> Host.current() instanceof MainMenu);
        }
        canvas = CameraFormTest.finish(CameraFormTest.capture(2));
    }

    private static void press(Button button) throws Exception {
        // Taps 5 pixels inside the button's corner.
        Host.tap(button.getX() + 5, button.getY() + 5);
        // The button reports the tap after showing its press for 300 ms.
        Thread.sleep(500);
    }

    private void chooseIcon(int icons, int icon) throws Exception {
        // Waits until the slider holds the count of the mode just opened: 10 effects or frames, 5
        // caption actions, 3 styles or sizes, or 10 colours. Then it taps 5 pixels inside the icon
        // at that index.
        Host.waitUntil(icons + " icons", () -> canvas.mSliderItemContainer.mSliderVector.size() == icons);
        SliderItem item = (SliderItem) canvas.mSliderItemContainer.mSliderVector.elementAt(icon);
        Host.tap(item.getXCordinate() + 5, item.getYCordinate() + 5);
    }

    private static String write(String text) throws Exception {
        Host.waitUntil("the dialog", () -> Host.current() instanceof Form);
        ((TextField) ((Form) Host.current()).get(0)).setString(text);
        Host.command("Ok");
        return text;
    }

    @Test
    public void aTapPicksAPictureAndADragScrollsTheStrip() throws Exception {
        // The second picture's on-screen left edge; a tap 10 pixels in at y 100 picks it.
        int second = canvas.mPicturFrame.getCurrentXCordinate(1);
        Host.tap(second + 10, 100);
        assertEquals(1, PicturFrame.RETURN_IMAGE_ID);
        assertSame(PicturFrame.mVector_PicFrame.elementAt(1), PicturFrame.mEffect.mImage);

        // A 48-pixel leftward drag, sent as 9 moves with the last landing exactly on the end
        // point, moves the picture's edge by the same 48.
        Host.drag(second + 40, 100, second - 8, 100);
        assertEquals(second - 48, canvas.mPicturFrame.getCurrentXCordinate(1));
    }

    @Test
    public void effectIconsLayTheirEffectOverThePickedPicture() throws Exception {
        Host.tap(canvas.mPicturFrame.getCurrentXCordinate(1) + 10, 100);
        press(canvas.mLowerButton[0]);
        chooseIcon(10, 3);
        Image negative = (Image) PicturFrame.mVector_ColorEffect.elementAt(1);
        // Only the picked picture's slot gets an effect; slot 0 stays null.
        assertNull(PicturFrame.mVector_ColorEffect.elementAt(0));
        int original = Host.pixel((Image) PicturFrame.mVector_PicFrame.elementAt(1), 20, 30);
        // Luminance with weights of 0.2126, 0.7152 and 0.0722 in ten-thousandths, inverted, then
        // red and green at 80% and blue at 150% capped at 255. For example, white gives luminance
        // 255, which inverts to 0 and yields opaque black.
        int luminance = 255 - (((original >> 16) & 0xFF) * 2126 + ((original >> 8) & 0xFF) * 7152 + (original & 0xFF) * 722) / 10000;
        int expected = 0xFF000000 | (luminance * 80 / 100) << 16 | (luminance * 80 / 100) << 8 | Math.min(255, luminance * 150 / 100);
        assertEquals(expected, Host.pixel(negative, 20, 30));
        // The picture's top sits at y 40 on screen, so its pixel (20, 30) shows at y 70.
        assertEquals(expected, Host.pixel(Host.screenshot(), canvas.mPicturFrame.getCurrentXCordinate(1) + 20, 40 + 30));

        chooseIcon(10, 0);
        // Icon 0 puts the original picture itself back into the effect slot, hence assertSame.
        assertSame(PicturFrame.mVector_PicFrame.elementAt(1), PicturFrame.mVector_ColorEffect.elementAt(1));

        // Icon 9 lies beyond the screen's edge until a drag scrolls the slider.
        SliderItem last = (SliderItem) canvas.mSliderItemContainer.mSliderVector.elementAt(9);
        assertTrue(last.getXCordinate() >= 240);
        // A 180-pixel leftward drag along the slider row at y 260 brings the last icon fully on
        // screen.
        Host.drag(200, 260, 20, 260);
        assertTrue(last.getXCordinate() + last.getWidth() <= 240);
        chooseIcon(10, 9);
        // Icon 9 must give the same pixel as CommonEffect(0, 176, 80) on the picked picture.
        assertEquals(Host.pixel(PicturFrame.mEffect.CommonEffect(0, 176, 80), 20, 30),
                Host.pixel((Image) PicturFrame.mVector_ColorEffect.elementAt(1), 20, 30));
    }

    @Test
    public void theKeypadPicksAButtonAnIconAndAPicture() throws Exception {
        // Select on the focused lower button opens the effect slider; the wait lets the button's
        // press finish, as in press.
        Host.key(GeneralInfo.KEY_SELECT);
        Thread.sleep(500);
        // Up into the slider, up into the pictures, right to the second one, back down.
        Host.key(GeneralInfo.KEY_UP);
        Host.key(GeneralInfo.KEY_UP);
        Host.key(GeneralInfo.KEY_RIGHT);
        assertEquals(1, PicturFrame.RETURN_IMAGE_ID);
        Host.key(GeneralInfo.KEY_DOWN);
        // Right moves from icon 0 to icon 1, which averages red, green and blue; (30, 60, 90)
        // gives grey 60.
        Host.key(GeneralInfo.KEY_RIGHT);
        Host.key(GeneralInfo.KEY_SELECT);
        int original = Host.pixel((Image) PicturFrame.mVector_PicFrame.elementAt(1), 20, 30);
        int grey = (((original >> 16) & 0xFF) + ((original >> 8) & 0xFF) + (original & 0xFF)) / 3;
        assertEquals(0xFF000000 | grey << 16 | grey << 8 | grey, Host.pixel((Image) PicturFrame.mVector_ColorEffect.elementAt(1), 20, 30));
        Host.key(GeneralInfo.KEY_DOWN);
        // One more down leaves the slider, and the selected area becomes 1.
        assertEquals(1, TwistCanvas.mCurrentAreaSelected);
    }

    @Test
    public void theLeftKeyAfterADragStopsAtTheFirstPicture() throws Exception {
        // The second picture picked and the strip dragged a little left of its start.
        Host.drag(200, 100, 190, 100);
        Host.key(GeneralInfo.KEY_SELECT);
        Thread.sleep(500);
        Host.key(GeneralInfo.KEY_UP);
        Host.key(GeneralInfo.KEY_UP);
        // From the second picture, left picks the first and puts the strip back at mSTART_X.
        Host.key(GeneralInfo.KEY_LEFT);
        assertEquals(0, PicturFrame.RETURN_IMAGE_ID);
        assertEquals(PicturFrame.mSTART_X, canvas.mPicturFrame.getXCordinate());

        Host.drag(100, 100, 90, 100);
        // On the first picture, left keeps it picked and leaves the strip where the 10-pixel drag
        // put it.
        Host.key(GeneralInfo.KEY_LEFT);
        assertEquals(0, PicturFrame.RETURN_IMAGE_ID);
        assertEquals(PicturFrame.mSTART_X - 10, canvas.mPicturFrame.getXCordinate());
        // Two downs take the focus back out of the pictures and the slider.
        Host.key(GeneralInfo.KEY_DOWN);
        Host.key(GeneralInfo.KEY_DOWN);
    }

    @Test
    public void frameIconsLayTheirFrameOverThePickedPicture() throws Exception {
        // No picture was tapped, so frame icon 2 lands in slot 0, the first picture, and slot 1
        // stays null.
        press(canvas.mLowerButton[1]);
        chooseIcon(10, 2);
        int border = Host.pixel(GeneralFunction.createImage("frameimage/2.png"), 0, 0);
        assertEquals(border, Host.pixel((Image) PicturFrame.mVector_FrameImage.elementAt(0), 0, 0));
        // The border's corner shows 2 pixels into the first picture at y 42, just below its top at
        // 40.
        assertEquals(border, Host.pixel(Host.screenshot(), canvas.mPicturFrame.getCurrentXCordinate(0) + 2, 42));
        assertNull(PicturFrame.mVector_FrameImage.elementAt(1));
    }

    @Test
    public void theCaptionDialogSetsTheTextAndRefusesABlankOne() throws Exception {
        // Lower button 2 opens the 5 caption actions; action 0 opens the text dialog.
        press(canvas.mLowerButton[2]);
        chooseIcon(5, 0);
        write("our trip");
        Host.waitUntil("the editing screen", () -> Host.current() == canvas);
        assertEquals("our trip", GetImageName.mTextString);

        press(canvas.mLowerButton[2]);
        chooseIcon(5, 0);
        // Text of spaces is refused with an alert; Ok returns to the dialog and Cancel keeps the
        // earlier caption.
        write("   ");
        Host.waitUntil("the alert", () -> Host.current() instanceof Alert);
        assertEquals("text can't be blank!", ((Alert) Host.current()).getString().trim());
        Host.command("Ok");
        Host.waitUntil("the dialog", () -> Host.current() instanceof Form);
        Host.command("Cancel");
        Host.waitUntil("the editing screen", () -> Host.current() == canvas);
        assertEquals("our trip", GetImageName.mTextString);
    }

    @Test
    public void captionStyleSizeAndColourChangeTheFontAndClearEmptiesIt() throws Exception {
        press(canvas.mLowerButton[2]);
        // Action 1 offers 3 styles, where index Font.STYLE_BOLD, which is 1, is bold. Action 2
        // offers sizes, where index 2 gives SIZE_LARGE. Action 3 offers colours, where icon 9
        // gives red.
        chooseIcon(5, 1);
        chooseIcon(3, Font.STYLE_BOLD);
        press(canvas.mLowerButton[2]);
        chooseIcon(5, 2);
        chooseIcon(3, 2);
        press(canvas.mLowerButton[2]);
        chooseIcon(5, 3);
        chooseIcon(10, 9);
        Font font = GetImageName.setFontinpaint();
        assertEquals(Font.STYLE_BOLD, font.getStyle());
        assertEquals(Font.SIZE_LARGE, font.getSize());
        assertEquals(0xff0000, GetImageName.TEXT_COLOR);

        press(canvas.mLowerButton[2]);
        // Action 4 empties the caption.
        chooseIcon(5, 4);
        assertEquals("", GetImageName.mTextString);
    }

    @Test
    public void saveWritesTheStoryAsAPngAndABlankNameShowsTheAlert() throws Exception {
        press(canvas.mLowerButton[0]);
        chooseIcon(10, 1);
        press(canvas.mLowerButton[3]);
        write("story");
        Host.waitUntil("the saved alert", () -> Host.current() instanceof Alert);
        assertTrue(((Alert) Host.current()).getString().startsWith("Image saved to gallery"));
        // ImageIO picks its decoder from the file's bytes; the saved story is 240 wide and 300
        // high, less than the 320-high screen.
        java.awt.image.BufferedImage saved = ImageIO.read(new File(PHOTOS, "story.jpg"));
        assertEquals(240, saved.getWidth());
        assertEquals(300, saved.getHeight());
        Host.command("OK");
        Host.waitUntil("the editing screen", () -> Host.current() == canvas);

        // The file count before a blank name; a refused save must add no file.
        int files = PHOTOS.list().length;
        press(canvas.mLowerButton[3]);
        write(" ");
        Host.waitUntil("the alert", () -> Host.current() instanceof Alert);
        assertEquals("text can't be blank!", ((Alert) Host.current()).getString().trim());
        assertEquals(files, PHOTOS.list().length);
        Host.command("Ok");
        Host.waitUntil("the dialog", () -> Host.current() instanceof Form);
        Host.command("Cancel");
        Host.waitUntil("the editing screen", () -> Host.current() == canvas);
    }

    @Test
    public void homeEmptiesTheFrameAndASecondStoryOpensTheEditor() throws Exception {
        // Picks the second picture, then goes home: the frame must be empty, and a new one-picture
        // story must hold exactly one.
        Host.tap(canvas.mPicturFrame.getCurrentXCordinate(1) + 10, 100);
        press(canvas.mLowerButton[4]);
        Host.waitUntil("the main menu", () -> Host.current() instanceof MainMenu);
        assertEquals(0, PicturFrame.mVector_PicFrame.size());
        canvas = CameraFormTest.finish(CameraFormTest.capture(1));
        assertEquals(1, PicturFrame.mVector_PicFrame.size());
    }
}

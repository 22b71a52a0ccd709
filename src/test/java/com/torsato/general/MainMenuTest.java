/*
 * Checks the main menu through the emulator host: the splash, the six buttons, the about, help,
 * more-apps and privacy screens, and the ad bars. All tests share the one menu instance read after
 * start. Each test begins by bringing that menu back, so they need not run in any order. Button
 * colours are read from fresh screenshots so a tap's pressed drawing can be seen.
 */
package com.torsato.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.torsato.Host;
import com.torsato.storycamera.TwistMidlet;
import com.torsato.utill.Button;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {

    /**
     * The menu current right after Host.start; the wait in backToTheMenu only passes if
     * startMainMenu makes this same instance current again.
     */
    private static MainMenu menu;

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        menu = (MainMenu) Host.current();
    }

    @Before
    public void backToTheMenu() throws Exception {
        if (Host.current() != menu) {
            TwistMidlet.mMainMidlet.startMainMenu();
        }
        // Also waits for the sixth button to exist, since tests index the array up to 5.
        Host.waitUntil("the main menu", () -> Host.current() == menu && menu.mButtonArray[5] != null);
    }

    /**
     * Colour at the button's centre on a freshly painted screen; comparing it before and after a
     * tap shows the pressed drawing.
     */
    private static int centre(Button button) {
        return Host.pixel(Host.screenshot(), button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
    }

    private static void tap(Button button) throws Exception {
        Host.tap(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
    }

    /**
     * Counts printed occurrences of "ad action"; the -1 limit keeps a trailing empty part, so "x
     * ad action" splits into two parts and counts as 1.
     */
    private static int adActions() {
        return Host.printed().split("ad action", -1).length - 1;
    }

    @Test
    public void startShowsTheSplashThenTheSixButtons() throws Exception {
        // firstScreen was captured when the menu first became current, so its centre still shows
        // the splash image.
        assertEquals(Host.pixel(GeneralFunction.createImage("menu/splash.png"), 120, 160), Host.pixel(Host.firstScreen, 120, 160));
        assertEquals(6, menu.mButtonArray.length);
        for (int i = 0; i < 6; i++) {
            Button button = menu.mButtonArray[i];
            // Between the top and bottom ad bars, each row below the one before.
            assertTrue(button.getY() >= 40 && button.getY() + button.getHeight() <= 280);
            assertTrue(i == 0 || button.getY() > menu.mButtonArray[i - 1].getY());
            // Where the splash was showing, each button's centre now shows something else, so the
            // menu has been painted over it.
            assertNotEquals(Host.pixel(Host.firstScreen, button.getX() + 5, button.getY() + 5), centre(button));
        }
    }

    @Test
    public void aboutDrawsThePressedButtonThenShowsTheDescriptorScrollsAndBackReturns() throws Exception {
        // Button 1 is about; its centre is read again right after the tap, while it is still drawn
        // pressed.
        Button about = menu.mButtonArray[1];
        int unpressed = centre(about);
        tap(about);
        assertNotEquals(unpressed, centre(about));
        Host.waitUntil("the about screen", () -> Host.current() instanceof AboutORHelp);
        // These values come from the descriptor that Host passes to the emulator through the jad
        // property.
        assertEquals("Story Camera", AboutORHelp.mGetMidletName);
        assertEquals("Example Studio", AboutORHelp.mGetMidletVendor);
        assertEquals("1.0.0", AboutORHelp.mGetMidletVersion);

        // The logo starts at 15% of the height, 48; a key scrolls by 20, a drag by its length.
        int logo = Host.pixel(GeneralFunction.createImage("appicon.png"), 24, 24);
        assertEquals(logo, Host.pixel(Host.screenshot(), 120, 90));
        // One key down moves the logo's top from 48 to 28, so y 70 now shows it and y 90 no longer
        // does.
        Host.key(AboutORHelp.KEY_DOWN);
        assertNotEquals(logo, Host.pixel(Host.screenshot(), 120, 90));
        assertEquals(logo, Host.pixel(Host.screenshot(), 120, 70));
        Host.key(AboutORHelp.KEY_UP);
        // KEY_UP puts the top back at 48, then a 40-pixel upward drag moves it to 8, so y 50 shows
        // the logo and y 60 does not.
        Host.drag(100, 200, 100, 160);
        assertEquals(logo, Host.pixel(Host.screenshot(), 120, 50));
        assertNotEquals(logo, Host.pixel(Host.screenshot(), 120, 60));

        AboutORHelp screen = (AboutORHelp) Host.current();
        Host.tap(screen.mExitButton.getX() + 5, screen.mExitButton.getY() + 5);
        Host.waitUntil("the main menu", () -> Host.current() == menu);
    }

    @Test
    public void helpShowsTheHelpImageAndBackReturns() throws Exception {
        tap(menu.mButtonArray[2]);
        Host.waitUntil("the help screen", () -> Host.current() instanceof AboutORHelp);
        // Help uses the same screen class as about but shows the help image, compared at the
        // screen centre.
        assertEquals(Host.pixel(GeneralFunction.createImage("menu/helpimage.png"), 120, 160), Host.pixel(Host.screenshot(), 120, 160));
        Host.key(AboutORHelp.KEY_BACK);
        Host.waitUntil("the main menu", () -> Host.current() == menu);
    }

    @Test
    public void moreAppsHandsTheStoreToTheDevice() throws Exception {
        tap(menu.mButtonArray[3]);
        // More apps opens no screen; the store link reaches DEVICE_REQUESTS through the message
        // listener that Host registers.
        Host.waitUntil("the request", () -> Host.DEVICE_REQUESTS.toString().contains(GeneralInfo.MORE_APPS));
    }

    @Test
    public void privacyShowsThePolicyAndBackReturns() throws Exception {
        tap(menu.mButtonArray[4]);
        Host.waitUntil("the policy", () -> Host.current() instanceof Form);
        Form policy = (Form) Host.current();
        assertEquals("Privacy Policy", policy.getTitle());
        assertTrue(((StringItem) policy.get(0)).getText().contains("does not send them anywhere"));
        // Host.command finds the form's soft-key command by its label and presses it.
        Host.command("Back");
        Host.waitUntil("the main menu", () -> Host.current() == menu);
    }

    @Test
    public void theBannerShowsTopAndBottomAndATapOrSelectOnItCallsTheAd() throws Exception {
        // AD_IMAGE can still be null when the test starts, so the test waits for it before reading
        // its colour.
        Host.waitUntil("an ad", () -> TwistMidlet.AD_IMAGE != null);
        Image screen = Host.screenshot();
        int banner = Host.pixel(TwistMidlet.AD_IMAGE, 5, 5);
        // The banner's corner colour shows at y 5 and y 315, the top and bottom bars of the
        // 320-high screen, but not at the centre.
        assertEquals(banner, Host.pixel(screen, 120, 5));
        assertEquals(banner, Host.pixel(screen, 120, 315));
        assertNotEquals(banner, Host.pixel(screen, 120, 160));

        int before = adActions();
        // A tap at the left edge halfway down lies outside both bars and prints nothing; taps at y
        // 10 and y 310 print one action each.
        Host.tap(5, 160);
        assertEquals(before, adActions());
        Host.tap(120, 10);
        Host.tap(120, 310);
        assertEquals(before + 2, adActions());
        // Up from the first button gives the top bar the keypad focus.
        Host.key(MainMenu.KEY_UP);
        Host.key(MainMenu.KEY_SELECT);
        assertEquals(before + 3, adActions());
    }
}

package com.torsato;

import com.torsato.general.MainMenu;
import com.torsato.storycamera.TwistMidlet;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Main;
import org.microemu.app.ui.Message;

/**
 * Starts the MIDlet in MicroEmulator, headless and in this JVM, as the README's start command
 * does with --headless, and gives the tests what they need to drive it: waiting for a screen, the
 * URLs that the MIDlet handed to the device, what it printed, and a form's soft-key commands.
 */
public final class Host {

    /** The screen as it was painted when the main menu first became current. */
    public static Image firstScreen;
    /**
     * Synchronized because the emulator's message listener adds to it on its own thread while
     * tests read it.
     */
    public static final List<String> DEVICE_REQUESTS = Collections.synchronizedList(new ArrayList<String>());
    private static final StringBuffer PRINTED = new StringBuffer();

    private Host() {
    }

    public static void start() throws Exception {
        final PrintStream out = System.out;
        // Each byte goes to the real output and into PRINTED. The char cast per byte keeps only
        // single-byte characters intact.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                out.write(b);
                PRINTED.append((char) b);
            }
        }, true));
        // Every message text the emulator shows is recorded, including the URLs the MIDlet hands
        // to the device.
        Message.addListener((level, title, text, thrown) -> DEVICE_REQUESTS.add(text));
        // The emulated file system's photos folder must exist before the MIDlet runs; tests read
        // saved stories from it.
        new File(System.getProperty("user.home"), ".microemulator/filesystem/photos").mkdirs();
        Main.main(new String[] {"--headless", "--usesystemclassloader",
                "--impl", "org.microemu.cldc.file.FileSystem", "--propertiesjad", System.getProperty("jad"),
                "--resizableDevice", "240", "320", "com.torsato.storycamera.TwistMidlet"});
        // mDisplay is checked first because current() dereferences it.
        waitUntil("the main menu", () -> TwistMidlet.mDisplay != null && current() instanceof MainMenu);
        // The main menu's first paint is the splash; tests compare against it.
        firstScreen = screenshot();
        // The splash has ended once the pixel at (2, 160) differs from the first paint.
        waitUntil("the splash to end", () -> pixel(screenshot(), 2, 160) != pixel(firstScreen, 2, 160));
    }

    /** Paints the current screen as the host does. */
    public static Image screenshot() {
        Image screen = Image.createImage(240, 320);
        display().paint(screen.getGraphics());
        return screen;
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(TwistMidlet.mMainMidlet).getDisplayAccess();
    }

    public static Displayable current() {
        return TwistMidlet.mDisplay.getCurrent();
    }

    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Ten seconds in all, polling every 20 ms. An exception from the condition propagates at
        // once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** A tap as the user makes it: on the screen as it is painted, pressed and released. */
    public static void tap(int x, int y) throws InterruptedException {
        // Painting first makes the event land on the screen as it is currently painted.
        screenshot();
        DisplayAccess display = display();
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        settle();
    }

    public static void drag(int x, int y, int toX, int toY) throws InterruptedException {
        screenshot();
        DisplayAccess display = display();
        display.pointerPressed(x, y);
        // A finger's drag reaches the screen as many small moves.
        int steps = Math.max(Math.abs(toX - x), Math.abs(toY - y)) / 5;
        for (int i = 1; i <= steps; i++) {
            // Integer steps; the last one lands exactly on toX, toY.
            display.pointerDragged(x + (toX - x) * i / steps, y + (toY - y) * i / steps);
            settle();
        }
        display.pointerReleased(toX, toY);
        settle();
    }

    public static void key(int keyCode) throws InterruptedException {
        screenshot();
        display().keyPressed(keyCode);
        settle();
    }

    /** Waits until the host has handled the events that were sent to it. */
    private static void settle() throws InterruptedException {
        CountDownLatch handled = new CountDownLatch(1);
        // callSerially runs after the events queued before it, so the latch opens once they are
        // handled. The wait gives up silently after 10 s.
        TwistMidlet.mDisplay.callSerially(handled::countDown);
        handled.await(10, TimeUnit.SECONDS);
    }

    public static String printed() {
        return PRINTED.toString();
    }

    /** Presses the soft key of the current screen's command with this label. */
    public static void command(String label) throws Exception {
        Displayable screen = current();
        // The command list is read by reflection from Displayable.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        for (Object command : (Vector) getCommands.invoke(screen)) {
            // The first command whose label matches exactly is pressed.
            if (((Command) command).getLabel().equals(label)) {
                display().commandAction((Command) command, screen);
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    public static int pixel(Image image, int x, int y) {
        int[] argb = new int[1];
        image.getRGB(argb, 0, 1, x, y, 1, 1);
        return argb[0];
    }
}

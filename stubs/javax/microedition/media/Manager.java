/*
 * Stand-in for the MMAPI Manager, whose host version never returns a player: it opens the camera
 * stand-in (CapturePlayer) for capture://image and refuses any other locator.
 */
package javax.microedition.media;

import java.io.IOException;

public final class Manager {

    public static Player createPlayer(String locator) throws IOException, MediaException {
        if (!"capture://image".equals(locator)) {
            throw new MediaException("no player for " + locator);
        }
        return new CapturePlayer(System.getProperty(CapturePlayer.FOLDER_PROPERTY));
    }
}

/*
 * Stand-in for the device camera behind capture://image. It shows no viewfinder; each snapshot is
 * the next picture file (PNG or JPEG) of the folder that the system property camera.pictures
 * names, in name order, starting again after the last. With no folder or no picture in it,
 * getSnapshot throws MediaException.
 */
package javax.microedition.media;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.media.control.VideoControl;

class CapturePlayer implements Player, VideoControl {

    static final String FOLDER_PROPERTY = "camera.pictures";
    private final String mFolder;
    private int mState = UNREALIZED;
    private int mSnapshots;

    CapturePlayer(String folder) {
        mFolder = folder;
    }

    /**
     * imageType is ignored and the file's bytes come back as stored, whereas MMAPI encodes the
     * snapshot in the requested format.
     */
    public byte[] getSnapshot(String imageType) throws MediaException {
        File[] pictures = mFolder == null ? null : new File(mFolder).listFiles(
                (dir, name) -> name.toLowerCase().matches(".*\\.(png|jpe?g)"));
        if (pictures == null || pictures.length == 0) {
            throw new MediaException("no picture in " + FOLDER_PROPERTY + " folder " + mFolder);
        }
        Arrays.sort(pictures);
        try {
            return Files.readAllBytes(pictures[mSnapshots++ % pictures.length].toPath());
        } catch (IOException ex) {
            throw new MediaException(ex.toString());
        }
    }

    public Control getControl(String controlType) {
        return "VideoControl".equals(controlType) ? this : null;
    }

    public Control[] getControls() {
        return new Control[] {this};
    }

    public Object initDisplayMode(int mode, Object arg) {
        return null;
    }

    public void setDisplayLocation(int x, int y) {
    }

    public void setDisplaySize(int width, int height) {
    }

    public void setVisible(boolean visible) {
    }

    /**
     * These state methods set the state with no checks, unlike MMAPI, whose players throw
     * IllegalStateException once closed.
     */
    public void realize() {
        mState = REALIZED;
    }

    public void prefetch() {
        mState = PREFETCHED;
    }

    public void start() {
        mState = STARTED;
    }

    public void stop() {
        mState = PREFETCHED;
    }

    public void deallocate() {
        mState = REALIZED;
    }

    public void close() {
        mState = CLOSED;
    }

    public int getState() {
        return mState;
    }

    public long setMediaTime(long now) {
        return TIME_UNKNOWN;
    }

    public long getMediaTime() {
        return TIME_UNKNOWN;
    }

    public long getDuration() {
        return TIME_UNKNOWN;
    }

    public String getContentType() {
        return "image/png";
    }

    public void setLoopCount(int count) {
    }

    public void addPlayerListener(PlayerListener listener) {
    }

    public void removePlayerListener(PlayerListener listener) {
    }
}

/*
 * Static forwarders for MediaParser.InputReader reads and length, plus a cast to that reader type.
 * They also build WindowInsetsAnimation objects and their Bounds from the arguments given.
 */
package media;

import android.graphics.Insets;
import android.media.MediaParser;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.io.IOException;

public abstract class MediaParserHelper {
    /**
     * Returns the count actually read, which can be less than len, or -1 at the end of input.
     */
    public static int readBytes(MediaParser.InputReader reader, byte[] buf, int off, int len) throws IOException {
        return reader.read(buf, off, len);
    }
    public static long getReaderLength(MediaParser.InputReader reader) {
        // Returns -1 when the input length is unknown.
        return reader.getLength();
    }
    public static MediaParser.InputReader asInputReader(Object obj) {
        // Throws ClassCastException if obj is not an InputReader.
        return (MediaParser.InputReader) obj;
    }
    public static void noOp() {}
    public static WindowInsetsAnimation.Bounds createBounds(Insets lo, Insets hi) {
        return new WindowInsetsAnimation.Bounds(lo, hi);
    }
    /**
     * The duration argument is in milliseconds.
     */
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interp, long durationMs) {
        return new WindowInsetsAnimation(typeMask, interp, durationMs);
    }
}

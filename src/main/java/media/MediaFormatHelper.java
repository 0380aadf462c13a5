/*
 * Static wrappers that read MediaFormat values with fixed fallbacks when a key is absent. The
 * helper also builds codec PerformancePoint values and forwards styleable attribute data to
 * CoordinatorLayout. Each getter passes a default to the two-argument MediaFormat getter, so a
 * missing key returns that default instead of throwing. Callers can tell a missing key apart from
 * a stored one only when the default cannot occur as a real value.
 */
package media;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class MediaFormatHelper {

    /**
     * A missing key reads as 0, so it cannot be told apart from a stored 0.
     */
    public static int getIntegerByKey(MediaFormat fmt, String key) { return fmt.getInteger(key, 0); }

    /**
     * -1 marks absence for keys where 0 can be a real value.
     */
    public static int getPcmEncoding(MediaFormat fmt)  { return fmt.getInteger("exo-pcm-encoding",   -1); }
    public static int getBitrate(MediaFormat fmt)      { return fmt.getInteger(MediaFormat.KEY_BIT_RATE,       -1); }
    /**
     * Rotation falls back to 0, the same as an unrotated stream.
     */
    public static int getRotationDegrees(MediaFormat fmt) { return fmt.getInteger(MediaFormat.KEY_ROTATION,      0); }
    public static int getWidth(MediaFormat fmt)        { return fmt.getInteger(MediaFormat.KEY_WIDTH,          -1); }
    public static int getHeight(MediaFormat fmt)       { return fmt.getInteger(MediaFormat.KEY_HEIGHT,         -1); }
    public static int getChannelCount(MediaFormat fmt) { return fmt.getInteger(MediaFormat.KEY_CHANNEL_COUNT,  -1); }
    public static int getSampleRate(MediaFormat fmt)   { return fmt.getInteger(MediaFormat.KEY_SAMPLE_RATE,    -1); }
    public static int getMaxInputSize(MediaFormat fmt) { return fmt.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE,-1); }
    /**
     * Delay and padding fall back to 0, meaning no samples are trimmed.
     */
    public static int getEncoderDelay(MediaFormat fmt) { return fmt.getInteger(MediaFormat.KEY_ENCODER_DELAY,   0); }
    public static int getEncoderPadding(MediaFormat fmt) { return fmt.getInteger(MediaFormat.KEY_ENCODER_PADDING, 0); }
    public static int getCaptionServiceNumber(MediaFormat fmt) { return fmt.getInteger(MediaFormat.KEY_CAPTION_SERVICE_NUMBER, -1); }

    public static float getFrameRate(MediaFormat fmt) { return fmt.getFloat(MediaFormat.KEY_FRAME_RATE,        -1.0f); }
    /**
     * Falls back to 1.0, which is a square pixel.
     */
    public static float getPixelAspectRatio(MediaFormat fmt) { return fmt.getFloat("pixel-width-height-ratio-float", 1.0f); }

    /**
     * Long.MAX_VALUE marks absence because any real offset is smaller.
     */
    public static long getSubsampleOffsetUs(MediaFormat fmt)   { return fmt.getLong("subsample-offset-us-long", Long.MAX_VALUE); }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int w, int h, int fps) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(w, h, fps);
    }

    /**
     * Passes 0 as defStyleAttr and the given value as defStyleRes.
     */
    public static void saveStyleableAttributesStart(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleRes) {
        layout.saveAttributeDataForStyleable(context, attrs, set, a, 0, defStyleRes);
    }

    /**
     * The reverse of the start variant: the given defStyleAttr is passed with defStyleRes 0.
     */
    public static void saveStyleableAttributesEnd(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, attrs, set, a, defStyleAttr, 0);
    }

    public static void noOp() {}
}

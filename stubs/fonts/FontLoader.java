// Stand-in for AndroidX core's font loading callback owner (library internal).
package fonts;

import android.graphics.Typeface;

public final class FontLoader {
    public interface TypefaceCallback {
        void onTypefaceReady(Typeface typeface);
    }
}

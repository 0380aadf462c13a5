// Stand-in for AndroidX core's TypefaceCompatUtil.mmap as the emoji font loader calls it.
package app.typeface;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.ByteBuffer;

public final class FontFiles {
    public static ByteBuffer mapFile(Context context, Uri uri) {
        return TypefaceCompatUtil.mmap(context, null, uri);
    }
}

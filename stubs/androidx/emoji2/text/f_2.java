// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig (its metadata loader is package-private).
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class f_2 {
    /** Stand-in for FontRequestEmojiCompatConfig.FontRequestMetadataLoader. */
    public static class b_2 {
        /** Stand-in for EmojiCompat.MetadataRepoLoaderCallback: b = onLoaded, a = onFailed. */
        public interface Callback {
            void b(MetadataRepo metadataRepo);

            void a(Throwable throwable);
        }

        public final Context a;
        public final FontRequest request;
        public final Object d = new Object();
        public Callback h;

        public b_2(Context context, FontRequest request) {
            this.a = context;
            this.request = request;
        }

        /** retrieveFontInfo. */
        public FontsContractCompat.FontInfo c() throws Exception {
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(a, null, request);
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        /** cleanUp. */
        public void b() {
            // Only clears the callback; emoji2's cleanUp also unregisters its font observer, drops
            // its retry handler and shuts down its own executor.
            synchronized (d) {
                h = null;
            }
        }
    }
}

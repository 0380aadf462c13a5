// Stand-in for emoji2's R8 lambda class androidx.emoji2.text.e_2 (a non-public internal of the served emoji2 1.2.0).
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Sits in emoji2's package, so it reaches the background loader's package-private doLoad, which
 * the background-load task runs (emoji2's own code: default config, load on the executor, failure
 * to the callback).
 */
public final class e_2 {
    private e_2() {
    }

    public static void doLoad(Object loader, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        ((EmojiCompatInitializer.BackgroundDefaultLoader) loader).doLoad(callback, executor);
    }
}

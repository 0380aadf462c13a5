// Stand-in for Hilt's ApplicationContextModule (dagger.hilt.android.internal.modules; Hilt is not served): holds the application context.
package s8;

import android.content.Context;

public final class a_2 {
    public final Context a;

    public a_2(Context context) {
        this.a = context;
    }
}

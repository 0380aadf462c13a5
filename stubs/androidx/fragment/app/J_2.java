// Stand-in for AndroidX fragment's FragmentTransition (package-private there): calls the shared element callback.
package androidx.fragment.app;

import android.view.View;

import androidx.collection.ArrayMap;
import androidx.core.app.SharedElementCallback;

import java.util.ArrayList;
import java.util.List;

public final class J_2 {
    public static void a(Fragment inFragment, Fragment outFragment, boolean isPop, ArrayMap<?, ?> sharedElements) {
        SharedElementCallback callback = isPop ? outFragment.getEnterTransitionCallback() : inFragment.getEnterTransitionCallback();
        if (callback != null) {
            List<View> views = new ArrayList<>();
            List<String> names = new ArrayList<>();
            if (sharedElements != null) {
                for (int i = 0; i < sharedElements.size(); i++) {
                    names.add(String.valueOf(sharedElements.keyAt(i)));
                    views.add((View) sharedElements.valueAt(i));
                }
            }
            // Always reports the end; FragmentTransition takes an isStart flag and then calls
            // onSharedElementStart.
            callback.onSharedElementEnd(names, views, null);
        }
    }
}

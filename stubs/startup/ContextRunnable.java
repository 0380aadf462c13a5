// Stand-in for AndroidX ProfileInstaller's writeInBackground lambda (package-private there): writes the profile.
package startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProfileInstaller.writeProfile(context);
    }
}

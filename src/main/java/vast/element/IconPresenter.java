/*
 * Presenter for a VAST icon that times the icon against its offset. onContentStartedToLoad records
 * the start time. onContentLoaded first runs the base handling, then posts a task on the handler
 * once whatever is left of the offset since that start has passed. The scheduled flag allows only
 * one such post per presenter. Clicks are sent to the icon's click-through URL, whatever argument
 * arrives.
 */
package vast.element;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.runnables.TaskRunnable;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.browser.VastWebComponentSecurityPolicy;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.VastIconScenario;
import com.smaato.sdk.video.vast.widget.element.VastElementErrorCodeStrategy;
import com.smaato.sdk.video.vast.widget.element.VastElementPresentationManager;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public class IconPresenter extends VastElementPresenterImpl {

    @NonNull
    public final AnimationHelper animation;

    @NonNull
    public final VastIconScenario icon;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * presenter.
     */
    public final Handler handler = new Handler();
    public boolean scheduled = false;
    /**
     * Stays 0 if loading finishes without a recorded start; elapsed time is then the whole uptime,
     * so the delay clamps to 0.
     */
    public long startTime = 0;

    public IconPresenter(@NonNull Logger logger, @NonNull VastElementPresentationManager vastElementPresentationManager, @NonNull VastWebComponentSecurityPolicy vastWebComponentSecurityPolicy, @NonNull VastElementErrorCodeStrategy vastElementErrorCodeStrategy, @NonNull VastIconScenario vastIconScenario, @NonNull AnimationHelper animationHelper, long time) {
        super(logger, vastElementPresentationManager, vastWebComponentSecurityPolicy, vastElementErrorCodeStrategy);
        this.icon = Objects.requireNonNull(vastIconScenario);
        this.animation = Objects.requireNonNull(animationHelper);
    }

    @Override // com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl
    public final void onClicked(String str) {
        IconClicks iconClicks = this.icon.iconClicks;
        // The incoming argument is ignored; with no iconClicks the base receives null.
        super.onClicked(iconClicks == null ? null : iconClicks.iconClickThrough);
    }

    @Override // com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl
    public final void onContentLoaded() {
        super.onContentLoaded();
        TaskRunnable task = new TaskRunnable(this, 2);
        Threads.ensureHandlerThread(handler);
        // Stops repeated load callbacks from posting again; nothing shown here resets the flag.
        if (this.scheduled) {
            return;
        }
        // Example: offset 5000 ms and loading took 1200 ms gives a 3800 ms delay; if loading took
        // 6000 ms the delay is 0.
        this.scheduled = true;
        // Wait out the rest of the icon's offset, counted from when loading started.
        handler.postDelayed(task, Math.max(this.icon.offset - (SystemClock.uptimeMillis() - this.startTime), 0L));
    }

    @Override // com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl
    public final void onContentStartedToLoad() {
        // Uptime clock, so the elapsed time does not jump when the wall clock changes.
        this.startTime = SystemClock.uptimeMillis();
    }
}

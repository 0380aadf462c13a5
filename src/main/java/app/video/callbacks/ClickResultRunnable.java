/*
 * Runnable that reports a click's outcome to the enclosing VAST video player presenter: action 0
 * calls onClickSuccess and any other value calls onClickFailure. StartClickConsumer builds one
 * with each of 0 and 1 and gives them to ClickHandler as its success and failure callbacks.
 */
package app.video.callbacks;

import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;

public final class ClickResultRunnable implements Runnable {
    public final int action;
    public final VastVideoPlayerPresenter$b presenterCallback;

    public ClickResultRunnable(VastVideoPlayerPresenter$b presenterCallback, int eventAction) {
        this.action = eventAction;
        this.presenterCallback = presenterCallback;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.presenterCallback.this$0.onClickSuccess();
                return;
            default:
                this.presenterCallback.this$0.onClickFailure();
                return;
        }
    }
}

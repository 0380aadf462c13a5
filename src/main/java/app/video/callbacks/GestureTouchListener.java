/*
 * Touch listener that forwards each touch, with the shared GestureDetector, the view and the
 * event, to a static handler chosen by the action code. Code 0 goes to VideoPlayerView, 1 to
 * RichMediaWebView and any other value to VastElementView. The handler's boolean becomes the
 * onTouch result, which tells Android whether the touch was consumed.
 */
package app.video.callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int action;

    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector, int eventAction) {
        this.action = eventAction;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.action) {
            case 0:
                return VideoPlayerView.h(this.detector, view, motionEvent);
            case 1:
                return RichMediaWebView.a(this.detector, view, motionEvent);
            default:
                return VastElementView.b(this.detector, view, motionEvent);
        }
    }
}

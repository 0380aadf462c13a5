/*
 * Binds a RewardedAdEventListenerNotifications instance and a selector, so that a later accept
 * call passes the accepted EventListener to one of that class's static helpers, with the instance
 * first. Selectors 0 to 4 pick g, b, e, d and h, and any other value calls a. The choice is fixed
 * per instance, so one consumer can be applied to several listeners in turn, each getting the same
 * notification.
 */
package app.ads.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;

/**
 * Passes a rewarded event listener to one of the notification handlers, selected by {@code kind}.
 */
public final class RewardedNotificationConsumer implements Consumer {
    /**
     * Values outside 0 to 4, including negatives, fall through to the default helper.
     */
    public final int kind;
    public final RewardedAdEventListenerNotifications notifications;

    public RewardedNotificationConsumer(RewardedAdEventListenerNotifications notifications, int kind) {
        this.kind = kind;
        this.notifications = notifications;
    }

    @Override
    public final void accept(Object object) {
        // Each case casts the accepted value to EventListener, so passing anything else fails with
        // ClassCastException here.
        switch (this.kind) {
            case 0:
                RewardedAdEventListenerNotifications.g(this.notifications, (EventListener) object);
                return;
            case 1:
                RewardedAdEventListenerNotifications.b(this.notifications, (EventListener) object);
                return;
            case 2:
                RewardedAdEventListenerNotifications.e(this.notifications, (EventListener) object);
                return;
            case 3:
                RewardedAdEventListenerNotifications.d(this.notifications, (EventListener) object);
                return;
            case 4:
                RewardedAdEventListenerNotifications.h(this.notifications, (EventListener) object);
                return;
            default:
                RewardedAdEventListenerNotifications.a(this.notifications, (EventListener) object);
                return;
        }
    }

}

/*
 * Runs one slot's auction under a per-round request id. Each loadAd draws a fresh UUID, and
 * endAuction and endPostBid act only for the current id, so a timeout from an earlier round does
 * nothing. Two countdowns and two once-only flags make the bidding and post-bid phases each end
 * exactly once, whether the end comes from the last answer or from a timeout. Results land in
 * bidResults and postBidResults, and the winner is picked by price across both maps. The analytics
 * switches are static, so every instance shares them.
 */
package com.zalbeto.ads;

import android.content.Context;
import android.util.Pair;

import com.zalbeto.ads.api.JSONBidding;
import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.api.bidder.AppBidderResult;
import com.zalbeto.ads.api.bidder.Bidder;
import com.zalbeto.ads.api.models.JSONBaseBidder;
import com.zalbeto.ads.api.models.JSONBidder;
import com.zalbeto.ads.api.models.JSONPostBidder;
import com.zalbeto.ads.interfaces.AdEvents;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The auction of one ad slot. loadAd asks every configured bidder for a bid (BidRequestTask),
 * waits for all answers or the settings' timeout, lets the post-bidders try to beat the best
 * price (PostBidRequestTask), then loads the best result (BidLoadTask); a failed load falls to the
 * next result (NextWinnerLoadTask) and the flow ends in FindAdFlowEndedTask, which keeps the
 * loaded result as currentResult and calls startLoading to hand it to the caller.
 */
public class AppBidder {
    /**
     * When this boolean param is on, post-bid ends at the first post-bidder completion that finds
     * postBidResults non-empty, without waiting for the rest.
     */
    public static final String STOP_ON_FIRST_POST_BIDDER_RESULT_PARAM_KEY = "APPBIDDER_STOP_ON_FIRST_POST_BIDDER_RESULT";
    public static final String BIDDING_ANALYTICS_EVENTS_PARAM_KEY = "APPBIDDER_BIDDING_ANALYTICS_EVENTS";
    /**
     * Prefix that instantiateBidder tries when a name doesn't resolve as given, so configs may
     * hold simple class names.
     */
    public static final String BIDDER_PACKAGE = "com.zalbeto.ads.api.bidder.";

    /**
     * Which bidding events go to analytics, from the comma separated event names of the
     * APPBIDDER_BIDDING_ANALYTICS_EVENTS param (read at each AppBidder construction).
     */
    public static volatile boolean analyticsEnabled;
    public static volatile boolean reportBidRequestSent;
    public static volatile boolean reportBidResponseReceived;
    public static volatile boolean reportLoadAdStarted;
    public static volatile boolean reportLoadAdEnded;
    public static volatile boolean reportPostBidFlowEnded;

    /**
     * Loaded results kept outside a running auction, by ad unit id, with the time they were
     * stored; AdSdk.destroy destroys their bidders.
     */
    public static final Map<String, Pair<AppBidderResult, Long>> cachedResults = new ConcurrentHashMap<>();

    public final WeakReference<Context> contextRef;
    public final JSONBidding settings;
    /**
     * Replaced by each loadAd; a phase-ending call carrying any other id is ignored.
     */
    public volatile String requestId;
    /**
     * Set only by destroy. Once set, loadAd answers null at once, and a flow still running ends
     * with no winner.
     */
    public volatile boolean isStopped;
    /** Bids of the running auction, in arrival order. */
    public final List<AppBidderResult> bidResults = Collections.synchronizedList(new ArrayList<AppBidderResult>());
    /** Post-bid results of the running auction, by post-bidder index. */
    public final Map<Integer, AppBidderResult> postBidResults = new ConcurrentHashMap<>();
    /** Best bid price of the auction, which a post-bid result has to beat. */
    public volatile double priceToBeat;
    /** The result of the last ended flow; null when it had no fill. */
    public volatile AppBidderResult currentResult;

    /**
     * Number of bidders of the round still to answer; the bidding phase ends when it reaches zero
     * or below.
     */
    private final AtomicInteger pendingBidders = new AtomicInteger();
    private final AtomicInteger pendingPostBidders = new AtomicInteger();
    /**
     * Both flags start true, so a phase-ending call made before any loadAd does nothing. loadAd
     * sets them false, and the first compareAndSet back to true wins.
     */
    private final AtomicBoolean auctionEnded = new AtomicBoolean(true);
    private final AtomicBoolean postBidEnded = new AtomicBoolean(true);
    /**
     * Pending timeouts of the current round, canceled at the next loadAd, at the end of post-bid
     * and on destroy.
     */
    private final List<BidTask> timeoutTasks = Collections.synchronizedList(new ArrayList<BidTask>());
    /**
     * Replaced by a fresh synchronized list each round and handed to that round's tasks;
     * startLoading later walks these lists to release bidders that did not win.
     */
    private List bidders = new ArrayList();
    private List responses = new ArrayList();
    private AdEvents listener;
    private LoadDoneListener callback;
    private long requestTime;
    private int refreshCount;
    private boolean interactive;

    public AppBidder(Context context, JSONBidding settings) {
        this.contextRef = new WeakReference<>(context);
        this.settings = settings;
        // Each construction reads the param again and overwrites the static switches for every
        // instance.
        configureAnalytics(AdSdk.getStringParam(BIDDING_ANALYTICS_EVENTS_PARAM_KEY));
    }

    /**
     * Example: " load_ad_started , find_ad_flow_ended" turns on reportLoadAdStarted and
     * analyticsEnabled and turns the other four off. Null or empty input turns all six off. Names
     * must match exactly after trimming, including case.
     */
    public static void configureAnalytics(String events) {
        List<String> names = new ArrayList<>();
        if (StringChecks.isNonEmpty(events)) {
            for (String name : events.split(",")) {
                names.add(name.trim());
            }
        }
        reportBidRequestSent = names.contains("bid_request_sent");
        reportBidResponseReceived = names.contains("bid_response_received");
        reportLoadAdStarted = names.contains("load_ad_started");
        reportLoadAdEnded = names.contains("load_ad_ended");
        reportPostBidFlowEnded = names.contains("post_bid_flow_ended");
        analyticsEnabled = names.contains("find_ad_flow_ended");
    }

    /**
     * A null config logs its class name as "null" instead of failing.
     */
    public static void logBidder(JSONBaseBidder config, String message, String requestId) {
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + requestId + ", bidder "
                + (config != null ? config.getClassname() : null) + ": " + message);
    }

    /**
     * A new bidder of the named class (a simple name is looked up in the bidder package), or null
     * when it can't be made.
     */
    public static Bidder instantiateBidder(String classname) {
        if (StringChecks.isEmpty(classname)) {
            return null;
        }
        try {
            Class<?> cls;
            try {
                // The name is tried as given first, and only a missing class is retried under
                // BIDDER_PACKAGE, so "XBidder" becomes com.zalbeto.ads.api.bidder.XBidder.
                cls = Class.forName(classname);
            } catch (ClassNotFoundException e) {
                cls = Class.forName(BIDDER_PACKAGE + classname);
            }
            // Needs an accessible no-argument constructor; an instance that is not a Bidder yields
            // null.
            Object instance = cls.getDeclaredConstructor().newInstance();
            return instance instanceof Bidder ? (Bidder) instance : null;
        } catch (Throwable t) {
            AdSdk.log(LogLevel.DEBUG, AppBidder.class, t);
            return null;
        }
    }

    /**
     * Starts an auction. The callback gets the loaded result (or null) once the flow ends; the
     * listener gets the loaded interstitial and the click, show and dismiss events.
     */
    public void loadAd(int refreshCount, AdEvents listener, LoadDoneListener callback) {
        // A stopped instance answers with (null, false) at once, while startLoading answers with
        // (result, true) when a flow ends.
        if (isStopped) {
            if (callback != null) {
                callback.onLoadDone(null, false);
            }
            return;
        }
        final String round = UUID.randomUUID().toString();
        // Round state is reset under the instance lock, so two loadAd calls cannot interleave
        // their resets. Old timeouts are canceled first so they cannot fire into the new round.
        synchronized (this) {
            cancelTimeouts();
            this.requestId = round;
            this.refreshCount = refreshCount;
            // The first load of a slot is the one a user waits for; refreshes are not.
            this.interactive = refreshCount == 0;
            this.listener = listener;
            this.callback = callback;
            this.requestTime = System.currentTimeMillis();
            // Tasks of an earlier round keep the lists they were handed and do not write into
            // these new ones.
            this.bidders = Collections.synchronizedList(new ArrayList());
            this.responses = Collections.synchronizedList(new ArrayList());
            this.priceToBeat = 0;
            bidResults.clear();
            postBidResults.clear();
            auctionEnded.set(false);
            postBidEnded.set(false);
        }
        List<JSONBidder> configs = settings != null && settings.getBidders() != null ? settings.getBidders() : new ArrayList<JSONBidder>();
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + round + ", auction starts with " + configs.size() + " bidders");
        // With no bidders the auction ends at once and moves to post-bid with a price to beat of
        // 0.
        if (configs.isEmpty()) {
            endAuction(round);
            return;
        }
        // Set before any task starts; otherwise a fast answer could drive the count from 0 to -1
        // and end the auction early.
        pendingBidders.set(configs.size());
        // A bidder that never answers is left behind once the timeout passes.
        scheduleTimeout(round, settings.getTimeout(), false);
        for (JSONBidder config : configs) {
            new BidRequestTask(this, config, refreshCount, interactive, bidders).execute();
        }
    }

    /** Called once per bidder of the running auction, whatever its answer. */
    public void onBidderCompleted() {
        // Example: with three bidders, the third completion brings the count to 0 and ends the
        // auction. Any later call finds auctionEnded already set and does nothing.
        if (pendingBidders.decrementAndGet() <= 0) {
            endAuction(requestId);
        }
    }

    /** Called once per post-bidder, whatever its answer. */
    public void onPostBidderCompleted() {
        // Example: with the stop param on and three post-bidders, the first completion that finds
        // a stored post-bid result ends the phase. The remaining completions then find
        // postBidEnded set and do nothing.
        if (pendingPostBidders.decrementAndGet() <= 0
                || (AdSdk.getBooleanParam(STOP_ON_FIRST_POST_BIDDER_RESULT_PARAM_KEY) && !postBidResults.isEmpty())) {
            endPostBid(requestId);
        }
    }

    private void endAuction(String round) {
        if (round == null || !round.equals(requestId) || !auctionEnded.compareAndSet(false, true)) {
            return;
        }
        AppBidderResult best = getBestResult();
        // The best price so far becomes the bar the post-bidders must beat; it is 0 when there
        // were no bids.
        priceToBeat = best != null ? best.price : 0;
        List<JSONPostBidder> postBidders = settings != null && settings.getPostBidders() != null ? settings.getPostBidders() : new ArrayList<JSONPostBidder>();
        if (isStopped || postBidders.isEmpty()) {
            endPostBid(round);
            return;
        }
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + round + ", post-bid starts, price to beat: " + priceToBeat);
        pendingPostBidders.set(postBidders.size());
        // The post-bid timeout is the largest unit timeout plus the bidding timeout. Example:
        // units of 2000 and 3000 ms with a 1500 ms bidding timeout give 4500 ms.
        long postBidTimeout = 0;
        for (JSONPostBidder postBidder : postBidders) {
            postBidTimeout = Math.max(postBidTimeout, postBidder.getAdUnitTimeout());
        }
        scheduleTimeout(round, postBidTimeout + (settings != null ? settings.getTimeout() : 0), true);
        for (JSONPostBidder postBidder : postBidders) {
            new PostBidRequestTask(this, postBidder, refreshCount, interactive, responses).execute();
        }
    }

    private void endPostBid(String round) {
        if (round == null || !round.equals(requestId) || !postBidEnded.compareAndSet(false, true)) {
            return;
        }
        // Cancels every timeout of the round, including the bidding one when the auction ended
        // before it fired.
        cancelTimeouts();
        // A stopped instance hands a null winner to the load task instead of skipping it.
        AppBidderResult winner = isStopped ? null : getBestResult();
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + round + ", winner: " + winner);
        new BidLoadTask(this, winner, bidders, responses, callback, listener, requestTime, refreshCount).execute();
    }

    private void scheduleTimeout(final String round, long timeoutMillis, final boolean postBid) {
        BidTask timeout = new BidTask() {
            @Override
            public void doTask() {
                AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + round + (postBid ? ", post-bid" : ", bidding") + " timed out");
                if (postBid) {
                    endPostBid(round);
                } else {
                    endAuction(round);
                }
            }
        };
        timeoutTasks.add(timeout);
        // The delay is clamped before the int cast, so a negative timeout becomes 0 and
        // 3,000,000,000 ms becomes 2,147,483,647.
        timeout.exec((int) Math.max(0, Math.min(Integer.MAX_VALUE, timeoutMillis)));
    }

    private void cancelTimeouts() {
        // Iterating a synchronized list requires holding its lock, which also blocks adds during
        // the loop.
        synchronized (timeoutTasks) {
            for (BidTask task : timeoutTasks) {
                task.cancel();
            }
            timeoutTasks.clear();
        }
    }

    private List<AppBidderResult> allResults() {
        List<AppBidderResult> all;
        // The copy is taken under the list's lock because iterating needs it. Post-bid results are
        // appended after the bids, so when prices are equal a bid comes first.
        synchronized (bidResults) {
            all = new ArrayList<>(bidResults);
        }
        all.addAll(postBidResults.values());
        return all;
    }

    /** The highest priced result of the auction (the earliest on a tie), or null. */
    public AppBidderResult getBestResult() {
        AppBidderResult best = null;
        for (AppBidderResult result : allResults()) {
            // The strict comparison keeps the first of several equal prices, and entries without a
            // bidder are skipped. Example: prices 1.2, 1.5, 1.5 pick the first 1.5.
            if (result != null && result.bidder != null && (best == null || result.price > best.price)) {
                best = result;
            }
        }
        return best;
    }

    /**
     * The best result still held that is not priced above the given one (the one that failed),
     * or null when none is left.
     */
    public AppBidderResult getNextResult(AppBidderResult after) {
        AppBidderResult next = null;
        for (AppBidderResult result : allResults()) {
            // An equally priced result other than the failed one stays eligible. Example: with
            // 1.5, 1.5 and 1.0, a failed first 1.5 gives the second 1.5.
            if (result != null && result != after && result.bidder != null
                    && (after == null || result.price <= after.price)
                    && (next == null || result.price > next.price)) {
                next = result;
            }
        }
        return next;
    }

    /**
     * End of a flow: the bidders that did not win are told and released, then the callback gets
     * the kept result (null without fill).
     */
    public void startLoading(List bidders, List responses, LoadDoneListener callback) {
        AppBidderResult winner = currentResult;
        // Both lists are copied under their own locks and walked outside them, so loss notices and
        // destroy calls run without holding those locks.
        List<Object> used = new ArrayList<>();
        if (bidders != null) {
            synchronized (bidders) {
                used.addAll(bidders);
            }
        }
        if (responses != null) {
            synchronized (responses) {
                used.addAll(responses);
            }
        }
        for (Object object : used) {
            // Only Bidder entries other than the winner's bidder are released, and other objects
            // are ignored. With no winner every bidder is destroyed and none gets a loss notice.
            if (object instanceof Bidder && (winner == null || object != winner.bidder)) {
                Bidder loser = (Bidder) object;
                if (winner != null && winner.bidder != null) {
                    loser.notifyLoss(winner.price, winner.bidder.getNetworkName());
                }
                loser.destroy();
            }
        }
        if (callback != null) {
            // true marks a finished flow, even when the winner is null.
            callback.onLoadDone(winner, true);
        }
    }

    public void destroy() {
        // The stop flag is set first, so a running flow that reaches endAuction or endPostBid
        // afterwards ends with no winner.
        isStopped = true;
        cancelTimeouts();
        AppBidderResult result = currentResult;
        // currentResult is cleared before its bidder is destroyed, so readers from this point see
        // null. The static cachedResults is left as it is.
        currentResult = null;
        if (result != null && result.bidder != null) {
            result.bidder.destroy();
        }
        bidResults.clear();
        postBidResults.clear();
    }

    @Override
    public String toString() {
        return "AppBidder{requestId=" + requestId + ", settings=" + settings + ", events=" + Arrays.asList(reportBidRequestSent, reportBidResponseReceived, reportLoadAdStarted, reportLoadAdEnded, reportPostBidFlowEnded, analyticsEnabled) + "}";
    }
}

/*
 * Acts as the common gate that subclasses run first through super.getBid. It starts the network if
 * needed, then checks the device country against include and exclude lists read from SDK
 * parameters. Only when both checks pass does it store the request's context, bidder config,
 * request id and refresh count. A false return means bidListener has already been told of the
 * failure. destroy marks the bidder as destroyed and stops its handler, and subclasses rely on
 * isDestroyed and the stored fields.
 */
package com.zalbeto.ads.api.bidder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.BidResponseListener2;
import com.zalbeto.ads.StringChecks;
import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.api.models.JSONBidder;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DefaultSimpleBidder implements SimpleBidder
{
    public static final String INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX = "_INCLUDED_COUNTRIES_PARAM_KEY";
    public static final String EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX = "_EXCLUDED_COUNTRIES_PARAM_KEY";

    /**
     * Held weakly so the bidder does not keep a Context alive. replaceContext swaps it without
     * another bid.
     */
    protected WeakReference<Context> context;
    protected HandlerThread        handlerThread;
    protected Handler              handler;

    protected JSONBidder jsonBidder;
    protected int             refreshCount;
    protected String          requestId;
    protected double price;

    /**
     * Shared with the subclass listeners, so each bidder logs at most one real impression.
     */
    protected final AtomicBoolean impressionFired = new AtomicBoolean(false);

    protected double minFloor = -1;
    protected boolean winNotified = false;
    protected boolean isDestroyed;

    @Override public void destroy()
    {
        isDestroyed = true;

        // The thread is quit only when a handler exists, so any subclass that uses them must set
        // both together.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);// cancel pending callbacks
            handlerThread.quit();
        }
    }

    @Override public void replaceContext(final Context context)
    {
        this.context = new WeakReference<Context>(context);
    }

    @Override public boolean getBid(final Context context, final JSONBidder jsonBidder,
                                    @NonNull final BidResponseListener2 bidListener, final long timeout, final String requestId, int refreshCount)
            throws PackageManager.NameNotFoundException
    {
        if (!isInitialized())
        {
            initialize();
            // The flag is checked again after initialize(), which can start work without finishing
            // it. If it is still false, the request counts as a configuration error.
            if (!isInitialized())
            {
                bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
                return false;
            }
        }
        final String countryIso = AdSdk.countryIso;
        // Country filtering is skipped entirely when the country is unknown or empty.
        if (StringChecks.isNonEmpty(countryIso))
        {
            // The key uses Class.toString, e.g. "class
            // com.zalbeto.ads.api.bidder.DTBidder_INCLUDED_COUNTRIES_PARAM_KEY". The country is
            // lowercased before lookup.
            final String includedCountries = AdSdk.getStringParam(getClass() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX);
            if (StringChecks.isNonEmpty(includedCountries))
            {
                if (!StringChecks.containsCountry(includedCountries, countryIso.toLowerCase()))
                {
                    AdSdk.log(LogLevel.DEBUG, getClass().getSimpleName(), "Country: " + countryIso + " is not included: " + getClass().getSimpleName());
                    bidListener.onBidFailure(AdErrorCode.CANCELLED.toString());
                    return false;
                }
            }
            // Exclusion is checked after inclusion, so a country that appears in both lists is
            // still cancelled.
            final String excludedCountries = AdSdk.getStringParam(getClass() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX);
            if (StringChecks.isNonEmpty(excludedCountries))
            {
                if (StringChecks.containsCountry(excludedCountries, countryIso.toLowerCase()))
                {
                    AdSdk.log(LogLevel.DEBUG, getClass().getSimpleName(), "Country: " + countryIso + " is excluded: " + getClass().getSimpleName());
                    bidListener.onBidFailure(AdErrorCode.CANCELLED.toString());
                    return false;
                }
            }
        }

        // State is stored only after every check has passed, so a rejected call leaves the values
        // from the previous request untouched.
        this.refreshCount = refreshCount;
        this.context = new WeakReference<>(context);
        this.jsonBidder = jsonBidder;
        this.requestId = requestId;
        return true;
    }
}

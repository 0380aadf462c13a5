/*
 * Extends the base display settings with ad-unit, caching, refresh and non-interactive fields,
 * which Jackson fills from the named JSON keys after the no-argument constructor runs. equals
 * first checks the exact class, then calls super.equals for the base fields, then compares its own
 * eight fields. hashCode folds in the base hash the same way, so the two stay consistent.
 */
package com.zalbeto.ads.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class JSONBidder extends JSONBaseBidder{


	@JsonProperty("adType")
	private int adType;

	/**
	 * Starts true, so a JSON object without this key leaves the bidder participating, and only an
	 * explicit false turns it off.
	 */
	@JsonProperty("isParticipateInNonInteractive")
	private boolean isParticipateInNonInteractive=true;

	@JsonProperty("enableOnlyInNonInteractive")
	private boolean enableOnlyInNonInteractive;

	@JsonProperty("adUnitId")
	private String adUnitId;

	/**
	 * Kept in minutes as a long, and nothing in this class converts or bounds it.
	 */
	@JsonProperty("cachetime_in_minutes")
	private long cachetimeInMinutes;

	@JsonProperty("callapp_disable_refresh")
	private boolean callappDisableRefresh;

	@JsonProperty("refresh_interval")
	private int refreshInterval;

	@JsonProperty("is_refresh")
	private boolean isRefresh;


	public JSONBidder() {
	}

	public int getAdType() {
		return adType;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public long getCachetimeInMinutes() {
		return cachetimeInMinutes;

	}

	public boolean getEnableOnlyInNonInteractive() {
		return enableOnlyInNonInteractive;

	}

	public boolean getIsParticipateInNonInteractive() {
		return isParticipateInNonInteractive;
	}

	public int getRefreshInterval() {
		return refreshInterval;
	}

	public boolean isCallappDisableRefresh() {
		return callappDisableRefresh;
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setCachetimeInMinutes(long cachetimeInMinutes) {
		this.cachetimeInMinutes = cachetimeInMinutes;
	}

	public void setCallappDisableRefresh(boolean callappDisableRefresh) {
		this.callappDisableRefresh = callappDisableRefresh;
	}

	public void setEnableOnlyInNonInteractive(boolean enableOnlyInNonInteractive) {
		this.enableOnlyInNonInteractive = enableOnlyInNonInteractive;
	}

	public void setIsParticipateInNonInteractive(boolean participateInNonInteractive) {
		isParticipateInNonInteractive = participateInNonInteractive;
	}

	public void setRefresh(boolean refresh) {
		isRefresh = refresh;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// super.equals repeats the class check and compares the five base fields. Two bidders that
		// differ only in layout or multiplier are therefore unequal.
		if(!super.equals(o))
			return false;
		JSONBidder that = (JSONBidder) o;
		return adType == that.adType &&
				cachetimeInMinutes == that.cachetimeInMinutes &&
				callappDisableRefresh == that.callappDisableRefresh &&
				refreshInterval == that.refreshInterval &&
				isRefresh == that.isRefresh &&
				enableOnlyInNonInteractive == that.enableOnlyInNonInteractive &&
				isParticipateInNonInteractive == that.isParticipateInNonInteractive &&
				Objects.equals(adUnitId, that.adUnitId);
	}

	@Override
	public int hashCode() {
		// Including super.hashCode() gives equal bidders equal hashes, since equality also
		// requires equal base fields.
		return Objects.hash(super.hashCode(), adType, adUnitId, cachetimeInMinutes, callappDisableRefresh, refreshInterval, isRefresh, enableOnlyInNonInteractive, isParticipateInNonInteractive);
	}
}

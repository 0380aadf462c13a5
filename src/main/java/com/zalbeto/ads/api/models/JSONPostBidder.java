/*
 * Holds one post-bidder entry as Jackson maps it from the bidding config. Each field is bound by
 * its JsonProperty key and exposed through plain getters and setters, and the nested AdUnit holds
 * the per-unit entries.
 */
package com.zalbeto.ads.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A post-bidder entry of the bidding config: the network class, the ad units it tries (each with
 * its ad types and interactive rules), how long each unit may take, and the refresh settings of
 * its result. index orders the post-bidders and keys their results.
 */
public class JSONPostBidder extends JSONBaseBidder {

	@JsonProperty("index")
	private int index;

	/**
	 * Starts empty, so a config without adUnits yields an empty list rather than null; setAdUnits
	 * can still assign null.
	 */
	@JsonProperty("adUnits")
	private List<AdUnit> adUnits = new ArrayList<>();

	/**
	 * Used when the config has no adUnitTimeout key.
	 */
	@JsonProperty("adUnitTimeout")
	private long adUnitTimeout = 3000;

	@JsonProperty("callapp_disable_refresh")
	private boolean callappDisableRefresh;

	@JsonProperty("refresh_interval")
	private int refreshInterval;

	public JSONPostBidder() {
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<AdUnit> getAdUnits() {
		return adUnits;
	}

	public void setAdUnits(List<AdUnit> adUnits) {
		this.adUnits = adUnits;
	}

	public long getAdUnitTimeout() {
		return adUnitTimeout;
	}

	public void setAdUnitTimeout(long adUnitTimeout) {
		this.adUnitTimeout = adUnitTimeout;
	}

	public boolean isCallappDisableRefresh() {
		return callappDisableRefresh;
	}

	public void setCallappDisableRefresh(boolean callappDisableRefresh) {
		this.callappDisableRefresh = callappDisableRefresh;
	}

	public int getRefreshInterval() {
		return refreshInterval;
	}

	public void setRefreshInterval(int refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	/**
	 * One ad unit a post-bidder tries; only the first of multiAdType is requested.
	 */
	public static class AdUnit {
		@JsonProperty("adUnitId")
		private String adUnitId;

		/**
		 * Defaults to an empty array when the key is absent.
		 */
		@JsonProperty("multiAdType")
		private int[] multiAdType = new int[0];

		@JsonProperty("enableOnlyInNonInteractive")
		private boolean enableOnlyInNonInteractive;

		/**
		 * Defaults to true when the key is absent, while enableOnlyInNonInteractive defaults to
		 * false.
		 */
		@JsonProperty("isParticipateInNonInteractive")
		private boolean isParticipateInNonInteractive = true;

		public AdUnit() {
		}

		public String getAdUnitId() {
			return adUnitId;
		}

		public void setAdUnitId(String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public int[] getMultiAdType() {
			return multiAdType;
		}

		public void setMultiAdType(int[] multiAdType) {
			this.multiAdType = multiAdType;
		}

		public boolean getEnableOnlyInNonInteractive() {
			return enableOnlyInNonInteractive;
		}

		public void setEnableOnlyInNonInteractive(boolean enableOnlyInNonInteractive) {
			this.enableOnlyInNonInteractive = enableOnlyInNonInteractive;
		}

		public boolean getIsParticipateInNonInteractive() {
			return isParticipateInNonInteractive;
		}

		public void setIsParticipateInNonInteractive(boolean participateInNonInteractive) {
			this.isParticipateInNonInteractive = participateInNonInteractive;
		}
	}
}

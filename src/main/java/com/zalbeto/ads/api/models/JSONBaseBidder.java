/*
 * Holds display settings that Jackson fills from or writes to JSON through the annotated private
 * fields, after creating the object with the no-argument constructor. Integer constants list the
 * layout and animation codes. The setters store any int they get, so those codes are only a
 * convention. equals and hashCode cover the same five fields.
 */
package com.zalbeto.ads.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class JSONBaseBidder {
	/**
	 * Layout codes for the layout field are plain ints starting at 15, so renumbering one changes
	 * what stored JSON values mean.
	 */
	public static final int LAYOUT_CARD_SMALL_WITH_IMAGE=15;
	public static final int LAYOUT_CARD_SMALL_WITH_IMAGE_COLOR=17;
	public static final int LAYOUT_CARD_LARGE_COLOR=18;
	public static final int LAYOUT_CARD_SMALL_WITH_IMAGE_CONTRAST =19;
	public static final int LAYOUT_CARD_SMALL_WITH_ICON_AND_TEXT=20;
	public static final int LAYOUT_CARD_LARGE_BOTTOM=21;
	public static final int LAYOUT_CARD_LARGE_BOTTOM_WITH_ROUNDED_OUTLINE=22;
	public static final int LAYOUT_CARD_SMALL_WITH_BACKGROUND_AND_ROUNDED_OUTLINE=23;
	public static final int LAYOUT_CARD_SMALL_IN_LIST=24;
	public static final int LAYOUT_CARD_LARGE_BIG_BUTTON =25;
	public static final int LAYOUT_CARD_SMALL_WITH_MEDIA_ON_LEFT =26;
	public static final int LAYOUT_CARD_SMALL_WITH_MEDIA_ON_LEFT_ONE_DESC_LINE =27;
	public static final int LAYOUT_CARD_SMALL_WITH_MEDIA_ON_RIGHT=28;
	public static final int LAYOUT_LARGE_CARD_BIG_BUTTON_MONTSERRAT =29;
	public static final int LAYOUT_SMALL_CARD_BIG_BUTTON_MONTSERRAT =30;
	public static final int LAYOUT_CARD_SMALL_IN_LIST_RECT=31;

	@JsonProperty("animation")
	private int animation;
	@JsonProperty("classname")
	private String classname;
	@JsonProperty("layout")
	private int layout;
	@JsonProperty("mediaMaxHeight")
	private int mediaMaxHeight=0;

	/**
	 * Animation codes for the animation field run from 1 to 3 here and continue with 4 and 5
	 * further down.
	 */
	public static final int ANIMATION_SLIDE=1;
	public static final int NO_ANIMATION=2;
	public static final int ANIMATION_FLIP=3;

	/**
	 * SOURCE retention drops these markers at compile time, so neither Jackson nor the setters
	 * check the values at run time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface AdItemLayout {}

	@Retention(RetentionPolicy.SOURCE)
	public @interface AdItemAnimation {}

	/**
	 * Defaults to 1 when the key is absent from the JSON.
	 */
	@JsonProperty("multiplier")
	private double multiplier=1;
	public void setLayout(@AdItemLayout int layout) {
		this.layout = layout;
	}


	public static final int ANIMATION_EXPAND_AND_FLIP =4;
	public static final int ANIMATION_BLINK =5;

	public JSONBaseBidder() {
	}


	public int getAnimation() {
		return animation;
	}

	public String getClassname() {
		return classname;
	}

	public int getLayout() {
		return layout;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public int getMediaMaxHeight() {

		return mediaMaxHeight;
	}

	public void setMediaMaxHeight(int mediaMaxHeight) {
		this.mediaMaxHeight = mediaMaxHeight;
	}

	public void setAnimation(@AdItemAnimation int animation) {
		this.animation = animation;
	}

	public void setMultiplier(double multiplier) {
		this.multiplier = multiplier;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// getClass rather than instanceof means a JSONBidder never equals a plain JSONBaseBidder,
		// which keeps equality symmetric across the two classes.
		if (o == null || getClass() != o.getClass()) return false;
		JSONBaseBidder that = (JSONBaseBidder) o;
		// Double.compare treats two NaN multipliers as equal and treats 0.0 and -0.0 as different,
		// unlike ==.
		return layout == that.layout &&
				animation == that.animation &&
				mediaMaxHeight == that.mediaMaxHeight &&
				Double.compare(that.multiplier, multiplier) == 0 &&
				Objects.equals(classname, that.classname);
	}

	public double getMultiplier() {
		return multiplier;
	}

	@Override
	public int hashCode() {
		return Objects.hash(classname, layout, animation, mediaMaxHeight, multiplier);
	}
}

/*
 * Holds Android resource identifiers as int constants, with one nested holder class per resource
 * kind, so other code can refer to layouts, views, colors and other resources by name. Some fields
 * are compile-time constants. Others are blank finals set in static blocks or copied from R.anim,
 * and those are read at run time when their holder class is first initialized. The styleable
 * holder builds an attribute array from attr and pairs it with an index constant, so both must be
 * changed together.
 */
package com.zalbeto;

/**
 * The private constructor and the static nested holders mean the class is never instantiated.
 * Callers write paths such as ResourceIds.layout.dialog_rating.
 */
public final class ResourceIds {
	private ResourceIds() {}

	public static final class anim {
		private anim() {}
		/**
		 * This is a blank final and is not a constant variable, so no switch case label can use
		 * it. Its value is fixed when this holder class is first initialized.
		 */
		public static final int slide_down;

		static {
			// 2130772023 (0x7f010037) can't be kept: aapt v1 reserves type 0x01 for attr.
			slide_down = R.anim.slide_down;
		}
	}

	/**
	 * Both fields are set in the static block rather than at declaration. A caller therefore reads
	 * them at run time, and no compiler copies them into another class's bytecode.
	 */
	public static final class array {
		private array() {}
		public static final int languageEntries;
		public static final int languageValues;

		static {
			// The two values differ by one, and the names suggest a parallel pair of display
			// entries and stored values. Keep their entry lists the same length and in the same
			// order if the resources are edited.
			languageEntries = 2130903044;
			languageValues = 2130903045;
		}
	}

	public static final class attr {
		private attr() {}
		/**
		 * styleable.MaxHeightLayout holds this id as its only element.
		 */
		public static final int maxHeight = 2130969486;
	}

	/**
	 * Fields with an initializer are constant variables that compilers inline into callers, so
	 * changing one needs callers recompiled. Fields left blank are assigned in the static block
	 * below and read through this class.
	 */
	public static final class color {
		private color() {}
		/**
		 * The base id 2131099678 sits one below ad_background_dark (2131099679) and two below
		 * ad_background_light (2131099680). The same base, dark, light ordering repeats for the
		 * blink background and blink CTA entries.
		 */
		public static final int ad_background;
		public static final int ad_background_dark = 2131099679;
		public static final int ad_background_light = 2131099680;
		public static final int ad_colorPrimary;
		public static final int ad_colorPrimaryDark = 2131099682;
		public static final int ad_colorPrimaryLight = 2131099683;
		public static final int ad_grey_dark = 2131099684;
		public static final int ad_grey_light = 2131099685;
		public static final int ad_native_ad_blink_background;
		public static final int ad_native_ad_blink_background_dark = 2131099687;
		public static final int ad_native_ad_blink_background_light = 2131099688;
		public static final int ad_native_ad_blink_cta;
		public static final int ad_native_ad_blink_cta_dark = 2131099690;
		public static final int ad_native_ad_blink_cta_light = 2131099691;
		public static final int ad_native_ad_cta_background;
		public static final int ad_native_ad_cta_text;
		public static final int ad_native_ad_cta_text_dark = 2131099694;
		public static final int ad_ripple_color = 2131099695;
		public static final int ad_snack_background;
		public static final int ad_snack_background_dark = 2131099697;
		public static final int ad_text_color;
		public static final int ad_title_color;
		public static final int ad_transparent;
		public static final int ad_transparent_background = 2131099701;
		public static final int ad_white = 2131099702;
		public static final int black = 2131099714;
		public static final int mid_gray = 2131100505;
		public static final int purple_500 = 2131100585;
		public static final int purple_700 = 2131100586;
		public static final int teal_200 = 2131100610;
		public static final int teal_700 = 2131100611;
		public static final int text_black = 2131100613;
		public static final int transparent = 2131100617;
		public static final int white = 2131100633;

		static {
			// These assignments cover every blank final declared above in this class. Java
			// requires each blank static final to be assigned exactly once before the initializer
			// finishes, so removing a line here fails compilation.
			ad_background = 2131099678;
			ad_colorPrimary = 2131099681;
			ad_native_ad_blink_background = 2131099686;
			ad_native_ad_blink_cta = 2131099689;
			ad_native_ad_cta_background = 2131099692;
			ad_native_ad_cta_text = 2131099693;
			ad_snack_background = 2131099696;
			ad_text_color = 2131099698;
			ad_title_color = 2131099699;
			ad_transparent = 2131099700;
		}
	}

	/**
	 * Every field here has an initializer, so they are all compile-time constants. In the
	 * dimen_N_dp names, N is sorted as text, not by number: dimen_1_dp (2131166009) comes after
	 * dimen_18_dp (2131166008).
	 */
	public static final class dimen {
		private dimen() {}
		public static final int ad_row_padding_left_right = 2131165927;
		public static final int cta_button_elevation = 2131165950;
		public static final int cta_button_padding_sides = 2131165951;
		public static final int dimen_10_dp = 2131166002;
		public static final int dimen_11_dp = 2131166003;
		public static final int dimen_12_dp = 2131166004;
		public static final int dimen_13_dp = 2131166005;
		public static final int dimen_14_dp = 2131166006;
		public static final int dimen_16_dp = 2131166007;
		public static final int dimen_18_dp = 2131166008;
		public static final int dimen_1_dp = 2131166009;
		public static final int dimen_20_dp = 2131166010;
		public static final int dimen_22_dp = 2131166011;
		public static final int dimen_24_dp = 2131166012;
		public static final int dimen_26_dp = 2131166013;
		public static final int dimen_28_dp = 2131166014;
		public static final int dimen_2_dp = 2131166015;
		public static final int dimen_30_dp = 2131166016;
		public static final int dimen_32_dp = 2131166017;
		public static final int dimen_36_dp = 2131166018;
		public static final int dimen_38_dp = 2131166019;
		public static final int dimen_3_dp = 2131166020;
		public static final int dimen_40_dp = 2131166021;
		public static final int dimen_42_dp = 2131166022;
		public static final int dimen_44_dp = 2131166023;
		public static final int dimen_48_dp = 2131166024;
		public static final int dimen_4_dp = 2131166025;
		public static final int dimen_52_dp = 2131166026;
		public static final int dimen_54_dp = 2131166027;
		public static final int dimen_56_dp = 2131166028;
		public static final int dimen_5_dp = 2131166029;
		public static final int dimen_64_dp = 2131166030;
		public static final int dimen_6_dp = 2131166031;
		public static final int dimen_7_dp = 2131166032;
		public static final int dimen_8_dp = 2131166033;
		public static final int mediumBadgeBorderSize = 2131166582;
		public static final int mediumBadgeSize = 2131166583;
		public static final int native_ad_small_icon_only = 2131166783;
		public static final int native_ad_small_media_height = 2131166784;
		public static final int native_ad_small_media_width = 2131166785;
	}

	/**
	 * Only rounded_corners is left blank and set in the static block. The rest are constants
	 * inlined at compile time.
	 */
	public static final class drawable {
		private drawable() {}
		public static final int button_rounded_fully_primary = 2131230995;
		public static final int button_rounded_fully_primary_small_6_radius = 2131230996;
		public static final int button_rounded_fully_primary_small_radius = 2131230997;
		public static final int ic_smilie_rate_us = 2131231509;
		public static final int ic_thumb_down = 2131231510;
		public static final int ic_thumb_up = 2131231511;
		public static final int ic_x_close_dialog = 2131231518;
		public static final int image_icon_ads = 2131231531;
		public static final int ripple_or_holo = 2131231773;
		public static final int ripple_or_holo_masked_rect = 2131231774;
		public static final int rounded_corners;
		public static final int white_rounded = 2131231898;

		static {
			rounded_corners = 2131231778;
		}
	}

	/**
	 * A single font entry. It is a compile-time constant, so referencing it does not initialize
	 * this holder class.
	 */
	public static final class font {
		private font() {}
		public static final int montserratregular = 2131296257;
	}

	/**
	 * These are view ids, used to look up child views. Fields left blank are assigned in the
	 * static block below, and the others are fixed at compile time.
	 */
	public static final class id {
		private id() {}
		/**
		 * ad_mark (2131361969) is one below ad_mark_container (2131361970), the same
		 * base-then-variant ordering seen in the color holder.
		 */
		public static final int ad_mark;
		public static final int ad_mark_container = 2131361970;
		public static final int add_top_down_margin_marker;
		public static final int bottom_container = 2131362070;
		public static final int btn_close_dialog;
		public static final int btn_thumbs_down;
		public static final int btn_thumbs_up;
		public static final int inner_ad_container;
		public static final int inner_ad_container_wrapper = 2131362459;
		public static final int iv_smile = 2131362566;
		public static final int left_container = 2131362588;
		public static final int media_container = 2131362808;
		public static final int native_ad_cta_button;
		public static final int native_ad_cta_button_container = 2131362854;
		public static final int native_ad_cta_button_container_full;
		public static final int native_ad_cta_button_primary_container;
		public static final int native_ad_cta_button_primary_contrast;
		public static final int native_ad_icon_image;
		public static final int native_ad_main_image;
		public static final int native_ad_main_image_container = 2131362860;
		public static final int native_ad_privacy_information_icon;
		public static final int native_ad_text;
		public static final int native_ad_title;
		public static final int native_ad_title_container = 2131362864;
		public static final int native_ad_title_primary;
		public static final int outer_ad_container;
		public static final int right_container = 2131363024;
		public static final int seperator = 2131363073;
		public static final int top_ad_section = 2131363225;
		public static final int top_right_container;
		public static final int top_right_container_transparent = 2131363227;
		public static final int tv_rate_us = 2131363257;
		public static final int tv_tell_us_rating = 2131363260;

		static {
			ad_mark = 2131361969;
			add_top_down_margin_marker = 2131361976;
			btn_close_dialog = 2131362097;
			btn_thumbs_down = 2131362106;
			btn_thumbs_up = 2131362107;
			inner_ad_container = 2131362458;
			native_ad_cta_button = 2131362853;
			native_ad_cta_button_container_full = 2131362855;
			native_ad_cta_button_primary_container = 2131362856;
			native_ad_cta_button_primary_contrast = 2131362857;
			native_ad_icon_image = 2131362858;
			native_ad_main_image = 2131362859;
			native_ad_privacy_information_icon = 2131362861;
			native_ad_text = 2131362862;
			native_ad_title = 2131362863;
			native_ad_title_primary = 2131362865;
			outer_ad_container = 2131362917;
			top_right_container = 2131363226;
		}
	}

	/**
	 * All ids from card_native_ad_container (2131558590) to card_native_small_ad_big_button
	 * (2131558605) run in consecutive order. dialog_rating (2131558627) lies outside that run.
	 */
	public static final class layout {
		private layout() {}
		public static final int card_native_ad_container = 2131558590;
		public static final int card_native_ad_large_big_button;
		public static final int card_native_ad_large_bottom;
		public static final int card_native_ad_large_bottom_rounded_outline;
		public static final int card_native_ad_large_color;
		public static final int card_native_ad_small_background_rounded_outline;
		public static final int card_native_ad_small_full;
		public static final int card_native_ad_small_full_color;
		public static final int card_native_ad_small_full_contrast;
		public static final int card_native_ad_small_list;
		public static final int card_native_ad_small_media_on_left;
		public static final int card_native_ad_small_media_on_left_one_desc_line;
		public static final int card_native_ad_small_media_on_right;
		public static final int card_native_ad_small_with_icon_cta_text;
		public static final int card_native_large_ad_big_button;
		public static final int card_native_small_ad_big_button;
		public static final int dialog_rating;

		static {
			// These assignments follow the declaration order above, so an added or removed layout
			// field needs its matching line here or the class will not compile.
			card_native_ad_large_big_button = 2131558591;
			card_native_ad_large_bottom = 2131558592;
			card_native_ad_large_bottom_rounded_outline = 2131558593;
			card_native_ad_large_color = 2131558594;
			card_native_ad_small_background_rounded_outline = 2131558595;
			card_native_ad_small_full = 2131558596;
			card_native_ad_small_full_color = 2131558597;
			card_native_ad_small_full_contrast = 2131558598;
			card_native_ad_small_list = 2131558599;
			card_native_ad_small_media_on_left = 2131558600;
			card_native_ad_small_media_on_left_one_desc_line = 2131558601;
			card_native_ad_small_media_on_right = 2131558602;
			card_native_ad_small_with_icon_cta_text = 2131558603;
			card_native_large_ad_big_button = 2131558604;
			card_native_small_ad_big_button = 2131558605;
			dialog_rating = 2131558627;
		}
	}

	/**
	 * Only cancel, select_language and thanks_for_the_feedback are assigned in the static block.
	 * The other string ids are inlined constants.
	 */
	public static final class string {
		private string() {}
		public static final int ad = 2131951643;
		public static final int cancel;
		public static final int menu_language_automatic = 2131952046;
		public static final int rate_us = 2131952151;
		public static final int select_language;
		public static final int test = 2131952195;
		public static final int thanks_for_the_feedback;
		public static final int what_you_think = 2131952320;

		static {
			cancel = 2131951724;
			select_language = 2131952166;
			thanks_for_the_feedback = 2131952197;
		}
	}

	/**
	 * All style ids are compile-time constants, so this holder has no static block. Renaming a
	 * field here breaks every reference to it.
	 */
	public static final class style {
		private style() {}
		public static final int Ads_WorkaroundForCrashInAndroid8_Translucent_NoTitleBar_Fullscreen = 2132017153;
		public static final int Body1 = 2132017451;
		public static final int Body1_Cta_text = 2132017452;
		public static final int Body2dp = 2132017453;
		public static final int Body5 = 2132017454;
		public static final int Body6 = 2132017455;
		public static final int Body6_Cta_text = 2132017456;
		public static final int Body7 = 2132017457;
		public static final int Body8 = 2132017458;
		public static final int Caption = 2132017459;
		public static final int NativeAdSmallIconText = 2132017541;
		public static final int Theme_Utils = 2132017907;
	}

	/**
	 * An array-plus-index pair: each entry in the array is an attribute id, and the matching int
	 * is that attribute's position in the array.
	 */
	public static final class styleable {
		private styleable() {}
		/**
		 * It holds one element, attr.maxHeight (2130969486). Because that field is a compile-time
		 * constant, building this array does not need the attr holder initialized first.
		 */
		public static final int[] MaxHeightLayout;
		/**
		 * This is an index into MaxHeightLayout, not a resource id.
		 * MaxHeightLayout[MaxHeightLayout_maxHeight] is MaxHeightLayout[0], which yields
		 * 2130969486.
		 */
		public static final int MaxHeightLayout_maxHeight;

		static {
			// The index must match the element's position in the array built next. If another
			// attribute were inserted ahead of maxHeight, this value would have to become 1.
			MaxHeightLayout_maxHeight = 0;
			// A new array is created once, during class initialization, and every reader then
			// shares the same instance.
			MaxHeightLayout = new int[]{attr.maxHeight};
		}
	}
}

/*
 * Holds the program's named integer handles for resources, grouped by kind into nested classes:
 * arrays, colors, dimensions, drawables, fonts, view ids, layouts, menus, mipmaps, strings, styles
 * and xml. Each nested class is a final holder of public static final int constants with a private
 * constructor, so the constants are reached by qualified names such as R_2.color.white and nothing
 * is ever instantiated. There is no shared mutable state and no call order to respect. The
 * constants only carry numbers; none of the resource content itself is stored here.
 */
package com.example.statussaver;

/**
 * The outer class is final with a private constructor, so it serves purely as a namespace. Because
 * every member is a static final int with a constant initializer, Java inlines these values into
 * any class that reads them at compile time. If a value here changes, every caller must be
 * recompiled, or it will keep the old number. The same property lets the constants appear as case
 * labels in a switch.
 */
public final class R_2 {
    /**
     * Blocks instantiation of the namespace class from outside; nothing inside calls it either.
     */
    private R_2() {}

    /**
     * Array handles all share the leading hex digits 0x7f03 and differ only in the low four
     * digits. The same pattern holds in every group, so a value's prefix identifies which nested
     * class it belongs to. For example, 0x7f03 here, 0x7f06 for colors and 0x7f0a for ids.
     */
    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 0x7f030000;
        public static final int com_google_android_gms_fonts_certs_dev = 0x7f030001;
        public static final int com_google_android_gms_fonts_certs_prod = 0x7f030002;
        /**
         * The low part jumps from 0x0002 on the previous line to 0x0006 here, so values within a
         * group are increasing but not contiguous. Code must not compute one handle from another
         * by adding an offset.
         */
        public static final int preloaded_fonts = 0x7f030006;

        /**
         * Like every nested holder, a private constructor keeps this class from being
         * instantiated; only its static fields are meant to be used.
         */
        private array() {}
    }

    /**
     * Color handles, listed in name order with increasing values. For example, black is 0x7f060042
     * and white is 0x7f0603d9. Both share the 0x7f06 prefix and are distinguished only by the low
     * digits.
     */
    public static final class color {
        public static final int app_color = 0x7f06003c;
        public static final int bg_color_show = 0x7f060041;
        public static final int black = 0x7f060042;
        public static final int color_red = 0x7f060056;
        public static final int ic_launcher_background = 0x7f0600c8;
        public static final int purple_200 = 0x7f0603a8;
        public static final int purple_500 = 0x7f0603a9;
        public static final int purple_700 = 0x7f0603aa;
        public static final int tab_icon_color_selector = 0x7f0603c0;
        public static final int tab_not_selected_color = 0x7f0603c1;
        public static final int teal_200 = 0x7f0603c2;
        public static final int teal_700 = 0x7f0603c3;
        public static final int text_color_setting = 0x7f0603c6;
        public static final int white = 0x7f0603d9;

        private color() {}
    }

    /**
     * Dimension handles. All five share the 0x7f07 prefix, and their low digits rise with the
     * alphabetical order of the names, from 0x02e5 to 0x0643.
     */
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0702e5;
        public static final int activity_vertical_margin = 0x7f0702e6;
        public static final int fab_margin = 0x7f070377;
        public static final int nav_header_height = 0x7f070642;
        public static final int nav_header_vertical_spacing = 0x7f070643;

        private dimen() {}
    }

    /**
     * Drawable handles. Some names here also occur in other groups: no_image_status_viewed appears
     * in string, and premium appears in string with a different value. Each is a separate
     * constant, distinguished only by its enclosing class.
     */
    public static final class drawable {
        public static final int corners = 0x7f080130;
        public static final int ic_baseline_arrow_back_24 = 0x7f0802ef;
        public static final int ic_chat_48 = 0x7f0802f6;
        public static final int ic_delete_image = 0x7f0802fa;
        public static final int ic_download_thumbnail = 0x7f0802fb;
        public static final int ic_downloaded = 0x7f0802fc;
        public static final int ic_no_videofound = 0x7f080306;
        public static final int ic_play = 0x7f080307;
        /**
         * ic_polygon and ic_polygonblack differ by one in value, which follows from their adjacent
         * positions in the sorted name order rather than from any relation between the two.
         */
        public static final int ic_polygon = 0x7f080308;
        public static final int ic_polygonblack = 0x7f080309;
        public static final int ic_privacy = 0x7f08030a;
        public static final int ic_rate_us = 0x7f08030b;
        public static final int ic_rectangles = 0x7f08030c;
        public static final int ic_rectangles_saved = 0x7f08030d;
        public static final int ic_repost = 0x7f08030e;
        public static final int ic_search = 0x7f08030f;
        public static final int ic_send = 0x7f080311;
        public static final int ic_setting = 0x7f080312;
        public static final int ic_share = 0x7f080313;
        public static final int ic_share_nav = 0x7f080314;
        public static final int ic_turorials_one = 0x7f080318;
        public static final int ic_tutorials = 0x7f080319;
        public static final int ic_tutorials_four = 0x7f08031a;
        public static final int ic_tutorials_three = 0x7f08031b;
        public static final int ic_tutorials_two = 0x7f08031c;
        public static final int ic_understand = 0x7f08031d;
        public static final int insurance = 0x7f08032d;
        public static final int no_image_status_viewed = 0x7f0803f7;
        public static final int pause = 0x7f080408;
        public static final int play = 0x7f080409;
        public static final int premium = 0x7f08041c;
        public static final int round_btn_radius60 = 0x7f08041f;
        public static final int rounded_corner = 0x7f080420;
        public static final int rounded_corner_exit = 0x7f080421;
        public static final int status_saver_launcher_logo = 0x7f08043c;
        public static final int tab_line = 0x7f08043d;

        private drawable() {}
    }

    /**
     * Font handles. There are two entries, 0x7f090000 and 0x7f090002, so the low part skips a
     * value here as well.
     */
    public static final class font {
        public static final int montserrat_semibold = 0x7f090000;
        public static final int roboto_medium = 0x7f090002;

        private font() {}
    }

    /**
     * View id handles, the largest group. Names are sorted by character code, so names starting
     * with a capital letter come before lowercase ones. The values rise in that same order,
     * starting at 0x7f0a0067 for WA.
     */
    public static final class id {
        /**
         * WA and WABusiness come first because uppercase letters sort before lowercase ones. Their
         * values 0x7f0a0067 and 0x7f0a0068 are adjacent, matching adjacent names.
         */
        public static final int WA = 0x7f0a0067;
        public static final int WABusiness = 0x7f0a0068;
        public static final int adFrame = 0x7f0a00a3;
        public static final int adViewContainer = 0x7f0a00a4;
        public static final int ad_advertiser = 0x7f0a00a8;
        public static final int ad_app_icon = 0x7f0a00a9;
        public static final int ad_body = 0x7f0a00aa;
        public static final int ad_call_to_action = 0x7f0a00ab;
        public static final int ad_frame = 0x7f0a00ad;
        public static final int ad_headline = 0x7f0a00ae;
        public static final int ad_media = 0x7f0a00b3;
        public static final int ad_price = 0x7f0a00b4;
        public static final int ad_stars = 0x7f0a00b5;
        public static final int ad_store = 0x7f0a00b6;
        /**
         * The name all also exists as string.all with value 0x7f13001f. The two never clash
         * because each is reached through its own nested class; an unqualified all inside R_2
         * would be ambiguous only if both classes were statically imported.
         */
        public static final int all = 0x7f0a00be;
        public static final int animationimages = 0x7f0a00e6;
        public static final int animationsaved = 0x7f0a00e7;
        public static final int animationvideos = 0x7f0a00e8;
        public static final int appBarLayout = 0x7f0a00eb;
        public static final int backButton = 0x7f0a00fb;
        public static final int backSetting = 0x7f0a00fc;
        public static final int btnPolicy = 0x7f0a0126;
        public static final int btnRateUs = 0x7f0a0127;
        public static final int btnShare = 0x7f0a0129;
        public static final int btnTutorials = 0x7f0a012a;
        public static final int btnUnderstand = 0x7f0a012b;
        public static final int btn_next_step = 0x7f0a0136;
        public static final int btnopen = 0x7f0a013d;
        public static final int cardnumber = 0x7f0a014b;
        public static final int cardsaved = 0x7f0a014c;
        public static final int cardtext = 0x7f0a014d;
        public static final int cardvideo = 0x7f0a014e;
        public static final int charsLimit = 0x7f0a0159;
        public static final int containernative = 0x7f0a017e;
        public static final int deleteImage = 0x7f0a0194;
        public static final int deleteVideo = 0x7f0a0195;
        public static final int dragon_exo_control_layout = 0x7f0a01b4;
        public static final int editnumber = 0x7f0a01c1;
        public static final int edtSearch = 0x7f0a01c2;
        public static final int edtmessage = 0x7f0a01c3;
        /**
         * exo_play is a view id with value 0x7f0a01f0, distinct from drawable.play at 0x7f080409.
         * The shared wording does not make them interchangeable, and passing one where the other
         * is expected compiles fine because both are plain ints.
         */
        public static final int exo_play = 0x7f0a01f0;
        public static final int exo_position = 0x7f0a01f3;
        public static final int header = 0x7f0a023d;
        public static final int imageView = 0x7f0a028a;
        public static final int imgCountryFlag = 0x7f0a0290;
        public static final int imgDropDown = 0x7f0a0291;
        public static final int imgRadio = 0x7f0a0292;
        public static final int imgSearch = 0x7f0a0293;
        public static final int is_video = 0x7f0a02fa;
        public static final int is_videosaved = 0x7f0a02fb;
        public static final int layoutLanguage = 0x7f0a030b;
        public static final int layoutPrivacyPolicy = 0x7f0a030c;
        public static final int layoutRateUs = 0x7f0a030d;
        public static final int layoutSelectLanguage = 0x7f0a030e;
        public static final int layoutSend = 0x7f0a030f;
        public static final int layoutShareApp = 0x7f0a0310;
        public static final int layoutTutorial = 0x7f0a0311;
        public static final int linearLayout = 0x7f0a0323;
        public static final int lnbottom = 0x7f0a032e;
        public static final int lntop = 0x7f0a032f;
        public static final int main = 0x7f0a0336;
        public static final int modeRadio = 0x7f0a0400;
        public static final int noPhotoFound = 0x7f0a0442;
        public static final int openPremium = 0x7f0a0452;
        public static final int photo = 0x7f0a0474;
        public static final int picker = 0x7f0a0475;
        /**
         * progess, progressBar and progressid are three different ids with three different values.
         * A caller must use the exact constant that matches the view it is looking up.
         */
        public static final int progess = 0x7f0a04ac;
        public static final int progressBar = 0x7f0a04ad;
        public static final int progressid = 0x7f0a04b5;
        public static final int ratingExit = 0x7f0a04b8;
        public static final int recyclerPhoto = 0x7f0a04bc;
        public static final int refresh = 0x7f0a04bf;
        public static final int refreshvideos = 0x7f0a04c0;
        public static final int repostImage = 0x7f0a04c2;
        public static final int repostVideo = 0x7f0a04c3;
        public static final int rlSelection = 0x7f0a04d4;
        public static final int rlanimsaved = 0x7f0a04d7;
        public static final int rlanimvideos = 0x7f0a04d8;
        public static final int rlimages = 0x7f0a04d9;
        public static final int rlsaved = 0x7f0a04da;
        public static final int rlseekbar = 0x7f0a04db;
        public static final int rlvideos = 0x7f0a04dc;
        public static final int rvLanguages = 0x7f0a04e2;
        public static final int rvsaveditems = 0x7f0a04e3;
        public static final int rvvideos = 0x7f0a04e4;
        public static final int selectedApp = 0x7f0a04ff;
        public static final int shareImage = 0x7f0a0502;
        public static final int shareVideo = 0x7f0a0503;
        public static final int status_thumbnail = 0x7f0a0552;
        public static final int status_thumbnailsaved = 0x7f0a0553;
        public static final int status_thumbnailvideo = 0x7f0a0554;
        public static final int subtitle = 0x7f0a055b;
        public static final int tabs = 0x7f0a0560;
        public static final int textCancel = 0x7f0a0571;
        public static final int textDone = 0x7f0a0572;
        public static final int textView = 0x7f0a0578;
        public static final int title = 0x7f0a0592;
        public static final int toolbarImages = 0x7f0a0596;
        public static final int tvCountryName = 0x7f0a05a8;
        public static final int tvDownload = 0x7f0a05a9;
        public static final int tvDownloaded = 0x7f0a05aa;
        public static final int tvTitle = 0x7f0a05ac;
        public static final int txtTitle = 0x7f0a05be;
        public static final int userStatus = 0x7f0a05c4;
        /**
         * video here is a view id, 0x7f0a05c9, while string.video is 0x7f1302bd. Both names read
         * the same, and the compiler cannot catch a swap between groups.
         */
        public static final int video = 0x7f0a05c9;
        public static final int videoview = 0x7f0a05cd;
        public static final int view_pager = 0x7f0a05d0;
        public static final int wa_image_list_item = 0x7f0a05db;

        private id() {}
    }

    /**
     * Layout handles, prefix 0x7f0d. The name cutom_spinner_item is kept exactly as spelled;
     * renaming it here alone would break every reference to it.
     */
    public static final class layout {
        public static final int activity_base = 0x7f0d001c;
        public static final int activity_image_show = 0x7f0d001e;
        public static final int activity_main = 0x7f0d001f;
        public static final int activity_select_language = 0x7f0d0020;
        public static final int activity_start = 0x7f0d0021;
        public static final int activity_video_show = 0x7f0d0022;
        public static final int ad_unified = 0x7f0d0023;
        public static final int controller_player = 0x7f0d00cf;
        public static final int cutom_spinner_item = 0x7f0d00d2;
        public static final int exitdialog = 0x7f0d00e5;
        public static final int frag_saved = 0x7f0d0112;
        public static final int frag_videos = 0x7f0d0113;
        public static final int fragment_message = 0x7f0d0114;
        public static final int fragmentphoto = 0x7f0d0115;
        public static final int full_screen_loading_dialog = 0x7f0d0116;
        public static final int infodialog = 0x7f0d0127;
        public static final int itemsaved = 0x7f0d0128;
        public static final int itemstatus = 0x7f0d0129;
        public static final int itemvideo = 0x7f0d012a;
        public static final int layout_progess = 0x7f0d012e;
        public static final int layoutpermission = 0x7f0d0130;
        public static final int settings_activity = 0x7f0d01c7;

        private layout() {}
    }

    /**
     * Menu handles. The field named menu inside the nested class menu is legal Java because fields
     * and types live in separate namespaces; callers write R_2.menu.menu.
     */
    public static final class menu {
        public static final int download = 0x7f0f0000;
        public static final int menu = 0x7f0f0001;

        private menu() {}
    }

    /**
     * Launcher image handles under the 0x7f10 prefix, with three consecutive values from 0x0001 to
     * 0x0003.
     */
    public static final class mipmap {
        public static final int ic_launcher = 0x7f100001;
        public static final int ic_launcher_foreground = 0x7f100002;
        public static final int ic_launcher_round = 0x7f100003;

        private mipmap() {}
    }

    /**
     * String handles. Each constant is just an int under the 0x7f13 prefix, so entries such as
     * app_name or google_api_key hold no text here; the program must resolve the number elsewhere
     * to get the characters.
     */
    public static final class string {
        public static final int ad_attribution = 0x7f13001c;
        public static final int admob_app_id = 0x7f13001e;
        public static final int all = 0x7f13001f;
        public static final int allow = 0x7f130020;
        public static final int allow_files_and_media_to_be_accessed_by_using_the_following_folder = 0x7f130021;
        public static final int allow_permission = 0x7f130022;
        public static final int app_name = 0x7f13002e;
        /**
         * Like the other key-named entries nearby, this is only an integer handle. Changing it
         * changes which entry is referenced, not the content of that entry.
         */
        public static final int appsflyer_key = 0x7f130030;
        public static final int business_wa = 0x7f130060;
        public static final int business_wa_not_installed = 0x7f130061;
        public static final int cancel = 0x7f13006c;
        public static final int charactor_limit = 0x7f130070;
        public static final int chat = 0x7f130071;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f130076;
        public static final int default_web_client_id = 0x7f13008f;
        public static final int delete = 0x7f130091;
        public static final int do_you_want_to_really_exit = 0x7f130094;
        public static final int enter_message_here = 0x7f1300a6;
        public static final int exit = 0x7f1300a9;
        public static final int facebook_app_id = 0x7f1300e3;
        public static final int gcm_defaultSenderId = 0x7f13014e;
        public static final int general_settings = 0x7f13014f;
        public static final int give_us_good_rating = 0x7f130150;
        public static final int google_api_key = 0x7f130151;
        public static final int google_app_id = 0x7f130152;
        public static final int google_crash_reporting_api_key = 0x7f130153;
        public static final int google_storage_bucket = 0x7f130154;
        public static final int how_to_download_status = 0x7f130156;
        public static final int image = 0x7f130163;
        public static final int languages = 0x7f130166;
        public static final int loading = 0x7f130168;
        public static final int loading_ads = 0x7f130169;
        public static final int no = 0x7f1301f4;
        public static final int no_data_found = 0x7f1301f5;
        public static final int no_image_status_viewed = 0x7f1301f6;
        public static final int no_media_yet = 0x7f1301f7;
        public static final int no_videos_status_viewed = 0x7f1301f9;
        public static final int permission_continue = 0x7f13020f;
        public static final int phone = 0x7f130210;
        public static final int photo_video = 0x7f130211;
        public static final int premium = 0x7f130214;
        public static final int privacy_policy = 0x7f130215;
        public static final int project_id = 0x7f130216;
        public static final int rate_us = 0x7f130217;
        public static final int repost = 0x7f130218;
        public static final int select_language = 0x7f130226;
        public static final int setting = 0x7f130227;
        public static final int share = 0x7f130228;
        public static final int share_app = 0x7f130229;
        public static final int share_with_friends = 0x7f13022a;
        /**
         * tab_text_1 to tab_text_3 hold consecutive values 0x7f13023c to 0x7f13023e. The sequence
         * comes only from sorting the names; the code does not rely on that arithmetic.
         */
        public static final int tab_text_1 = 0x7f13023c;
        public static final int tab_text_2 = 0x7f13023d;
        public static final int tab_text_3 = 0x7f13023e;
        public static final int terms_conditions = 0x7f130242;
        public static final int tutorials = 0x7f1302b7;
        public static final int upgrade_to_premium = 0x7f1302b9;
        public static final int use_app_in_your_language = 0x7f1302ba;
        public static final int video = 0x7f1302bd;
        public static final int wa_not_installed = 0x7f1302be;
        public static final int yes = 0x7f1302c2;

        private string() {}
    }

    /**
     * Style handles. Capitalized names such as AdAttribution, SheetDialog, TabLayoutTextStyle and
     * Theme_StatusSaver sort before pg. The values follow that order, ending at 0x7f1404ff for pg.
     */
    public static final class style {
        public static final int AdAttribution = 0x7f140000;
        public static final int SheetDialog = 0x7f140203;
        public static final int TabLayoutTextStyle = 0x7f140205;
        public static final int Theme_StatusSaver = 0x7f1402f1;
        public static final int pg = 0x7f1404ff;

        private style() {}
    }

    /**
     * Xml resource handles, with a single entry under the 0x7f16 prefix.
     */
    public static final class xml {
        /**
         * The only xml entry. As with every constant here, it is inlined at compile time into
         * whatever reads it.
         */
        public static final int file_paths = 0x7f160003;

        private xml() {}
    }
}

/*
 * Plain field holders for an OpenRTB bid request and response; field names match the JSON keys,
 * including snake_case ones such as us_privacy and media_type, so they map directly when
 * serialized.
 */
package com.zalbeto.ads.api.bidder;

import java.util.List;

import net.pubnative.lite.sdk.models.request.Device;

public class OpenRTBJsonObjects {

    /**
     * Maximum time for the auction in milliseconds (tmax), here 3000 ms.
     */
    public static final int TMAX_VALUE = 3000;
    /**
     * Auction type 1 is a first-price auction in OpenRTB.
     */
    public static final int AT_VALUE = 1;

    public static class Regs {
        public int coppa;
        public Ext ext;

        public static class Ext {
            /**
             * 1 when GDPR applies, 0 otherwise, as in the OpenRTB regs extension.
             */
            public int gdpr;
            public int ccpa;
            public String us_privacy;
        }
    }


    public static class Segment {
        public String signal;
    }

    public static class Datum {
        public List<Segment> segment;
    }

    public static class User {
        public Ext ext;
        public List<Datum> data;

        public static class Ext {
            public String consent;
        }
    }

    public static class Format {
        public int w;
        public int h;
    }

    public static class Banner {
        public List<Format> format;
    }

    public static class Mf{
        public String media_type;
        public String format;
    }

    public static class Ext{
        public String signaldata;
        public Mf mf;
    }

    public static class Imp {
        public String id;
        /**
         * Minimum bid, in the currency named by bidfloorcur.
         */
        public double bidfloor;
        public String bidfloorcur;
        public Banner banner;
        public String tagid;
        /**
         * 1 marks the impression as interstitial, 0 as not.
         */
        public int instl;
    }


    public static class App {
        public String bundle;
    }

    public static class Request {
        public String id;
        public List<Imp> imp;
        public App app;
        public Device device;
        public Regs regs;
        public User user;
        public int tmax;
        public int at;
    }

    public static class Seatbid {
        public String seat;
        public List<Bid> bid;
    }

    public static class Response {
        public String id;
        public List<Seatbid> seatbid;
        public String bidid;
    }

    public static class Bid {
        public String id;
        public String impid;
        /**
         * In OpenRTB the bid price is a CPM in the response currency.
         */
        public double price;
        public String lurl;
        public List<String> adomain;
        public String crid;
        public int w;
        public int h;
        public int dur;
        public int exp;
        public Ext ext;
    }
}

/*
 * Holds two public static string values, "Ad" and "DuplicateImpression", shared by name.
 */
package com.zalbeto.ads.api;

public class Constants {

    public static String AD = "Ad";

    public static String DUPLICATE_IMPRESSION = "DuplicateImpression";
}

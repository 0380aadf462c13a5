// Stand-in for the OM SDK's (Smaato build) MediaEvents (not served): video events for viewability; nothing is measured.
package com.iab.omid.library.smaato.adsession.media;

public class MediaEvents {
}

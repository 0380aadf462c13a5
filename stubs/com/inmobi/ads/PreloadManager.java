// Stand-in for the InMobi SDK's PreloadManager (not served): preload fetches the bid, load loads the fetched ad.
package com.inmobi.ads;

public interface PreloadManager {
    void preload();

    void load();
}

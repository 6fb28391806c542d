// Stand-in for the ad service's full-screen ad: it loads at once and logs instead of showing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Counts as loaded once loadAd was called; show() writes one log line with its ad unit id.
 */
public class InterstitialAd {

    private String adUnitId;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // Logs even before loadAd runs, whereas the library shows nothing until an ad has loaded.
        Log.i("InterstitialAd", "Interstitial shown: " + adUnitId);
    }
}

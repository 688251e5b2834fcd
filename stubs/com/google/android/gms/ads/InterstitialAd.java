/*
 * Stand-in for the ad SDK's interstitial ad, not the SDK itself. There is no ad network here, so
 * a load never fills: isLoaded() stays false and show() shows nothing. Each load is logged under
 * the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String mAdUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * Without an ad unit ID this logs null; the SDK throws.
     */
    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "No ad network: " + mAdUnitId + " did not fill");
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

/*
 * Wraps one interstitial ad for the given unit id and starts loading it when constructed. A show
 * request displays the ad if it has loaded; if not, it starts a fresh load, so a later call may
 * succeed.
 */
package raltabex.tunt.kienthucvatly;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdsManagement {

    private InterstitialAd mInterstitialAd;

    Context vContext;
    String vAdUnitId;

    public InterstitialAdsManagement(Context context, String AdUnitId) {
        this.vContext = context;
        this.vAdUnitId = AdUnitId;

        InitialInterstitialAds();
    }

    private void InitialInterstitialAds() {
        mInterstitialAd = new InterstitialAd(vContext);
        mInterstitialAd.setAdUnitId(vAdUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void ShowInterstitialAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            InitialInterstitialAds();
        }
    }

}

/*
 * A reference screen locked to portrait that shows the activity_thamkhao layout. Leaving by the
 * close button or by Back asks the ad helper to show its interstitial, which appears only if it
 * has loaded, and then the activity finishes.
 */
package raltabex.tunt.kienthucvatly;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class TailieuthamkhaoActivity extends Activity {

    /**
     * Initialised during construction to the activity itself, so it is the Context handed to the
     * ad helper.
     */
    Context aContext = TailieuthamkhaoActivity.this;
    Button btnClose;
    InterstitialAdsManagement interstitialAMG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thamkhao);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        interstitialAMG = new InterstitialAdsManagement(aContext, getString(R.string.ad_interstitial_id));

        btnClose = findViewById(R.id.btn_Close);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the ad isn't loaded yet this only starts a new load, and the activity still
                // finishes straight after.
                interstitialAMG.ShowInterstitialAds();

                TailieuthamkhaoActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Shown before the default Back handling, which finishes the activity.
        interstitialAMG.ShowInterstitialAds();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

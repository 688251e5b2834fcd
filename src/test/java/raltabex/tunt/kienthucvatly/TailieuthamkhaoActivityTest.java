/*
 * Robolectric tests of TailieuthamkhaoActivity with the test build's InterstitialAd, which counts
 * ad loads through the log lines it writes under Ads. There is one load at start and one more when
 * the activity is left, by its close button or by back. Leaving must also finish the activity, and
 * the screen must stay portrait throughout.
 */
package raltabex.tunt.kienthucvatly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The ad stand-in never fills, so each chance given to the ad is a new load, logged under "Ads". */
@RunWith(RobolectricTestRunner.class)
public class TailieuthamkhaoActivityTest {

    /**
     * Built as a field, so each test starts its own activity, and the log count starts with that
     * activity's first load.
     */
    private final TailieuthamkhaoActivity activity = Robolectric.buildActivity(TailieuthamkhaoActivity.class).setup().get();

    private void assertAdLoadsAndPortrait(int loads) {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(loads, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void closeGivesTheAdItsChanceAndCloses() {
        assertAdLoadsAndPortrait(1);
        activity.findViewById(R.id.btn_Close).performClick();
        assertAdLoadsAndPortrait(2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGivesTheAdItsChanceAndCloses() {
        activity.onBackPressed();
        assertAdLoadsAndPortrait(2);
        assertTrue(activity.isFinishing());
    }
}

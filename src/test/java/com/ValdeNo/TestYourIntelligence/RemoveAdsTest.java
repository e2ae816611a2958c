/*
 * Robolectric tests of RemoveAds, reached the way the app reaches it. removeAdsWith starts
 * MainActivity, sets the point bank, presses b4, builds RemoveAds from the intent that was started
 * and presses its button. The tests then read the preferences, the balance text and the last
 * toast.
 */
package com.ValdeNo.TestYourIntelligence;

import static com.ValdeNo.TestYourIntelligence.MainActivityTest.prefPoints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    // RemoveAds as MainActivity's b4 starts it, with the bank holding points; then its button pressed
    private RemoveAds removeAdsWith(int points) {
        MainActivity main = MainActivityTest.start();
        // Written after start, so the balance tested is the one set here and not what the first
        // start seeds.
        prefPoints().edit().putInt("points", points).commit();
        main.findViewById(R.id.b4).performClick();
        RemoveAds removeAds = Robolectric.buildActivity(RemoveAds.class, MainActivityTest.nextStarted(main)).setup().get();
        removeAds.findViewById(R.id.removeAdsBtn).performClick();
        return removeAds;
    }

    @Test
    public void enoughPointsRemoveTheAds() {
        RemoveAds removeAds = removeAdsWith(130);
        // 130 minus the price of 100 leaves 30, and the balance text shows it.
        assertEquals(30, prefPoints().getInt("points", 0));
        assertFalse(prefPoints().getBoolean("displayAds", true));
        assertTrue(((TextView) removeAds.findViewById(R.id.pointsText)).getText().toString().contains("30"));
    }

    @Test
    public void tooFewPointsOrAdsAlreadyOffChangeNothing() {
        removeAdsWith(25);
        assertEquals(25, prefPoints().getInt("points", 0));
        // With too few points the ad flag is never written.
        assertFalse(prefPoints().contains("displayAds"));
        // 100 minus 25 leaves 75 points missing.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("75"));

        // The first call spends 100 and turns ads off; the second resets the bank to 130, and the
        // press finds ads already off.
        removeAdsWith(130);
        removeAdsWith(130);
        // So the second press charges nothing.
        assertEquals(130, prefPoints().getInt("points", 0));
    }
}

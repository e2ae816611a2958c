/*
 * Robolectric tests of MainActivity, started through the launcher intent the manifest declares.
 * They read shared preferences, the views, started intents, toasts and menu clicks. The StartApp
 * classes log each call under the tag "StartApp", which lets the tests see which ad calls were
 * made. The static helpers prefPoints, start and nextStarted are also used by the other test
 * classes. Each test expects a fresh application state, for instance no points on the first start.
 */
package com.ValdeNo.TestYourIntelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Same file name and mode as the activities use, so tests can seed and read the real point
     * bank and ad flag.
     */
    static SharedPreferences prefPoints() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("testIntelligPoints", Context.MODE_PRIVATE);
    }

    // MainActivity as the launcher starts it
    static MainActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        // The assert checks that the manifest's launcher entry really is MainActivity; setup then
        // runs create, start and resume, so onCreate's ad and points work is done.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    static Intent nextStarted(MainActivity activity) {
        // Takes the oldest intent the activity has started and removes it from the record, or
        // gives null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Collects, in order, the calls logged under the "StartApp" tag.
     */
    private List<String> adCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartApp")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void firstStartSeedsThePointsAndShowsAds() {
        MainActivity activity = start();
        // A first start with empty preferences seeds the bank with 25 points.
        assertEquals(25, prefPoints().getInt("points", 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startAppBanner).getVisibility());
        assertTrue(adCalls().containsAll(Arrays.asList("showSplash", "showAd", "loadAd")));
    }

    @Test
    public void startWithAdsRemovedShowsNone() {
        // commit writes synchronously, so the flag is in place before MainActivity reads it.
        prefPoints().edit().putBoolean("displayAds", false).commit();
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.startAppBanner).getVisibility());
        assertTrue(adCalls().contains("disableSplash"));
        // With ads off, the splash is disabled and neither the splash nor an interstitial is asked
        // for.
        assertFalse(adCalls().contains("showSplash") || adCalls().contains("showAd"));
    }

    @Test
    public void startTestBtnOpensTheTestPages() {
        MainActivity activity = start();
        // The angry_btn button must open the webView activity, which then loads the test pages.
        activity.findViewById(R.id.angry_btn).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(webView.class.getName(), intent.getComponent().getClassName());
        webView pages = Robolectric.buildActivity(webView.class, intent).setup().get();
        // The content frame's first child is the WebView that webView set as its content.
        WebView view = (WebView) ((ViewGroup) pages.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://apps.example/webapp/TestYourIntelligence/", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void videoOpensOnlyWithANetwork() {
        MainActivity activity = start();
        activity.findViewById(R.id.b3).performClick();
        // With the default network present, b3 starts a YouTube app intent for the video id.
        assertEquals("vnd.youtube:exampleVid01", nextStarted(activity).getDataString());
        // The subscribe toast only shows up once the main looper has run 5 seconds of posted work.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("اشترك في القناة", ShadowToast.getTextOfLatestToast());

        // With no active network, isNetworkAvailable is false, so b3 must only show the offline
        // toast and start nothing.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.b3).performClick();
        assertEquals("يجب الاتصال بالانترنت", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
    }

    @Test
    public void menuOpensTheStoreTheShareAndThePrivacyPolicy() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // Both the menu entry and the icon open the same store page.
        for (int id : new int[]{R.id.rateapp, R.id.moreicon}) {
            assertTrue(shadow.clickMenuItem(id));
            assertEquals("market://details?id=com.ValdeNo.TestYourIntelligence", nextStarted(activity).getDataString());
        }
        for (int id : new int[]{R.id.share, R.id.shareicon}) {
            assertTrue(shadow.clickMenuItem(id));
            // Sharing goes through a chooser; the actual send intent is inside its EXTRA_INTENT.
            Intent send = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ValdeNo.TestYourIntelligence"));
        }
        // The privacy entry opens the privacy policy page.
        shadow.clickMenuItem(R.id.privacy);
        assertEquals("http://apps.example/webapp/TestYourIntelligence/privacy-policy.html", nextStarted(activity).getDataString());
    }

    @Test
    public void b4OpensRemoveAds() {
        MainActivity activity = start();
        // b4 opens the ad-removal screen.
        activity.findViewById(R.id.b4).performClick();
        assertEquals(RemoveAds.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}

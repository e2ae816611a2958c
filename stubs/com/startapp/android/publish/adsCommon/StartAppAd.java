// Stand-in for the StartApp ad network's interstitial and splash ads: it shows no ad, it only logs what the app asks of it.
// isNetworkAvailable() checks the device's network for real.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {
    private Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
        Log.i("StartApp", "showSplash");
    }

    public static void disableSplash() {
        Log.i("StartApp", "disableSplash");
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Only logs; StartApp's showAd displays an interstitial.
     */
    public void showAd() {
        Log.i("StartApp", "showAd");
    }

    public void loadAd() {
        Log.i("StartApp", "loadAd");
    }

    public void onResume() {
        Log.i("StartApp", "onResume");
    }

    public void onPause() {
        Log.i("StartApp", "onPause");
    }

    public void onBackPressed() {
        Log.i("StartApp", "onBackPressed");
    }
}

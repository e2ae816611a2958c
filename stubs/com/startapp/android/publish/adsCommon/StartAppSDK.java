// Stand-in for the StartApp ad network's SDK, which can't be had here: it shows no ad, it only logs what the app asks of it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        // Only logs; StartApp initializes its SDK here.
        Log.i("StartApp", "init");
    }
}

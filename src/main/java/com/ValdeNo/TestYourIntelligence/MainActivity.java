/*
 * Home screen of the quiz app. On creation it puts 25 points into the "testIntelligPoints"
 * preferences file if no balance exists, reads the stored ad setting, and then either shows
 * StartApp splash, interstitial and banner ads or turns them off. Its three buttons open the test
 * screen, a video link and the ad-removal screen. The options menu opens the store listing, a
 * share chooser or the privacy page. The ad object also gets this activity's resume, pause and
 * back events, and the push service adds to the same "points" balance.
 */
package com.ValdeNo.TestYourIntelligence;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends Activity {
    //********************************Started to put StartApp*******************************************
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Starts true and is replaced in onCreate only when a stored "displayAds" value exists, so a
     * first launch shows ads; onCreate and onBackPressed both branch on it.
     */
    boolean displayAds = true;      // if true it will show ads only false will remove ads

    //********************************Ended to put StartApp*******************************************

    //this for the Points Bank
    SharedPreferences prefPoints;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //this for the Points Bank
        prefPoints = getSharedPreferences("testIntelligPoints", MODE_PRIVATE);
        // Seeds the balance only when the key is absent, so later launches keep earned or spent
        // totals: the first launch stores 25 and later launches write nothing. The push service
        // credits points only when this key exists.
        if (!prefPoints.contains("points")) {
            SharedPreferences.Editor edit = prefPoints.edit();
            int buildingpoints = 25;
            edit.putInt("points", buildingpoints);
            edit.apply();
        }
        // The default passed to getBoolean is never used, because the key is checked first.
        if (prefPoints.contains("displayAds")) {
            displayAds = prefPoints.getBoolean("displayAds", true);
        }

        //********************************Started to put StartApp*******************************************
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);


        //this is for calling Splash Ad
        if (displayAds) {
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.GLOOMY)
                            .setLogo(R.drawable.logo)
                            .setAppName("اختبار الذكاء")
            );
        }


        // With ads off, the splash is disabled and the layout banner is hidden; the layout must
        // contain startAppBanner, or findViewById gives null and hideBanner throws.
        if (!displayAds) {
            StartAppAd.disableSplash();

            // add this line to remove banner ads
            Banner bannerAds = findViewById(R.id.startAppBanner);
            bannerAds.hideBanner();
        }

        //********************************Ended to put StartApp*******************************************

        Button startTestBtn = findViewById(R.id.angry_btn);
        Button bVideo = findViewById(R.id.b3);
        Button bRemoveAds = findViewById(R.id.b4);


        startTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // go to pages of intent
                Intent i = new Intent(MainActivity.this, webView.class);
                startActivity(i);


            }
        });


        bVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //if connected with internet do this
                if (startAppAd.isNetworkAvailable()) {

                    // A single toast is shared by both timers, whose empty onTick makes them plain
                    // delays: the first shows it after 5 s, and the second after 10 s only when
                    // the app link opened.
                    final Toast toast = Toast.makeText(getApplicationContext(), "اشترك في القناة", Toast.LENGTH_SHORT);

                    new CountDownTimer(5000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            toast.show();
                        }
                    }.start();
                    // The app scheme is tried first; if no activity handles it, startActivity
                    // throws and the web address opens instead, without the second timer.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + "exampleVid01"));
                        startActivity(intent);

                        new CountDownTimer(10000, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                toast.show();
                            }
                        }.start();

                    } catch (ActivityNotFoundException ex) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://youtu.be/" + "exampleVid01"));
                        startActivity(intent);
                    }

                    // when clicked without connected to internet
                } else {
                    // Without a network only this toast appears and nothing is opened.
                    Toast.makeText(getApplicationContext(), "يجب الاتصال بالانترنت", Toast.LENGTH_SHORT).show();
                }
            }
        });


        bRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Go to different activity that allow you to remove ads
                Intent i = new Intent(MainActivity.this, RemoveAds.class);
                startActivity(i);
            }
        });


        //********************************Started to put StartApp*******************************************
        if (displayAds) {
            // Runs only with ads on: it displays an ad, then requests another to load.
            startAppAd.showAd();
            startAppAd.loadAd();
        }
        //********************************Ended to put StartApp*******************************************


    }

    //********************************Started to put StartApp*******************************************
    @Override
    public void onResume() {
        super.onResume();
        // Forwarded to the ad object whatever displayAds holds.
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onBackPressed() {
        // The ad object is told only when ads are on; super always runs, so back finishes the
        // activity either way.
        if (displayAds) {
            startAppAd.onBackPressed();
        }
        super.onBackPressed();
    }
    //********************************Ended to put StartApp*******************************************


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;


        // rateapp and moreicon build the same store intent, and share and shareicon the same
        // chooser, each built from getPackageName so they point at this app. Handled items return
        // true and any other id goes to super.
        switch (id) {
            case R.id.rateapp:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                break;

            case R.id.share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "احصل عليه الآن التطبيق الرائعhttp://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_SUBJECT, "تطبيق أندرويد رائع");
                startActivity(Intent.createChooser(intent, "مشاركة التطبيق بواسطة"));
                break;

            case R.id.moreicon:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                break;

            case R.id.shareicon:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "احصل عليه الآن التطبيق الرائعhttp://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_SUBJECT, "تطبيق أندرويد رائع");
                startActivity(Intent.createChooser(intent, "مشاركة التطبيق بواسطة"));
                break;

            case R.id.privacy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/webapp/TestYourIntelligence/privacy-policy.html"));
                startActivity(intent);
                break;


            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

}

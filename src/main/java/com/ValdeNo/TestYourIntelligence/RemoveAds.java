/*
 * Lets the user spend points from the "testIntelligPoints" preferences to turn ads off. onCreate
 * shows the balance, then the button's handler reads "points" and the "displayAds" flag: if ads
 * are already off it only says so; with enough points it subtracts the cost, clears the flag in
 * one edit and redraws the balance; otherwise it tells how many points are missing.
 */
package com.ValdeNo.TestYourIntelligence;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class RemoveAds extends Activity {
    /**
     * Price of turning ads off, in points.
     */
    static final int removeAdsPoints = 100;

    //this for the Points Bank
    SharedPreferences prefPoints;
    TextView pointsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);

        prefPoints = getSharedPreferences("testIntelligPoints", MODE_PRIVATE);
        pointsText = findViewById(R.id.pointsText);
        showPoints();

        Button removeAdsBtn = findViewById(R.id.removeAdsBtn);
        removeAdsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int points = prefPoints.getInt("points", 0);

                // Checked before the balance, so a second press never charges again; a missing
                // flag defaults to true, meaning ads are shown.
                if (!prefPoints.getBoolean("displayAds", true)) {
                    Toast.makeText(getApplicationContext(), "الإعلانات محذوفة بالفعل", Toast.LENGTH_SHORT).show();
                } else if (points >= removeAdsPoints) {
                    SharedPreferences.Editor edit = prefPoints.edit();
                    // For example, 130 points leave 30.
                    edit.putInt("points", points - removeAdsPoints);
                    edit.putBoolean("displayAds", false);
                    // apply updates the in-memory values at once and writes both keys to disk
                    // later, so showPoints below already reads the new balance.
                    edit.apply();
                    showPoints();
                    Toast.makeText(getApplicationContext(), "تم حذف الإعلانات", Toast.LENGTH_SHORT).show();
                } else {
                    // The shortfall is the price minus the balance: 25 points gives 75.
                    Toast.makeText(getApplicationContext(), "تحتاج إلى " + (removeAdsPoints - points) + " نقطة أخرى لحذف الإعلانات", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A missing "points" key shows as 0.
     */
    private void showPoints() {
        pointsText.setText("رصيدك: " + prefPoints.getInt("points", 0) + " نقطة");
    }
}

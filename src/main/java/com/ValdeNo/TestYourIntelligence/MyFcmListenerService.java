/*
 * Receives push data messages, credits points and turns each message into a popup activity or a
 * system notification. onMessageReceived reads the keys titlemsg, message, msgType and urllink;
 * for "tapjoypoints" it adds the number in urllink to the "points" balance that MainActivity
 * seeds. sendNotification sends the twelve "auto" types to fcm_popup_activity with all four values
 * as extras. Every other type becomes a notification whose tap intent comes from
 * getNotificationIntent, which maps each type to a target and, for most social types, prefers the
 * native app with a web fallback.
 */
package com.ValdeNo.TestYourIntelligence;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Each value is null when the sender omits its key; msgType is dereferenced below, so
        // every message must carry it.
        Map<String, String> map = remoteMessage.getData();
        String titlemsg = map.get("titlemsg");
        String message = map.get("message");
        String msgType = map.get("msgType");
        String urlLink = map.get("urllink");


        if (msgType.equalsIgnoreCase("tapjoypoints")) {
            int amount = 0;
            // The amount comes from urllink; a missing or non-numeric value leaves it 0. For
            // example, "10" on a balance of 25 stores 35, and "-5" stores 20.
            try {
                amount = Integer.parseInt(map.get("urllink").toString());
            } catch (Exception e) {

            }
            // this for the Points Bank
            SharedPreferences prefPoints;

            prefPoints = getSharedPreferences("testIntelligPoints", MODE_PRIVATE);

            // Credits only when the balance key exists, i.e. after MainActivity has run once;
            // otherwise the reward is not stored.
            if (prefPoints.contains("points")) {
                int points = prefPoints.getInt("points", 0);
                int newPoints = points + amount;

                SharedPreferences.Editor edit = prefPoints.edit();

                edit.putInt("points", newPoints);
                edit.apply();
            }

            // end of this for

        }


        // Runs for every type, including tapjoypoints, whose notification opens the home screen.
        sendNotification(titlemsg, message, msgType, urlLink);

    }

    private void sendNotification(String titlemsg, String message, String msgType, String urlLink) {

        Intent intent = getNotificationIntent(this, titlemsg, message, msgType, urlLink);

        // The match ignores case, and the popup receives the type with its "auto" prefix still on.
        if (msgType.equalsIgnoreCase("autosameApp") || msgType.equalsIgnoreCase("automarketgoogle") ||
                msgType.equalsIgnoreCase("autoyoutube") ||
                msgType.equalsIgnoreCase("autofacebook") || msgType.equalsIgnoreCase("autotwitter") ||
                msgType.equalsIgnoreCase("autoinstagram") || msgType.equalsIgnoreCase("autosharefacebook") ||
                msgType.equalsIgnoreCase("autosharetwitter") || msgType.equalsIgnoreCase("autoexlink") ||
                msgType.equalsIgnoreCase("autodialgo") || msgType.equalsIgnoreCase("autosharewhatsapp") ||
                msgType.equalsIgnoreCase("autodialogexlink")) {

            // NEW_TASK is required because a Service, not an Activity, starts this.
            Intent intentFcmPopup = new Intent(this, fcm_popup_activity.class);
            //add it because we send it from onReceived()
            intentFcmPopup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentFcmPopup.putExtra("msgType", msgType);
            intentFcmPopup.putExtra("titlemsg", titlemsg);
            intentFcmPopup.putExtra("message", message);
            intentFcmPopup.putExtra("urlLink", urlLink);
            startActivity(intentFcmPopup);


        } else {

            assert intent != null;
            // CLEAR_TOP closes any activities above the target if it is already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            int requestCode = 0;
            // FLAG_ONE_SHOT lets the pending intent fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this);

            // The title is set only when non-empty; titlemsg must not be null here.
            if (!titlemsg.equals("")) {
                noBuilder.setContentTitle(titlemsg);
            }
            noBuilder.setSmallIcon(R.drawable.ic_toll_black_48dp);
            noBuilder.setContentText("My GCM message :X:X");
            // This call replaces the placeholder text set just above, so the message is shown.
            noBuilder.setContentText(message);
            noBuilder.setSound(sound);
            noBuilder.setAutoCancel(true);
            noBuilder.setContentIntent(pendingIntent);
            // It is posted with the fixed id 0, so each new notification replaces the previous one
            // instead of stacking.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            //the 0 is the unique number of notification
            notificationManager.notify(0, noBuilder.build());


        }
    }


    // what a notification of the type msgType opens; fcm_popup_activity opens it at once for the "auto" types
    static Intent getNotificationIntent(Context context, String titlemsg, String message, String msgType, String urlLink) {

        // Stays null for any unmatched type, including every "auto" type; unlike sendNotification,
        // this switch is case-sensitive.
        Intent intent = null;
        switch (msgType) {
            case "sameApp":
                intent = new Intent(context, MainActivity.class);
                break;


            case "marketgoogle":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + urlLink));
                break;

            case "youtube":
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + urlLink));
                    if (intent.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException();
                } catch (ActivityNotFoundException ex) {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://youtu.be/" + urlLink));
                }

                // the push message comes on a worker thread without a Looper: the Toast is shown on the main one
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast appears when the intent is built, on message arrival, not when
                        // the notification is tapped.
                        Toast.makeText(context.getApplicationContext(), "اشترك في القناة لمتابعة كل جديد", Toast.LENGTH_SHORT).show();
                    }
                });

                break;


            case "facebook":

                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + urlLink));
                    if (intent.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException();

                } catch (ActivityNotFoundException ex) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + urlLink));
                }
                break;

            case "twitter":

                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?" + urlLink));
                    if (intent.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException();

                } catch (ActivityNotFoundException ex) {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/" + urlLink));
                }
                break;

            case "instagram":

                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + urlLink));
                    // setPackage limits resolution to the Instagram app; if it is not installed,
                    // the plain profile address without "_u" is used.
                    intent.setPackage("com.instagram.android");
                    if (intent.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException();

                } catch (ActivityNotFoundException ex) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + urlLink));
                }
                break;


            case "sharefacebook":

                try {
                    intent = new Intent();

                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage("com.facebook.katana");
                    intent.setType("text/plain");

                    // The second EXTRA_TEXT overwrites the first, so the shared text is urlLink
                    // and the subject is message; without the Facebook app the home screen opens
                    // instead.
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.putExtra(Intent.EXTRA_TEXT, urlLink);
                    intent.putExtra(Intent.EXTRA_SUBJECT, message);
                    if (intent.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException();

                } catch (ActivityNotFoundException ex) {
                    intent = new Intent(context, MainActivity.class);
                }
                break;
            case "sharetwitter":

                try {
                    intent = new Intent();

                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage("com.twitter.android");
                    intent.setType("text/plain");

                    // As with Facebook, urlLink overwrites titlemsg as the shared text; without
                    // the Twitter app the home screen opens.
                    intent.putExtra(Intent.EXTRA_TEXT, titlemsg);
                    intent.putExtra(Intent.EXTRA_TEXT, urlLink);
                    intent.putExtra(Intent.EXTRA_SUBJECT, message);
                    if (intent.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException();

                } catch (ActivityNotFoundException ex) {
                    intent = new Intent(context, MainActivity.class);
                }
                break;

            case "exlink":
                // urlLink must be a complete URI here; there is no fallback.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLink));
                break;

            case "tapjoypoints":
                // Opens the home screen, where the credited balance is kept.
                intent = new Intent(context, MainActivity.class);
                break;
        }
        return intent;
    }
}

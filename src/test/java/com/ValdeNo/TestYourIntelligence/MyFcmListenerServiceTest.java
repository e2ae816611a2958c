/*
 * Robolectric tests of MyFcmListenerService and fcm_popup_activity. deliver resolves the service
 * the manifest registers for the messaging action and starts it with the message fields as string
 * extras, which reach onMessageReceived as the data map. The tests then check points, the
 * notification posted with id 0 and its content intent, or the activity started on the
 * application. popup chains delivery of an "auto" type into building fcm_popup_activity from the
 * intent the service started.
 */
package com.ValdeNo.TestYourIntelligence;

import static com.ValdeNo.TestYourIntelligence.MainActivityTest.prefPoints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyFcmListenerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // the push message handed by the stand-in to the service that the manifest registers for it
    private void deliver(String msgType, String titlemsg, String urllink) {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Fails unless the manifest registers MyFcmListenerService for the messaging event.
        ResolveInfo registered = app.getPackageManager().resolveService(push, 0);
        assertEquals(MyFcmListenerService.class.getName(), registered.serviceInfo.name);
        // The link goes in as "urllink"; the popup receives it as "urlLink".
        push.putExtra("msgType", msgType).putExtra("titlemsg", titlemsg).putExtra("message", "رسالة").putExtra("urllink", urllink);
        Robolectric.buildService(MyFcmListenerService.class, push).create().startCommand(0, 1);
    }

    private Notification notification() {
        // Reads the notification posted with id 0; null when none was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private fcm_popup_activity popup(String msgType) {
        deliver(msgType, "عنوان", "http://apps.example/");
        // The service starts the popup on the application, so its intent is taken from the
        // application's record.
        return Robolectric.buildActivity(fcm_popup_activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tapjoypointsAddsItsPointsAndNotifies() {
        // 25 seeded plus the "40" in urllink gives 65.
        prefPoints().edit().putInt("points", 25).commit();
        deliver("tapjoypoints", "نقاط", "40");
        assertEquals(65, prefPoints().getInt("points", 0));
        Notification notification = notification();
        assertEquals("نقاط", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("رسالة", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A non-numeric amount leaves the bank at 65, yet a notification with the new title is
        // still posted.
        deliver("tapjoypoints", "لا نقاط", "أربعون");
        assertEquals(65, prefPoints().getInt("points", 0));
        assertEquals("لا نقاط", notification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void emptyTitlemsgLeavesTheNotificationUntitled() {
        // An empty titlemsg gives a notification with no title extra.
        deliver("sameApp", "", "");
        assertNull(notification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void notificationOpensWhatItsTypeNames() throws Exception {
        // "exlink" makes the notification open urllink with ACTION_VIEW.
        deliver("exlink", "رابط", "http://apps.example/");
        Intent opens = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("http://apps.example/", opens.getDataString());

        // as Firebase does, on a worker thread without a Looper; no video app is installed
        MyFcmListenerService service = Robolectric.setupService(MyFcmListenerService.class);
        // The "youtube" type with id "v" falls back to the youtu.be web address when no app can
        // take the video.
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(Map.of("msgType", "youtube", "titlemsg", "", "message", "", "urllink", "v"))));
        worker.start();
        worker.join();
        assertEquals("https://youtu.be/v", shadowOf(notification().contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void autoTypeStartsThePopup() {
        // An "auto" type starts the popup with the fields copied over and posts no notification.
        deliver("autoexlink", "عنوان", "http://apps.example/");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(fcm_popup_activity.class.getName(), started.getComponent().getClassName());
        assertEquals("autoexlink", started.getStringExtra("msgType"));
        assertEquals("عنوان", started.getStringExtra("titlemsg"));
        assertEquals("رسالة", started.getStringExtra("message"));
        assertEquals("http://apps.example/", started.getStringExtra("urlLink"));
        assertNull(notification());
    }

    @Test
    public void popupShowsItsDialogOrOpensItsType() {
        // "autodialgo" shows the dialog titled and worded from the message.
        popup("autodialgo");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("عنوان", shadowOf(dialog).getTitle().toString());
        assertEquals("رسالة", shadowOf(dialog).getMessage().toString());

        fcm_popup_activity activity = popup("autodialogexlink");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the OK click's handler run before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("http://apps.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        // Other auto types skip the dialog: "automarketgoogle" opens the store with urlLink as the
        // id, and the activity is already finishing.
        activity = popup("automarketgoogle");
        assertEquals("market://details?id=http://apps.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}

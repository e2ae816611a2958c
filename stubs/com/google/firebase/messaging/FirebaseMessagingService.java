// Stand-in for Firebase Cloud Messaging's service, which can't be had here: started with an Intent
// whose string extras are a message's data, it hands them to onMessageReceived as the push service does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Map<String, String> data = new HashMap<>();
        for (String key : intent.getExtras().keySet()) {
            data.put(key, intent.getStringExtra(key));
        }
        // Here on the caller's thread; Firebase uses a worker.
        onMessageReceived(new RemoteMessage(data));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

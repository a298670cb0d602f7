package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (Firebase is not served here). The host starts
 * it with an intent whose extras are the message; as in Firebase, onMessageReceived then runs on a
 * worker thread, so it may block on the network.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Any intent becomes a message here, whatever its action, unlike Firebase.
        new Thread(() -> onMessageReceived(new RemoteMessage(intent.getExtras()))).start();
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

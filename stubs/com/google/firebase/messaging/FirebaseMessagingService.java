// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Messaging is not served here):
// the service base class; the app's subclass receives new tokens through onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

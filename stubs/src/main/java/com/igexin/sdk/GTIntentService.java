/*
 * Stand-in for the Getui push SDK's GTIntentService (com.igexin, not served here): the app's
 * receiver of push events. PushManager (the stand-in) hands it the client id and each transmitted
 * message.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    /** Binds this instance to the app's context before PushManager delivers an event to it. */
    final void attach(Context context) {
        attachBaseContext(context);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Stand-in for the Getui push SDK's PushService (com.igexin, not served here): the SDK's
 * long-running service. The stand-in keeps no connection, so it only runs as a plain service.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

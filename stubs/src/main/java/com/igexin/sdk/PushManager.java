/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin, not served here). initialize() starts
 * push: the device gets a client id (made once and kept in the app's preferences), which goes to
 * the app's GTIntentService from the manifest. transmit() plays the push server's part and delivers
 * a transmitted message to that service. Feedback (arrived, clicked) is recorded, not sent.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final List<String> feedback = Collections.synchronizedList(new ArrayList<>());

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts push and hands the client id to the app's intent service. */
    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        String clientId = getClientid(app);
        deliver(app, service -> service.onReceiveClientId(app, clientId));
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String clientId = prefs.getString("cid", null);
        if (clientId == null) {
            // The id is made on the device on first call; the Getui SDK gets it from its push
            // server.
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        return clientId;
    }

    /** The push server's side: delivers a transmitted message to the app's intent service. */
    public void transmit(Context context, String taskId, String messageId, byte[] payload) {
        Context app = context.getApplicationContext();
        GTTransmitMessage message = new GTTransmitMessage(taskId, messageId, payload);
        deliver(app, service -> service.onReceiveMessageData(app, message));
    }

    /** Records a receipt; 60001 is "arrived", 60002 "clicked". */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        feedback.add(taskId + ":" + messageId + ":" + actionId);
        return true;
    }

    /** The receipts recorded so far, each as "taskId:messageId:actionId". */
    public List<String> getFeedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    private interface Event {
        void send(GTIntentService service);
    }

    private void deliver(Context app, Event event) {
        GTIntentService service = findService(app);
        if (service == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> event.send(service));
    }

    private static GTIntentService findService(Context app) {
        try {
            PackageInfo info = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo serviceInfo : info.services) {
                Class<?> type = Class.forName(serviceInfo.name);
                if (GTIntentService.class.isAssignableFrom(type)) {
                    // A new instance is made per event and attached by hand, so Android never
                    // starts it and its onCreate never runs.
                    GTIntentService service = (GTIntentService) type.getDeclaredConstructor().newInstance();
                    service.attach(app);
                    return service;
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("push intent service cannot be started", e);
        }
        return null;
    }
}

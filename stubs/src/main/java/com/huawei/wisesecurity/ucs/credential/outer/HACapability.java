// Stand-in for the Huawei UCS credential SDK (not served): the event sink of the credential client.
package com.huawei.wisesecurity.ucs.credential.outer;

import android.content.Context;

import app.command.Params;

public interface HACapability {
    void onEvent(Context context, String id, Params params);
}

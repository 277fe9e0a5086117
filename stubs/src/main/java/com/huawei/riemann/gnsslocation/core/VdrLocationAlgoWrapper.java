// Stand-in for the Huawei location kit's VDR algorithm (not served): one per process, created by
// location.LocationHolder under the lock b.
package com.huawei.riemann.gnsslocation.core;

import android.content.Context;

public class VdrLocationAlgoWrapper {
    public static volatile VdrLocationAlgoWrapper a_5;
    public static final Object b = new Object();

    public final Context context;
    public final String code;

    public VdrLocationAlgoWrapper(Context context, String code) {
        this.context = context;
        this.code = code;
    }
}

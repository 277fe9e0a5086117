// Stand-in for the Huawei HMS location kit (not served): the settings check, answered from Android's
// LocationManager: location is usable when one of its providers is enabled.
package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        Task<LocationSettingsResponse> task = new Task<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            task.setException(new IllegalStateException("no location service"));
        } else {
            boolean usable = !manager.getProviders(true).isEmpty();
            // Location off still succeeds here, with both flags false; the HMS client fails the
            // task instead.
            task.setResult(new LocationSettingsResponse(new LocationSettingsStates(usable, usable)));
        }
        return task;
    }
}

// Stand-in for the Huawei HMS location kit (not served): the fused location client, handing on to
// Android's LocationManager: the last fix of its enabled providers, and updates from the GPS
// provider for high accuracy (else the first enabled one) until numUpdates fixes came.
package com.huawei.hms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;
import java.util.List;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<HWLocation> getLastLocationWithAddress(LocationRequest request) {
        Task<HWLocation> task = new Task<>();
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            // needAddress is not read, so no address is looked up, unlike the HMS client.
            task.setResult(best == null ? null : new HWLocation(best, request.getCoordinateType()));
        } catch (SecurityException e) {
            task.setException(e);
        }
        return task;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback,
            Looper looper) {
        Task<Void> task = new Task<>();
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            task.setException(new IllegalStateException("location is off"));
            return task;
        }
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                && providers.contains(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : providers.get(0);
        LocationListener listener = new LocationListener() {
            private int count;

            @Override
            public void onLocationChanged(Location location) {
                if (++count >= request.getNumUpdates()) {
                    manager.removeUpdates(this);
                }
                callback.onLocationResult(new LocationResult(Collections.singletonList(location),
                        request.getCoordinateType()));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            // Only one provider serves the request and its max wait time is ignored, so fixes come
            // one by one, never batched.
            manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
            task.setResult(null);
        } catch (SecurityException e) {
            task.setException(e);
        }
        return task;
    }
}

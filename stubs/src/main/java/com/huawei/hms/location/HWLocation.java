// Stand-in for the Huawei HMS location kit (not served): a location fix.
package com.huawei.hms.location;

import android.location.Location;

public class HWLocation {
    private final Location location;
    private final int coordinateType;

    public HWLocation(Location location, int coordinateType) {
        this.location = location;
        this.coordinateType = coordinateType;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public int getCoordinateType() {
        return coordinateType;
    }
}

// Stand-in for the Huawei HMS location kit (not served): the fixes of one location update.
package com.huawei.hms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {
    private final List<Location> locations;
    private final int coordinateType;

    public LocationResult(List<Location> locations, int coordinateType) {
        this.locations = locations;
        this.coordinateType = coordinateType;
    }

    public List<HWLocation> getHWLocationList() {
        List<HWLocation> list = new ArrayList<>();
        for (Location location : locations) {
            list.add(new HWLocation(location, coordinateType));
        }
        return list;
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}

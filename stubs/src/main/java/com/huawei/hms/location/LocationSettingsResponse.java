// Stand-in for the Huawei HMS location kit (not served): the answer of a settings check.
package com.huawei.hms.location;

public class LocationSettingsResponse {
    private final LocationSettingsStates states;

    public LocationSettingsResponse(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}

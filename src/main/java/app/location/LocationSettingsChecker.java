package app.location;

import callback.ResultCallback;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.LocationSettingsStates;
import app.core.StringBuilders;
import app.location2.LocationHelper;
import app.log.Logger;
import tasks.SuccessListener;

public final class LocationSettingsChecker implements SuccessListener, ResultCallback {
    public static final LocationSettingsChecker LOCATION_CHECK = new LocationSettingsChecker(1);
    public static final LocationSettingsChecker SETTINGS_CHECK = new LocationSettingsChecker(2);

    @Override
    public void onSuccess(Object o) {
        // Attach this listener only to tasks whose result is a LocationSettingsResponse; any other
        // result type throws ClassCastException here.
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) o;
        LocationHelper helper = LocationHelper.instance;
        LocationSettingsStates states = locationSettingsResponse.getLocationSettingsStates();
        StringBuilder builder = StringBuilders.newBuilder("isLocationUsable=").append(states.isLocationUsable())
                .append(",\nisHMSLocationUsable=").append(states.isHMSLocationUsable());
        // The settings states are only logged, and no field or other state is changed.
        Logger.ROOT.d("checkLocationSetting onComplete:" + builder);
    }

    public LocationSettingsChecker(int i) {}
}

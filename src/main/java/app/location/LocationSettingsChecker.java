/*
 * Plays two callback roles in one class: it logs the usability flags from an HMS location settings
 * check, and it builds the default SmartRefreshLayout header. The two shared static instances can
 * be handed to either API, and neither keeps state, so calls may arrive in any order.
 */
package app.location;

import android.content.Context;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.LocationSettingsStates;
import app.log.Logger;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public final class LocationSettingsChecker implements OnSuccessListener, DefaultRefreshHeaderCreator {
    public static final LocationSettingsChecker HEADER_CREATOR = new LocationSettingsChecker(1);
    public static final LocationSettingsChecker SETTINGS_CHECK = new LocationSettingsChecker(2);

    @Override
    public void onSuccess(Object o) {
        // Throws ClassCastException if the task delivers anything other than a
        // LocationSettingsResponse.
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) o;
        LocationSettingsStates states = locationSettingsResponse.getLocationSettingsStates();
        // Gives, for example, "isLocationUsable=true," then a newline and
        // "isHMSLocationUsable=false".
        StringBuilder builder = new StringBuilder("isLocationUsable=").append(states.isLocationUsable())
                .append(",\nisHMSLocationUsable=").append(states.isHMSLocationUsable());
        Logger.ROOT.d("checkLocationSetting onComplete:" + builder);
    }

    /**
     * The default pull-to-refresh header of every SmartRefreshLayout that names none.
     */
    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new ClassicsHeader(context);
    }

    /**
     * The argument is not stored, so both static instances behave identically.
     */
    public LocationSettingsChecker(int i) {}
}

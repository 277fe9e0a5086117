package app.location3;

import app.core.ExceptionUtil;
import app.core.StringBuilders;
import app.location2.LocationHelper;
import app.log.Logger;

import t4.c_2;

/**
 * 检查定位设置时失败的回调
 */
public final class LocationCheckFailureHandler implements t9.b_2, c_2 {

    /**
     * The int argument is ignored, so both shared instances behave the same.
     */
    public LocationCheckFailureHandler(int i) {
    }

    public static final LocationCheckFailureHandler INSTANCE =
            new LocationCheckFailureHandler(0);

    public static final LocationCheckFailureHandler ALTERNATE_INSTANCE =
            new LocationCheckFailureHandler(1);

    @Override
    public void onFailure(Exception e) {
        LocationHelper helper = LocationHelper.INSTANCE;
        // The failure is only logged at debug level. Nothing is retried and the user is not told.
        Logger.ROOT.d(ExceptionUtil.withMessage(e,
                StringBuilders.of("checkLocationSetting onFailure:")));
    }


}

/*
 * Stand-in for AutoSize's AutoSizeUtils (not served here): converts a size in millimetres to
 * pixels. While App has AutoSize adapt the mm subunit, a millimetre stands for one unit of the
 * design width (manifest meta-data "design_width_in_dp"), as AutoSize's adapted display makes it.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    public static int mm2px(Context context, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int designWidth = designWidth(context);
        if (AutoSizeConfig.getInstance().getUnitsManager().getSupportSubunits() == Subunits.MM && designWidth > 0) {
            return (int) (value * metrics.widthPixels / designWidth + 0.5f);
        }
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value, metrics) + 0.5f);
    }

    private static int designWidth(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt("design_width_in_dp");
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

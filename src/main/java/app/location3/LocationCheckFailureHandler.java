/*
 * Serves two unrelated callbacks from one class. As SmartRefreshLayout's default footer creator it
 * builds a ClassicsFooter, and as a Huawei task failure listener it logs the exception at debug
 * level. The int constructor argument is never stored, so both shared instances act the same.
 */
package app.location3;

import app.core.ExceptionUtil;
import app.log.Logger;

import android.content.Context;
import com.huawei.hmf.tasks.OnFailureListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

/**
 * 检查定位设置时失败的回调
 */
public final class LocationCheckFailureHandler implements DefaultRefreshFooterCreator, OnFailureListener {

    public LocationCheckFailureHandler(int i) {
    }

    public static final LocationCheckFailureHandler FOOTER_CREATOR =
            new LocationCheckFailureHandler(0);

    public static final LocationCheckFailureHandler SETTINGS_CHECK =
            new LocationCheckFailureHandler(1);

    /**
     * The default load-more footer of every SmartRefreshLayout that names none.
     */
    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context);
    }

    @Override
    public void onFailure(Exception e) {
        // The log text is produced by ExceptionUtil.withMessage from e and a builder preset with
        // the fixed prefix.
        Logger.ROOT.d(ExceptionUtil.withMessage(e,
                new StringBuilder("checkLocationSetting onFailure:")));
    }


}

/*
 * Every LocationHolder shares one process-wide VdrLocationAlgoWrapper and one SessionHolder, each
 * created lazily the first time it is needed. The static algorithm field is reassigned to that
 * same wrapper on every construction.
 */
package location;

import android.content.Context;

import com.huawei.riemann.gnsslocation.core.VdrLocationAlgoWrapper;

import session.SessionHolder;

public final class LocationHolder {
    /**
     * 融合定位算法
     */
    public static VdrLocationAlgoWrapper algorithm;

    public final SessionHolder sessionHolder;

    /**
     * 定位启停开关
     */
    public volatile boolean running = false;

    public int retryCount = 0;
    public int errorCount = 0;

    public LocationHolder(Context context, String code) {
        // 双重检查加锁，保证算法只创建一次
        if (VdrLocationAlgoWrapper.a_5 == null) {
            synchronized (VdrLocationAlgoWrapper.b) {
                if (VdrLocationAlgoWrapper.a_5 == null) {
                    VdrLocationAlgoWrapper.a_5 = new VdrLocationAlgoWrapper(context, code);
                }
            }
        }
        algorithm = VdrLocationAlgoWrapper.a_5;
        if (SessionHolder.instance == null) {
            synchronized (SessionHolder.LOCK) {
                if (SessionHolder.instance == null) {
                    SessionHolder.instance = new SessionHolder();
                }
            }
        }
        // The session is read back from SessionHolder.instance, so every holder refers to the same
        // session object.
        sessionHolder = SessionHolder.instance;
    }
}

/*
 * Gathers unrelated static helpers: argument and state checks that throw on failure, clamping, hex
 * and random byte handling, masking of names and phone numbers, price formatting, list builders,
 * and Material shape and elevation updates. It also has permission checks that combine a
 * permission with its app op, and a mapping from network and parsing failures to ApiError codes
 * with localized messages. The only static state is appContext, which initAppContext sets once.
 * toApiException reads its strings through AppContextHolder, and the permission checks query the
 * system through the given Context.
 */
package ui;

import api.ApiError;
import app.common.AppContextHolder;
import app.model.Product;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.WithHint;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.gson.JsonParseException;

import com.meldaza.android.R;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.security.cert.CertPathValidatorException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import retrofit2.HttpException;

public class AppUtils {

    /**
     * Holds the application context taken from the first non-null context passed to
     * initAppContext; it is null until then.
     */
    public static Context appContext;

    public static void initAppContext(Context context) {
        // Later calls are ignored once a context is stored, and a null context changes nothing.
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void setElevation(View view, float elevation) {
        // Only a MaterialShapeDrawable background is changed; any other background, or none,
        // leaves the view as it is. The setter is skipped when the elevation already matches.
        Drawable bg = view.getBackground();
        if (bg instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable sd = (MaterialShapeDrawable) bg;
            if (sd.getElevation() != elevation) {
                sd.setElevation(elevation);
            }
        }
    }

    public static void updateElevation(View view, MaterialShapeDrawable element) {
        boolean isCompatElevationEnabled = element.isElevationOverlayEnabled();
        // Nothing happens unless the elevation overlay is enabled; the parent elevation is updated
        // only when it differs.
        if (isCompatElevationEnabled) {
            float elevation = ViewUtils.getParentAbsoluteElevation(view);
            if (element.getParentAbsoluteElevation() != elevation) {
                element.setParentAbsoluteElevation(elevation);
            }
        }
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged. For any other
     * throwable it returns normally, so it can run at the top of a catch-all handler before the
     * rest is dealt with.
     */
    public static void rethrowFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            // includes java.lang.NoClassDefFoundError
            throw (LinkageError) t;
        }
    }

    /**
     * Always throws an ArithmeticException and never returns.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Turns a failure into an ApiError with a code and a message for display. An HttpException
     * keeps its HTTP status as the code and gets a localized text for the listed statuses. Other
     * failures get fixed codes: 1000 unknown host, 1001 JSON or parse errors, 1002
     * ConnectException, 1005 SSL, 1006 timeouts, 1007 certificate path, 1008 ClassCastException,
     * 1010 NullPointerException, and 1009 anything else. The checks run in order, so a throwable
     * that matches two branches gets the first.
     */
    public static final ApiError toApiException(Throwable t) {
        ApiError ex;
        if (t instanceof HttpException) {
            HttpException httpEx = (HttpException) t;
            String msg = null;
            int errCode = httpEx.code();
            switch (errCode) {
                case 408:
                    msg = AppContextHolder.getString2(R.string.http_request_timeout);
                    break;
                case 401:
                    msg = AppContextHolder.getString2(R.string.http_unauthorized);
                    break;
                case 404:
                    msg = AppContextHolder.getString2(R.string.http_not_found);
                    break;
                case 500:
                    msg = AppContextHolder.getString2(R.string.http_internal_server_error);
                    break;
                case 417:
                    msg = AppContextHolder.getString2(R.string.http_handle_error);
                    break;
                case 502:
                    msg = AppContextHolder.getString2(R.string.http_bad_gateway);
                    break;
                case 503:
                    msg = AppContextHolder.getString2(R.string.http_service_unavailable);
                    break;
                case 504:
                    msg = AppContextHolder.getString2(R.string.http_gateway_timeout);
                    break;
                case 403:
                    msg = AppContextHolder.getString2(R.string.http_forbidden);
                    break;
                case 302:
                    msg = AppContextHolder.getString2(R.string.http_access_denied);
                    break;
                // Example: status 418 is not listed, so the exception's own message is used, or
                // the generic server_undefine text when that message is null.
                default:
                    msg = httpEx.getMessage();
                    msg = msg == null ? AppContextHolder.getString2(R.string.server_undefine) : msg;
                    break;
            }
            ex = new ApiError(errCode, msg, httpEx);
        } else if (t instanceof UnknownHostException) {
            ex = new ApiError(1000, AppContextHolder.getString2(R.string.server_no_connect), t);
        } else if (t instanceof JsonParseException || t instanceof JSONException || t instanceof ParseException) {
            // ParseException here is the android.net class, not java.text.ParseException.
            ex = new ApiError(1001, AppContextHolder.getString2(R.string.server_parse_error), t);
        } else if (t instanceof ConnectException) {
            ex = new ApiError(1002, AppContextHolder.getString2(R.string.server_connect_error), t);
        } else if (t instanceof SSLException) {
            ex = new ApiError(1005, AppContextHolder.getString2(R.string.server_ssl_error), t);
        } else if (t instanceof CertPathValidatorException) {
            ex = new ApiError(1007, AppContextHolder.getString2(R.string.server_ssl_not_found_error), t);
        } else if (t instanceof ConnectTimeoutException ||
                t instanceof SocketTimeoutException ||
                t instanceof TimeoutException) {
            ex = new ApiError(1006, AppContextHolder.getString2(R.string.server_timeout_error), t);
        } else if (t instanceof ClassCastException) {
            ex = new ApiError(1008, AppContextHolder.getString2(R.string.server_cast_error), t);
        } else if (t instanceof NullPointerException) {
            ex = new ApiError(1010, AppContextHolder.getString2(R.string.server_null_error), t);
        } else {
            // Example: a RuntimeException without a message becomes code 1009 with the
            // server_undefine text.
            String msg = t.getMessage();
            msg = msg == null ? AppContextHolder.getString2(R.string.server_undefine) : msg;
            ex = new ApiError(1009, msg, t);
        }
        return ex;
    }

    public static String bytesToHex(byte[] bytes) {
        // A null array and an empty array both give an empty string.
        if (bytes != null && bytes.length != 0) {
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF drops the sign extension, so byte -1 becomes ff rather than
                // ffffffff. Single digits get a leading zero, so 10 becomes 0a, and the output is
                // lowercase.
                final String b = Integer.toHexString(bytes[i] & 0xFF);
                if (b.length() == 1) {
                    sb.append('0');
                }
                sb.append(b);
            }
            return sb.toString();
        }
        return "";
    }

    public static void requireArgument(boolean value, Object errorMessage) {
        if (!value) {
            // String.valueOf turns a null message into the text null instead of failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void requireArgumentWithMessage(boolean value, String errorMessage) {
        if (!value) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Returns n unchanged so the check can wrap an expression; the exception carries no message.
     */
    public static int requireNonNegative(int n) {
        if (n < 0) {
            throw new IllegalArgumentException();
        }
        return n;
    }

    /**
     * Ensures that an {@code int} argument is non-negative.
     *
     * @param n     the {@code int} to test
     * @param error the exception message to use if the check fails
     * @throws IllegalArgumentException if {@code n} is negative
     */
    public static int requireNonNegativeWithMessage(int n, String error) {
        if (n < 0) {
            throw new IllegalArgumentException(error);
        }
        return n;
    }

    public static <T> T requireNonNull(T obj, Object message) {
        if (obj == null) {
            // As in requireArgument, a null message becomes the text null.
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }

    /**
     * Checks whether the given package has the given permission. Returns {@link
     * android.content.pm.PackageManager#PERMISSION_GRANTED} if the package has the permission, {@link
     * android.content.pm.PackageManager#PERMISSION_DENIED} if it doesn't, and {@code -2} if the
     * permission is granted but its app op is not allowed.
     *
     * @param context     the context
     * @param permission  the permission
     * @param pid         the PID of the process for which we are checking permission
     * @param uid         the UID of the process for which we are checking permission
     * @param packageName the package name for which we are checking the permission, or null to use
     *                    the first package of the UID
     */
    public static int checkPermissionGranted(
            Context context, String permission, int pid, int uid, String packageName) {
        int checkPermResult = context.checkPermission(permission, pid, uid);
        if (checkPermResult == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        // Below API 23 no app op is looked up, so a permission that passed the check above comes
        // back as granted.
        int sdkInt = Build.VERSION.SDK_INT;
        String permissionToOp;
        if (sdkInt >= 23) {
            permissionToOp = AppOpsManagerCompat.permissionToOp(permission);
        } else {
            permissionToOp = null;
        }
        if (permissionToOp == null) {
            // No app op applies, so the permission check above decides.
            return PackageManager.PERMISSION_GRANTED;
        }

        // A null packageName falls back to the first package of uid, and a uid with no packages is
        // denied.
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packages[0];
        }

        int myUid = android.os.Process.myUid();
        String myPackageName = context.getPackageName();
        int noteOp;
        // For this app's own uid and package on API 29 and above, the op is first checked for the
        // calling uid. Only if that is allowed is it checked again for uid under the op package
        // name, and checkOpNoThrow does not record the access. Every other case notes the op as a
        // proxy through AppOpsManagerCompat.
        if (myUid == uid && ObjectsCompat.equals(myPackageName, packageName)) {
            if (sdkInt >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                noteOp = appOpsManager.checkOpNoThrow(permissionToOp, Binder.getCallingUid(), packageName);
                if (noteOp == AppOpsManager.MODE_ALLOWED) {
                    noteOp = appOpsManager.checkOpNoThrow(permissionToOp, uid, context.getOpPackageName());
                }
            } else {
                noteOp = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
            }
        } else {
            noteOp = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
        }
        // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, gives -2 rather
        // than PERMISSION_DENIED, so callers can tell the two apart.
        return noteOp == AppOpsManager.MODE_ALLOWED
                ? PackageManager.PERMISSION_GRANTED
                : -2;
    }

    /**
     * Check whether you have been granted a particular permission.
     *
     * @param permission The name of the permission being checked.
     * @return the result of {@link #checkPermissionGranted} for this process and package
     */
    public static int checkSelfPermission(Context context, String permission) {
        return checkPermissionGranted(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }

    public static void requireStateWithMessage(boolean value, String msg) {
        if (!value) {
            throw new IllegalStateException(msg);
        }
    }

    public static float clampFloat(float v, float min, float max) {
        // min is tested first, so when min exceeds max, a value below min returns min. Example:
        // clampFloat(15, 0, 10) returns 10 and clampFloat(-1, 0, 10) returns 0. NaN fails both
        // tests and comes back as NaN.
        if (v < min) {
            return min;
        }
        if (v > max) {
            return max;
        }
        return v;
    }

    /**
     * Uses the same order as clampFloat: clampInt(7, 0, 5) gives 5.
     */
    public static int clampInt(int v, int min, int max) {
        if (v < min) {
            return min;
        }
        if (v > max) {
            return max;
        }
        return v;
    }

    /**
     * Every type other than 1 gives a RoundedCornerTreatment.
     */
    public static CornerTreatment createCornerTreatment(int type) {
        switch (type) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            default:
                return new RoundedCornerTreatment();
        }
    }

    public static EdgeTreatment createEdgeTreatment() {
        return new EdgeTreatment();
    }

    /**
     * Keeps the first character and replaces each later one with a star, so the length is
     * unchanged: abcd becomes a***. Strings of length 0 or 1 come back as they are, and null fails
     * on length().
     */
    public static final String maskName(String name) {
        String maskedName;
        if (name.length() <= 1) {
            maskedName = name;
        } else {
            int len = name.length() - 2;
            StringBuilder sb = new StringBuilder();
            sb.append(name.charAt(0));
            int i = 0;
            if (0 <= len) {
                // Runs len + 1 times, which is length - 1 stars; with length 2, len is 0 and one
                // star is added.
                while (true) {
                    sb.append("*");
                    if (i == len) {
                        break;
                    }
                    i++;
                }
            }
            maskedName = sb.toString();
        }
        return maskedName;
    }

    public static final String maskPhoneNumber(String phone) {
        // Only 11-character strings are masked: characters 3 to 6 become stars, so 12345678901
        // becomes 123****8901. Other lengths are returned unchanged.
        if (phone.length() == 11) {
            phone = new StringBuilder(phone).replace(3, 7, "****").toString();
        }
        return phone;
    }

    public static final String formatNumber(Product product) {
        // A null or unparsable price counts as 0.0 and prints as 0.
        String price = product.getPrice();
        double value = 0.0;
        if (price != null) {
            Double num = StringsKt.toDoubleOrNull(price);
            value = num != null ? num.doubleValue() : 0.0;
        }
        // Values whose first two decimals are zero print without decimals. 12.00 gives 12 and 12.5
        // gives 12.5, while 12.001 also gives 12, since the int cast drops the rest.
        if ((int) (value * 100.0d) % 100 == 0) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    public static byte[] randomBytes(int len) {
        // A negative len throws NegativeArraySizeException, and a new SecureRandom is made on each
        // call.
        byte[] bytes = new byte[len];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    public static int parseHundred() {
        return Integer.parseInt("100");
    }

    public static final <T> int lastIndexOfList(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Returns -1 for an empty list.
        return list.size() - 1;
    }

    public static TextView findTitleTextView(Toolbar toolbar, CharSequence title) {
        // Only direct children are searched. The first TextView whose text equals title wins,
        // compared by content through TextUtils.equals, and null means no match.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Assume that the title is a TextView.
            if ((child instanceof TextView) && TextUtils.equals(((TextView) child).getText(), title)) {
                return (TextView) child;
            }
        }
        return null;
    }

    /*
     * 16进制的字符串表示转成字节数组
     *
     * @param hexString 16进制格式的字符串
     * @return byte[] 字节数组
     */
    public static byte[] hexToBytes(String hexString) {
        // Null or empty input gives an empty array.
        if (TextUtils.isEmpty(hexString)) {
            return new byte[0];
        }
        // 转成大写
        try {
            hexString = hexString.toUpperCase(Locale.ENGLISH);
        } catch (Throwable e) {
            android.util.Log.e("HexUtil", "hex string toUpperCase exception : " + e.getMessage());
            return new byte[0];
        }
        // 因为是16进制，最多只会占用4位，转换成字节需要两个16进制的字符，高位在先
        int byteArrayLength = hexString.length() / 2;
        byte[] result = new byte[byteArrayLength];
        try {
            byte[] bytes = hexString.getBytes("UTF-8");
            for (int i = 0; i < byteArrayLength; i++) {
                // Each pair is decoded one character at a time: for 1F, high is 0x10 and low is
                // 0x0F, and XOR of the non-overlapping nibbles gives 0x1F. A non-hex character
                // makes Byte.decode throw, and the whole result becomes an empty array.
                byte high = (byte) (Byte.decode("0x" + new String(bytes, i * 2, 1, "UTF-8")).byteValue() << 4);
                byte low = Byte.decode("0x" + new String(bytes, i * 2 + 1, 1, "UTF-8")).byteValue();
                result[i] = (byte) (high ^ low);
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            android.util.Log.e("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
        return result;
    }

    /**
     * Returns an immutable list containing only the specified object [element].
     */
    public static final <T> List<T> singletonListOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        return singletonList;
    }

    /**
     * Returns a new read-only list of given elements.
     */
    public static final <T> List<T> listOfElements(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Empty input returns the shared empty list instead of a new list.
        return elements.length > 0 ? ArraysKt.asList(elements) : CollectionsKt.<T>emptyList();
    }

    /**
     * Returns a new [ArrayList] with the given elements,
     * if [elements] is non-empty, or returns a new empty [ArrayList] otherwise.
     */
    public static final <T> List<T> mutableListOfElements(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Always returns a fresh list, so later changes to it do not touch the passed array.
        return elements.length == 0 ? new ArrayList<T>() : new ArrayList<T>(ArraysKt.asList(elements));
    }

    public static InputConnection applyHintText(InputConnection ic, EditorInfo outAttrs, View view) {
        // Works only when a connection exists and no hint is set; the walk stops at the first
        // WithHint ancestor or a non-View parent.
        if (ic != null && outAttrs.hintText == null) {
            // If there is no hint, take it from the nearest parent that provides one.
            ViewParent parent = view.getParent();
            while (parent instanceof View) {
                if (parent instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    break;
                }
                parent = parent.getParent();
            }
        }
        return ic;
    }

    /**
     * Returns the empty list for an empty list, a singleton list for one element,
     * and the list itself otherwise.
     */
    public static final <T> List<T> toSingleOrEmpty(List<? extends T> list) {
        // A one-element input is copied into a new singleton list. Larger lists are returned as
        // the same object through an unchecked cast, so later changes to such an input show
        // through.
        int size = list.size();
        if (size != 0) {
            return size != 1 ? (List<T>) list : singletonListOf(list.get(0));
        }
        return CollectionsKt.emptyList();
    }
}

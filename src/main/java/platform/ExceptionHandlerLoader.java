/*
 * Supplies the coroutine exception handlers as an iterator over a fixed one-element list holding
 * an AndroidExceptionPreHandler. Any Throwable while building it is rethrown as a
 * ServiceConfigurationError that keeps the cause.
 */
package platform;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class ExceptionHandlerLoader {

    public static Iterator<kotlinx.coroutines.CoroutineExceptionHandler> loadExceptionHandlers() {
        try {
            return Arrays.asList(new kotlinx.coroutines.CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}

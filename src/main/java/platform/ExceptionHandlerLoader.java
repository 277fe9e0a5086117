package platform;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class ExceptionHandlerLoader {

    /**
     * Returns a fixed one-element iterator; any failure building it is rethrown as
     * ServiceConfigurationError.
     */
    public static Iterator<dd.q_2> loadExceptionHandlers() {
        try {
            return Arrays.asList(new dd.q_2[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}

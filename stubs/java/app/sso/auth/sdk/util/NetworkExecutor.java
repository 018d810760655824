/*
 * Stands in for the China Mobile one-key login SDK (com.cmic.sso), which is not served: the
 * executor its requests run on. Only the members the project calls are here.
 */
package app.sso.auth.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}

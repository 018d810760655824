/*
 * Supplies one lazily created thread pool shared by all callers.
 */
package app.net.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {
    public static ExecutorService executor;

    /**
     * single instance executor
     */
    public static synchronized ExecutorService getExecutor(){
        // Because the method is synchronized, concurrent first calls still build a single pool.
        if(executor==null){
            int cpuNum=Runtime.getRuntime().availableProcessors();
            // With 8 CPUs the core size is 9 and the maximum 18. Because the queue is unbounded,
            // extra tasks wait in it rather than adding threads beyond the core.
            executor=new ThreadPoolExecutor(cpuNum+1,(cpuNum+1)*2,1, TimeUnit.SECONDS,new LinkedBlockingQueue());
        }
        return executor;
    }
}

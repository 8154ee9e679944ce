/*
 * Hands out RxJava's shared I/O scheduler, a pool of reusable threads meant for blocking work.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers that Rx chains subscribe on.
 */
public class SchedulerUtils {

    public static Scheduler io() {
        return Schedulers.io();
    }
}

/*
 * Counts started activities to detect the app going to and coming back from the background;
 * startedCount and left carry state between callbacks, and the Listener hears every start and
 * destroy plus the leave and return transitions. It relies on Android starting the next activity
 * before stopping the previous one, so moving between activities never drops the count to zero.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xmiles.tool.core.bus.EventBus;

/**
 * Tells a listener when the app leaves the foreground (no activity started any more) and comes
 * back (the first start after leaving); the tool SDK's bus hears 12 (background) and 11
 * (foreground). A configuration change does not count as leaving.
 */
public class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onActivityDestroyed(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityLeft(Activity activity);

        void onActivityBack(Activity activity);
    }

    private final Listener listener;
    /**
     * Activities between onStart and onStop; zero means none is visible.
     */
    private int startedCount;
    /**
     * Set on a real leave and cleared on return; it is false at first, so the very first start of
     * the process does not count as coming back.
     */
    private boolean left;

    public AppLifecycleMonitor(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the count as it was before this start, so only the step from 0
        // to 1 after a leave counts as a return. onActivityBack fires before onActivityStarted for
        // the same activity.
        if (startedCount++ == 0 && left) {
            left = false;
            EventBus.post(11);
            listener.onActivityBack(activity);
        }
        listener.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // On rotation the count still reaches zero, but left stays false, so the recreated
        // activity's start does not fire a return either.
        if (--startedCount == 0 && !activity.isChangingConfigurations()) {
            left = true;
            EventBus.post(12);
            listener.onActivityLeft(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        listener.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

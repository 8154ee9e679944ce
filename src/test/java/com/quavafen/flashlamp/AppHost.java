/*
 * Stands in for the Android system around the app under Robolectric. The constructor starts the
 * stub server and registers a camera that has a flash. start builds an activity from an intent and
 * brings it to resumed. runUntilSettled drives the main looper, launches each activity the app
 * asks for, and refuses every permission request. started records every controller in launch
 * order; both front and the permission answering walk that list. A caller builds one AppHost,
 * starts the launcher intent, then runs until the app settles or until a given activity is in
 * front.
 */
package com.quavafen.flashlamp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.quavafen.flashlamp.module.main.MainActivity;
import com.quavafen.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The host's part under Robolectric, as the system would do it: the stub server, one camera with a flash unit, and
 * the launching of every activity the app asks for. The app itself decides what to start.
 */
public class AppHost {
    /**
     * Id under which the one fake camera is registered.
     */
    public static final String CAMERA_ID = "0";
    /**
     * Controllers in launch order; the newest one that has not finished is the front activity.
     */
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /**
     * Requests already answered, so a request that is still reported as the latest one is not
     * answered twice.
     */
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();

    public AppHost() throws Exception {
        StubServer.start(StubServer.PORT);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Marks the camera as having a flash unit before it is registered with the camera service.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera(CAMERA_ID, characteristics);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity of the intent, as the system does for the launcher or for the app's own startActivity. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so the intent must name a component.
        // setup then runs create, start, postCreate, resume and visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public static Intent launcherIntent() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // getLaunchIntentForPackage returns null when no launcher activity is declared. The
        // launcher category is added so the intent matches what the home screen would send.
        return intent.addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Runs the main looper, advancing the clock a step at a time, starts what the app asked to start, and stops after
     * `quietSteps` steps in which nothing new was started (or after `maxSteps`). Background work gets real time too.
     */
    public void runUntilSettled(Duration step, int quietSteps, int maxSteps) throws Exception {
        // Counts steps in a row that started no activity; any start resets it to zero.
        int quiet = 0;
        // Example: with step 500 ms, quietSteps 20 and maxSteps 200, ten seconds of clock time
        // without a new activity end the run, and the run is capped at 100 s of clock time.
        for (int i = 0; i < maxSteps && quiet < quietSteps; i++) {
            // A real 20 ms pause lets work on background threads move forward between looper
            // steps.
            Thread.sleep(20);
            // Advances the paused main looper's clock by step and runs every task that is due by
            // then.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            answerPermissionRequests();
            // Only one started activity is taken per step; any others wait for later steps, each
            // of which resets the quiet count again.
            Intent next = shadowOf(app()).getNextStartedActivity();
            // Intents without a component, such as implicit ones, are not launched and count as a
            // quiet step.
            if (next != null && next.getComponent() != null) {
                start(next);
                quiet = 0;
            } else {
                quiet++;
            }
        }
    }

    /** Runs the app (as runUntilSettled does) until an activity of the type is in front, for at most 300 steps. */
    public void runUntilFront(Class<? extends Activity> type) throws Exception {
        // Each pass is one 100 ms step, so the loop spends at most 30 s of clock time. It ends
        // silently if the activity never comes to the front, so the caller must check front
        // itself.
        for (int i = 0; i < 300 && !type.isInstance(front()); i++) {
            runUntilSettled(Duration.ofMillis(100), 1, 1);
        }
    }

    /** Opens MainActivity on the tab with this name (its "tabName" extra), as the app does, and returns it. */
    public static ActivityController<MainActivity> openMainOnTab(String tabName) {
        Intent intent = new Intent(app(), MainActivity.class).putExtra("tabName", tabName);
        // Built directly rather than through start, so this activity is not in any host's started
        // list and front never returns it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling runs what setup posted, so the tab is in place when the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The user's part of the system permission dialog: every request the app makes is refused. */
    private void answerPermissionRequests() {
        for (ActivityController<? extends Activity> controller : started) {
            // Only each activity's latest request is looked at.
            ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                // One result per requested permission, all DENIED, delivered straight to the
                // activity as the system would after the user refuses.
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
        }
    }

    /** The activity in front: the last started one that has not finished. */
    public Activity front() {
        // Walks back from the newest controller and skips finishing or destroyed activities.
        // Returns null when every started activity has ended or none was started.
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }
}

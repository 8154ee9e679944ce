package com.xmiles.tool.core.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the tool SDK's app-state bus (the real SDK is not available): post(state) hands the
 * state (11 foreground, 12 background) to every subscriber on the main thread.
 */
public class EventBus {

    public interface Listener<T> {
        void onEvent(T value);
    }

    private static final List<Listener<Integer>> LISTENERS = new CopyOnWriteArrayList<>();

    /** @param owner the subscribing object (may be null) */
    public static void subscribe(Object owner, Listener<Integer> listener) {
        LISTENERS.add(listener);
    }

    public static void post(int state) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Listener<Integer> listener : LISTENERS) {
                listener.onEvent(state);
            }
        });
    }
}

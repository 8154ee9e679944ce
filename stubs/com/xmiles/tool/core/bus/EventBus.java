package com.xmiles.tool.core.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the tool SDK's app-state bus (the real SDK is not available): post(state) hands the
 * state (11 foreground, 12 background) to every subscriber on the main thread. A subscriber with an
 * owner is removed when the owner is destroyed.
 */
public class EventBus {

    public interface Listener<T> {
        void onEvent(T value);
    }

    private static final List<Listener<Integer>> LISTENERS = new CopyOnWriteArrayList<>();

    /** @param owner the subscribing page, whose destruction ends the subscription (may be null) */
    public static void subscribe(LifecycleOwner owner, Listener<Integer> listener) {
        LISTENERS.add(listener);
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    LISTENERS.remove(listener);
                }
            });
        }
    }

    public static void post(int state) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Listener<Integer> listener : LISTENERS) {
                listener.onEvent(state);
            }
        });
    }
}

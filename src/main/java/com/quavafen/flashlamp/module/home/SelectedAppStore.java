/*
 * Holds a list of package names loaded lazily from one JSON-array preference. addSelectedApp and
 * removeSelectedApp change only the in-memory list, and saveSelectedApps writes it back in the
 * same format that getSelectedApps parses.
 */
package com.quavafen.flashlamp.module.home;

import android.text.TextUtils;

import com.quavafen.base.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectedAppStore {
    public static final String SELECT_APP_LIST_KEY = "key_select_app_list";
    /**
     * Null until getSelectedApps first runs, which is how loading is detected.
     */
    private static List<String> selectedApps;

    /**
     * Ignores duplicates, so each package name appears at most once.
     */
    public static void addSelectedApp(String packageName) {
        getSelectedApps();
        if (selectedApps == null) return;
        if (!selectedApps.contains(packageName)) {
            selectedApps.add(packageName);
        }
    }

    /**
     * Returns the live cached list, not a copy. With nothing stored the list is empty; on
     * malformed JSON it keeps the entries parsed before the error.
     */
    public static List<String> getSelectedApps() {
        if (selectedApps == null) {
            selectedApps = new ArrayList<>();
            String data = PrefsUtils.getString(SELECT_APP_LIST_KEY);
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        selectedApps.add(jsonArray.getString(i));
                    }
                } catch (JSONException e) {
                }
            }
        }
        return selectedApps;
    }

    public static void removeSelectedApp(String packageName) {
        // The call ensures the list is loaded; remove(String) then drops the first matching name.
        getSelectedApps();
        selectedApps.remove(packageName);
    }

    /**
     * Writes nothing if the list was never loaded, leaving the stored value as it was.
     */
    public static void saveSelectedApps() {
        if (selectedApps != null) {
            JSONArray jsonArray = new JSONArray();
            for (String item : selectedApps) {
                jsonArray.put(item);
            }
            PrefsUtils.putString(SELECT_APP_LIST_KEY, jsonArray.toString());
        }
    }
}

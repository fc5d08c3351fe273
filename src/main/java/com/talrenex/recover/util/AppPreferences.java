/*
 * Wraps the app's default SharedPreferences in a lazily created singleton that stores ints under
 * the key name + "_" + key, so putInt("count", 3) writes "default_count". Each accessor calls
 * ensureInit first, so the preferences are loaded from the application instance on first use.
 */
package com.talrenex.recover.util;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.talrenex.recover.RecoveryApplication;

public class AppPreferences {

    private SharedPreferences prefs;

    private AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return InstanceHolder.instance;
    }

    public int getInt(String key, int defValue) {
        ensureInit();
        return getInt("default", key, defValue);
    }

    public int getInt(String name, String key, int defValue) {
        ensureInit();
        // A missing key returns defValue, and a null name still builds a key such as "null_count".
        return prefs.getInt(name + "_" + key, defValue);
    }

    public void putInt(String key, int val) {
        ensureInit();
        putInt("default", key, val);
    }
    public void putInt(String name, String key, int val) {
        ensureInit();
        putInt(name, key, val, false);
    }
    public void putInt(String name, String key, int val, boolean sync) {
        // A null name or key writes nothing.
        if (name == null || key == null) return;
        ensureInit();
        // commit writes synchronously before returning, while apply writes in the background.
        if (sync || isOldSdk()) {
            prefs.edit().putInt(name + "_" + key, val).commit();
        } else {
            prefs.edit().putInt(name + "_" + key, val).apply();
        }
    }

    private static class InstanceHolder {
        /**
         * Held in a nested class, so the instance is created on the first getInstance call.
         */
        private static AppPreferences instance = new AppPreferences();
    }

    private void ensureInit() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(RecoveryApplication.getInstance());
        }
    }

    private boolean isOldSdk() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
    }

}

/*
 * Singleton that writes booleans and strings to the private preferences file "piece"; apply
 * updates memory at once and saves to disk in the background. App.onCreate must have run first,
 * because getPrefs goes through App.getInstance.
 */
package he.chu.yang.util;

import android.content.Context;
import android.content.SharedPreferences;

import he.chu.yang.App;

/**
 * Tool for storing pieces data.
 */
public final class PieceStorage {
    public static final PieceStorage INSTANCE = new PieceStorage();

    private PieceStorage() {
    }

    public SharedPreferences getPrefs() {
        return App.getInstance().getSharedPreferences("piece", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}

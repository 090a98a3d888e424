/* Replacement for Anko's AnkoInternals (org.jetbrains.anko, not served): starts an activity with extras. */
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        Bundle extras = new Bundle();
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value instanceof Integer) {
                extras.putInt(param.getFirst(), (Integer) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(param.getFirst(), (Boolean) value);
            } else if (value instanceof String) {
                extras.putString(param.getFirst(), (String) value);
            } else {
                // Other values are cast to Serializable, so a Parcelable that is not Serializable
                // throws here, while Anko puts it as a Parcelable.
                extras.putSerializable(param.getFirst(), (Serializable) value);
            }
        }
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}

/*
 * Static helpers that resolve strings, colors, dimensions and drawables, show toasts, and parse
 * JSON assets with Gson. All of them work through the object returned by
 * App.Companion.getInstance().
 */
package com.galvedor.video.fitness.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galvedor.video.fitness.App;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public final class ResourceUtils {
    public static final String getString(int resId) {
        String string = App.Companion.getInstance().getString(resId);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "App.shared.getString(this)");
        return string;
    }

    public static final int getColor(int resId) {
        return android.support.v4.content.ContextCompat.getColor(App.Companion.getInstance(), resId);
    }

    public static final int getDimensionPx(int resId) {
        // The cast truncates the float dimension, so 12.75 px becomes 12.
        return (int) App.Companion.getInstance().getResources().getDimension(resId);
    }

    public static final Drawable getDrawable(int resId) {
        return android.support.v4.content.ContextCompat.getDrawable(App.Companion.getInstance(), resId);
    }

    public static final void showShortToast(CharSequence message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Toast.makeText(App.Companion.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static final void showLongToast(CharSequence message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Toast.makeText(App.Companion.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Reads the asset as UTF-8 and returns null, after logging a warning, when it cannot be opened
     * or parsed.
     */
    public static final <T> T readJsonAsset(String fileName, Type type) {
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        Intrinsics.checkParameterIsNotNull(type, "type");
        T result = null;
        com.google.gson.stream.JsonReader reader = null;
        try {
            try {
                reader = new com.google.gson.stream.JsonReader(new InputStreamReader(App.Companion.getInstance().getAssets().open(fileName), Charsets.UTF_8));
                result = new Gson().fromJson(reader, type);
            } catch (Exception exception) {
                timber.log.Timber.w("Failed to read json: " + exception.getLocalizedMessage());
            } finally {
                // The reader is closed on both the success and the failure path. An IOException
                // from close is rethrown out of this method through sneakyThrow, even when parsing
                // had already failed.
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (IOException closeFailure) {
            // A failure while closing the reader propagates without a checked declaration.
            throw sneakyThrow(closeFailure);
        }
        return result;
    }

    /**
     * Rethrows the given throwable unchanged. The generic cast is erased, so checked exceptions
     * pass without a throws clause, and the return type only lets callers write throw before the
     * call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Reads a bundled asset file into one string, decoding it as UTF-8 line by line. Every line gets
 * "\n" appended, so "a\r\nb" becomes "a\nb\n" and an empty file gives "". Any failure, such as a
 * missing file, is rethrown unchanged even though the method declares no checked exception.
 */
package com.galvedor.video.fitness.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {
    public static String readAssetText(Context context, String fileName) {
        try {
            AssetManager assets = context.getAssets();
            StringBuilder stringBuilder = new StringBuilder();
            InputStream open = assets.open(fileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open, "UTF-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
                stringBuilder.append("\n");
            }
            bufferedReader.close();
            return stringBuilder.toString();
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this statement never completes. The throw keyword only
            // satisfies the compiler's return check.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

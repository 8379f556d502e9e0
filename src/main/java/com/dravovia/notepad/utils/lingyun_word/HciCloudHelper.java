package com.dravovia.notepad.utils.lingyun_word;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the handwriting helpers: puts the engine's resource files where the engine reads them.
 */
public class HciCloudHelper {
    /**
     * The resource folders the engine is pointed at (resPrefix "freestylus/chinese/" and "szh/").
     */
    private static final String[] RESOURCE_DIRS = {"freestylus", "szh"};

    /**
     * Copies the resource folders found in assets into dataPath, keeping their layout.
     */
    protected static void copyAssetsFiles(Context context, String dataPath) {
        for (String dir : RESOURCE_DIRS) {
            copyAssetTree(context, dir, new File(dataPath, dir));
        }
    }

    private static void copyAssetTree(Context context, String assetPath, File target) {
        try {
            String[] names = context.getAssets().list(assetPath);
            if (names != null && names.length > 0) {
                for (String name : names) {
                    copyAssetTree(context, assetPath + "/" + name, new File(target, name));
                }
                return;
            }
            // An empty listing is a file, or a folder that isn't shipped.
            try (InputStream in = context.getAssets().open(assetPath)) {
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            // Not shipped: the engine reports the missing resources itself.
            Log.d("ssss", "copyAssetsFiles: " + assetPath + " " + e);
        }
    }
}

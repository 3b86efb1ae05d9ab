// Stand-in for the myTarget SDK class CacheManager (the SDK is not served): keeps ad responses by
// key as files in the app's cache folder.
package com.my.target.core.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class CacheManager {
    private final File folder;

    private CacheManager(File folder) {
        this.folder = folder;
    }

    /** Null when the cache folder can't be made. */
    public static CacheManager getInstance(Context context) {
        File folder = new File(context.getCacheDir(), "mytarget");
        return folder.isDirectory() || folder.mkdirs() ? new CacheManager(folder) : null;
    }

    /** The value stored under key, or null when there is none or it is older than maxAge ms. */
    public String getCachedValue(String key, long maxAge) {
        File file = new File(folder, key);
        if (!file.isFile() || System.currentTimeMillis() - file.lastModified() > maxAge) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public void putCachedValue(String key, String value) {
        try {
            Files.write(new File(folder, key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // an unwritable cache only means the next load goes to the network
        }
    }
}

/*
 * Writes a Config's non-empty paths into preferences from LocaleUtils and resets the static
 * refresh flag.
 */
package app.settings;

import android.content.Context;
import LocaleUtilsPackage.LocaleUtils;

public class AppSettings {
    public static boolean needsRefresh;

    public static class Config {
        public String serverUrl;
        public String imagePath;
        public boolean enabled = true;
    }

    public static void saveConfig(Context context, Config config) {
        needsRefresh = false;
        String serverUrl = config.serverUrl;
        // An empty serverUrl leaves the stored server_url untouched, and a null one throws
        // NullPointerException.
        if (!serverUrl.equals("")) {
            LocaleUtils.getPreferences(context).edit().putString("server_url", serverUrl).apply();
        }
        String imagePath = config.imagePath;
        if (!imagePath.equals("")) {
            LocaleUtils.getPreferences(context).edit().putString("image_save_path", imagePath).apply();
        }
        // These two writes run on every call whatever the config holds, each through its own
        // editor.
        LocaleUtils.getPreferences(context).edit().putInt("request_version", 2).apply();
        LocaleUtils.getPreferences(context).edit().putString("extends_request_data", null).apply();
    }
}

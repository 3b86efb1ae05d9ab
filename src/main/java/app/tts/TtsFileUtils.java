/*
 * Works out where cached voice clips live and what they are called. A request maps to a base name.
 * The folder is chosen from the voice_language preference and the current engine name, with the
 * folder for LocaleUtils.getLanguageCode(null) as a fallback. Folders are created on external
 * storage when it is mounted and in the app cache otherwise. Helpers count how many expected
 * phrases already have a file and strip paths and extensions.
 */
package app.tts;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import LocaleUtilsPackage.LocaleUtils;

import java.io.File;
import java.util.List;

public class TtsFileUtils {
    /**
     * initTts in TtsManager2 overwrites this, so clip paths depend on that call having run first.
     */
    public static String rootFolderName = "TTSRoot";

    /**
     * Maps a request to the base name of its sound file. Index 1 names are replaced by the MD5 hex
     * of the name; others get every "/" turned into "_", so "a/b" becomes "a_b".
     */
    public static String toRequestFileName(VoiceLanguage name) {
        String value = name.name.toLowerCase();
        if (name.index == 1) {
            return LocaleUtils.normalizeLanguageCode(value);
        }
        if (!TextUtils.isEmpty(value)) {
            value = value.replace("/", "_");
        }
        return value;
    }

    public static String findTtsSoundFolder(Context context) {
        String appLocale = TtsPrefs.getString2(context, "voice_language", "");
        String locale = LocaleUtils.getLanguageCode(LocaleUtils.getLocale(context, appLocale));
        String eng = TtsManager3.getEngineName(context);
        String soundDir = getSoundDirectory(context, "tts/" + locale + "/" + eng);
        File f = new File(soundDir);

        // getSoundDirectory has already tried to create this folder, so the fallback is taken only
        // when it still does not exist or cannot be listed; an empty folder is kept.
        if (f.exists() && f.list() != null) {
            return soundDir;
        } else {
            locale = LocaleUtils.getLanguageCode(null);
            Log.e("-findTtsSoundFolder-", getSoundDirectory(context, "tts/" + locale + "/" + eng) + "----");
            return getSoundDirectory(context, "tts/" + locale + "/" + eng);
        }
    }


    public static String getTtsSoundFilePath(Context context, VoiceLanguage request) {

        // E.g. a request named "a/b" with an index other than 1 gives <folder>/a_b.stts.
        return findTtsSoundFolder(context) + "/" + toRequestFileName(request) + ".stts";
    }


    public static String getSoundDirectory(Context context, String _directory) {
        File file = null;
        // "mounted" is Environment.MEDIA_MOUNTED; the cache-dir path leaves out rootFolderName.
        if (Environment.getExternalStorageState().equals("mounted")) {
            file = new File(Environment.getExternalStorageDirectory() + "/" + rootFolderName + "/tts_sound/" + _directory + "/");
        } else {
            file = new File(context.getCacheDir().getAbsolutePath() + "/tts_sound/" + _directory + "/");
        }
        if (!file.exists()) {
            file.mkdirs();
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Files are matched by base name with every "_" turned back into "/", so a_b.stts counts for
     * "a/b". The result is true only when the number of matching files equals the list size.
     */
    public static boolean checkGeneratedTtsSoundsCompletion(File[] files, List<String> onlyTheseStrings) {
        int count = 0;
        int total = onlyTheseStrings.size();
        for (File f : files) {
            String fName = getFileNameWithoutExtension(f.getAbsolutePath());
            fName = fName.replace("_", "/");
            if (onlyTheseStrings.contains(fName)) {
                count++;
            }
        }
        Log.v("TTSInit", "checkGeneratedTtsSoundsCompletion found=" + count + ",total=" + total);
        return (count == total);
    }

    public static String getFileNameWithoutExtension(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return filePath;

        String separator = java.io.File.separator;
        // lastIndexOf gives -1 when there is no separator, making beginIndex 0. E.g. /x/clip.stts
        // gives clip, while /x.d/clip has its only dot before the name and is returned unchanged.
        int beginIndex = filePath.lastIndexOf(separator) + 1;
        int endIndex = filePath.lastIndexOf(".");
        if (beginIndex >= 0 && beginIndex < endIndex)
            return filePath.substring(beginIndex, endIndex);

        return filePath;
    }

    // Returns the last path segment that has no dot, walking up the path while segments contain one.
    public static String getLastPathSegment(String filePath) {

        String fileName = filePath;
        try {
            if (TextUtils.isEmpty(filePath))
                return filePath;

            String separator = java.io.File.separator;
            int separatorIndex = filePath.lastIndexOf(separator);
            int beginIndex = filePath.lastIndexOf(separator) + 1;

            if (beginIndex < 0) return filePath;
            fileName = filePath.substring(beginIndex);

            // E.g. /a/b/c.stts: the segment c.stts holds a dot, so the call recurses on /a/b and
            // returns b.
            return fileName.contains(".") ? getLastPathSegment(filePath.substring(0, separatorIndex)) : fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

}

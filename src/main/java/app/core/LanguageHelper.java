/*
 * Maps a stored language index to a Locale, applies that locale to the app's resources, and
 * derives text direction from it. setLanguage saves the index under "langage_index", and
 * isRtlLanguage reads it back through the same localeForIndex mapping, so both agree on what an
 * index means. getDateFormat does not use the stored index and builds a short day-and-month
 * formatter for any Locale.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;

import app.settings2.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LanguageHelper {

    /**
     * Changes the Configuration returned by the resources in place and pushes it back with
     * updateConfiguration. An index outside 0 to 15 is saved as given, but the device default
     * locale is applied.
     */
    public static Locale setLanguage(final Context context, int index) {
        Locale locale = localeForIndex(index);
        Configuration conf = context.getResources().getConfiguration();
        conf.locale = locale;
        AppPrefs.saveIntValue(context, "langage_index", index);

        // Passing null display metrics leaves the current metrics unchanged.
        context.getResources().updateConfiguration(conf, null);
        return locale;
    }

    /**
     * Display names in index order: entry i is the language that localeForIndex(i) returns. For
     * example, 3 is Arabic and 15 is Indonesian, so the two lists must change together.
     */
    public static String[] LANGUAGE_NAMES = new String[]{
            "English",
            "Português",
            "Русский",
            "العربية",
            "Deutsch",

            "繁體中文",
            "简体中文",
            "Français",
            "Español",
            "Italiano",

            "한국어", // "ko",
            "日本語", // "ja",
            "Polski", // "pl",
            "Türkçe", // "tr",
            "Nederlands", // "nl",

            "Indonesia", // "id",
    };

    /**
     * Indexes 0 to 15 give fixed locales. Some carry a country (Germany, Taiwan, Italy, Korea) and
     * the rest carry only a language. Any other index, including the -1 default used by
     * isRtlLanguage, gives the device default locale.
     */
    public static Locale localeForIndex(int index) {
        Locale locale = null;
        switch (index) {
            case 0:
                locale = Locale.ENGLISH;
                break;

            case 1:
                locale = new Locale("pt");
                break;

            case 2:
                locale = new Locale("ru");
                break;

            case 3:
                locale = new Locale("ar");
                break;

            case 4:
                locale = Locale.GERMANY;
                break;

            case 5:
                locale = Locale.TAIWAN;
                break;

            case 6:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;

            case 7:
                locale = Locale.FRENCH;
                break;

            case 8:
                locale = new Locale("es");
                break;

            case 9:
                locale = Locale.ITALY;
                break;

            case 10:
                locale = Locale.KOREA;
                break;

            case 11:
                locale = new Locale("ja");
                break;

            case 12:
                locale = new Locale("pl");
                break;

            case 13:
                locale = new Locale("tr");
                break;

            case 14:
                locale = new Locale("nl");
                break;

            case 15:
                // Java reports Indonesian under the legacy code "in", which is also the code
                // getDateFormat checks.
                locale = new Locale("in", "ID");
                break;
            default:
                locale = Locale.getDefault();
        }
        return locale;
    }

    public static boolean isRtlLanguage(Context context) {
        // Before any setLanguage call, the -1 default falls through to Locale.getDefault(), so the
        // device locale decides.
        int langIndex = AppPrefs.getIntValue(context, "langage_index", -1);
        Locale locale = localeForIndex(langIndex);
        String lang = locale.getLanguage().toLowerCase();
        // Index 3 yields "ar" and therefore true. "iw" (Java's legacy code for Hebrew), "fa" and
        // "ur" come only from a device default locale, since no index maps to them.
        return lang.equals("ar") || lang.equals("iw") || lang.equals("fa") || lang.equals("ur");
    }

    /**
     * Chooses a day-and-month pattern by language, and also by country for Portuguese. The
     * formatter prints month names in the given locale, and any language not listed keeps "MMM d".
     */
    public static SimpleDateFormat getDateFormat(Locale locale) {
        SimpleDateFormat fmt;
        String language = locale.getLanguage();
        String pattern = "MMM d";
        if (language.equals("en")) { // English
            pattern = "MMM d";
        } else if (language.equals("fr")) { // French
            pattern = "d MMM";
        } else if (language.equals("it")) { // Italian
            pattern = "d MMM";
        } else if (language.equals("de")) { // German
            pattern = "d. MMM";
        } else if (language.equals("es")) { // Spanish
            pattern = "d MMM";
        } else if (language.equals("ko")) { // Korean
            // Korean, Japanese and Chinese use numeric months followed by their own day and month
            // characters instead of a month name.
            pattern = "M월 d일";
        } else if (language.equals("ja")) { // Japanese
            pattern = "M月d日";
        } else if (language.equals("th")) { // Thai
            pattern = "d MMM";
        } else if (language.equals("zh")) { // Chinese
            pattern = "M月d日";
        } else if (language.equals("ar")) { // Arabic
            pattern = "d MMM";
        } else if (language.equals("ru")) { // Russian
            pattern = "d MMM";
        } else if (language.equals("in")) { // Indonesian
            pattern = "d MMM";
        } else if (language.equals("tr")) { // Turkish
            pattern = "d MMM";
        } else if (language.equals("pt")) { // Portuguese
            // Locale("pt", "PT") gives "d/MM". Plain "pt", or any other country, gives "d 'de'
            // MMM".
            if ((locale.getCountry() + "").equals("PT")) {
                pattern = "d/MM";
            } else {
                pattern = "d 'de' MMM";
            }
        } else if (language.equals("el")) { // Greek
            pattern = "d MMM";
        } else if (language.equals("sr")) { // Serbian
            pattern = "d. MMM";
        } else if (language.equals("bg")) { // Bulgarian
            pattern = "d.MM";
        } else if (language.equals("uk")) { // Ukrainian
            pattern = "d MMM";
        } else if (language.equals("fa")) { // Persian
            pattern = "d MMM";
        } else if (language.equals("nl")) { // Dutch
            pattern = "d MMM";
        } else if (language.equals("pl")) { // Polish
            pattern = "d.MM";
        } else if (language.equals("sk")) { // Slovak
            pattern = "d. M";
        } else if (language.equals("da")) { // Danish
            pattern = "d. MMM";
        } else if (language.equals("hu")) { // Hungarian
            pattern = "MMM d.";
        } else if (language.equals("ro")) { // Romanian
            pattern = "d MMM";
        } else if (language.equals("my")) { // Burmese
            pattern = "d MMM";
        } else if (language.equals("sq")) { // Albanian
            pattern = "d MMM";
        } else if (language.equals("vi")) { // Vietnamese
            pattern = "d MMM";
        } else if (language.equals("mk")) { // Macedonian
            pattern = "d MMM";
        } else if (language.equals("hr")) { // Croatian
            pattern = "d. MMM";
        } else if (language.equals("hi")) { // Hindi
            pattern = "d MMM";
        } else if (language.equals("iw")) { // Hebrew
            pattern = "d MMM";
        } else if (language.equals("ur")) { // Urdu
            pattern = "d MMM";
        } else if (language.equals("sv")) { // Swedish
            pattern = "d MMM";
        } else if (language.equals("cs")) { // Czech
            pattern = "d. M.";
        } else if (language.equals("nb")) { // Norwegian
            pattern = "d. MMM";
        } else if (language.equals("fi")) { // Finnish
            pattern = "d. MMM";
        }
        // Each call builds a new SimpleDateFormat, so no instance is shared between callers.
        fmt = new SimpleDateFormat(pattern, locale);
        return fmt;
    }
}

package LocaleUtilsPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.util.Pair;

import app.tts.CountryCodeMap;
import app.tts.LanguageCodeMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Locale, unit and stored-config helpers. Weights are stored in kg and heights in cm; weight unit 0 is lb, height unit
 * 3 is feet and inches (counted in inches).
 */
public class LocaleUtils {
    private static final double LB_PER_KG = 2.2046226218;
    private static final double CM_PER_INCH = 2.54;

    /**
     * Stored kg to the shown unit. For lb (unit 0), 70 kg gives about 154.32. Any other unit
     * returns kg unchanged.
     */
    public static double toDisplayWeight(double kg, int unit) {
        return unit == 0 ? kg * LB_PER_KG : kg;
    }

    /**
     * Inverse of toDisplayWeight: 154.32 lb gives about 70 kg, and other units pass through.
     */
    public static double toStoredWeight(double value, int unit) {
        return unit == 0 ? value / LB_PER_KG : value;
    }

    /**
     * Stored cm to inches for unit 3: 180 cm gives about 70.87. Other units return cm unchanged.
     */
    public static double toDisplayHeight(double cm, int unit) {
        return unit == 3 ? cm / CM_PER_INCH : cm;
    }

    public static double toStoredHeight(double value, int unit) {
        return unit == 3 ? value * CM_PER_INCH : value;
    }

    /**
     * Whole feet and the inches left over, rounded to one decimal with 12 inches carried into a
     * foot: 65.5 inches gives (5, 5.5), 71.96 gives (6, 0.0).
     */
    public static Pair<Integer, Double> splitFeetInches(double inches) {
        // Rounding to tenths before splitting makes 71.96 become 720 tenths, an even 6 feet, not 5
        // feet 11.96 inches. 120 tenths make a foot.
        long tenths = Math.round(inches * 10);
        return new Pair<>((int) (tenths / 120), tenths % 120 / 10.0);
    }

    /**
     * The value rounded half up to the given decimals: (1, 65.27) gives "65.3".
     */
    public static String formatNumber(int decimals, double value) {
        // Double.toString gives the shortest decimal text, so 1.005 rounds from "1.005" to 1.01
        // rather than from the binary value just below it.
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }


    /**
     * A number text rounded to one decimal.
     */
    public static String formatNumber(String text) {
        // Text that is not a number throws NumberFormatException, and null throws
        // NullPointerException.
        return formatNumber(1, Double.parseDouble(text));
    }

    /**
     * The locale of a voice language such as "eng-USA", "de" or "zh_TW"; an empty one gives the
     * app's current locale. Three-letter codes, as engines report them, become two-letter ones.
     */
    public static Locale getLocale(Context context, String voiceLanguage) {
        if (TextUtils.isEmpty(voiceLanguage)) {
            return context.getResources().getConfiguration().locale;
        }
        // "eng-USA" gives ["eng", "USA"]. Parts after the second are ignored. Codes not found in
        // the maps are used as given.
        String[] parts = voiceLanguage.split("[-_]");
        String language = LanguageCodeMap.codeMap.containsKey(parts[0].toLowerCase()) ? LanguageCodeMap.codeMap.get(parts[0].toLowerCase()) : parts[0];
        String country = parts.length < 2 ? "" : CountryCodeMap.isoCodes.containsKey(parts[1].toUpperCase()) ? CountryCodeMap.isoCodes.get(parts[1].toUpperCase()) : parts[1];
        return new Locale(language, country);
    }

    /**
     * The folder name of a locale's voice files, e.g. "en_US"; null means the default locale.
     */
    public static String getLanguageCode(Locale locale) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // A locale with no country gives just the language, "en", with no trailing underscore.
        return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                : locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * A file name for a spoken text: the hex MD5 of the text.
     */
    public static String normalizeLanguageCode(String text) {
        try {
            // If hashing fails, the text itself is the name, with slashes replaced so it holds no
            // path separator.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lower-case hex digits, negative bytes included, so the
                // name is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return text.replace("/", "_");
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details, since only whether the package is found matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The preferences holding the server settings and its config.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("server_config", Context.MODE_PRIVATE);
    }

    /**
     * The stored server config JSON (ad order, analytics switch, app wall, video urls), "" when
     * none was received.
     */
    public static String getConfigJson(Context context) {
        return getPreferences(context).getString("config_json", "");
    }

    /**
     * Whether the stored server config turns the ads' AdX unit ids on ("adx": 1); off by default.
     */
    public static boolean isAdxEnabled(Context context) {
        try {
            // Empty or malformed JSON throws and counts as off. A missing "adx", or any value but
            // 1, is off too.
            return new org.json.JSONObject(getConfigJson(context)).optInt("adx", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }
}

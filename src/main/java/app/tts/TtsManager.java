/*
 * Holds the text-to-speech voice list in a lazily created shared instance. applyVoiceLanguage sets
 * the app's resource locale from the saved voice_language, asks the VoiceLoader provider for
 * voices under that locale, and stores them through setItems. getSoundNames turns the cached list
 * into the names that sound files are matched against. The remaining methods read and write two
 * boolean flags in TtsPrefs.
 */
package app.tts;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import LocaleUtilsPackage.LocaleUtils;

import app.tts.callback.VoiceLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class TtsManager {

    public static TtsManager instance;

    /**
     * Supplies the voice list; when it is null, applyVoiceLanguage still changes the locale but
     * leaves the cache untouched.
     */
    public VoiceLoader provider;

    /**
     * A CopyOnWriteArrayList, so iteration in getSoundNames works on a snapshot while setItems
     * replaces the contents.
     */
    public List<VoiceLanguage> cachedItems = new CopyOnWriteArrayList<>();


    /**
     * With true, voices load in the current resource locale; with false, the locale is first
     * derived from voice_language.
     */
    public void applyVoiceLanguage(Context context, boolean changeDefaultSystemLocale) {
        if (!changeDefaultSystemLocale) {
            Configuration configuration = context.getResources().getConfiguration();
            // Copy of the current locale, used to restore it after a temporary switch and applied
            // again when voice_language is empty.
            Locale savedLocale = new Locale(configuration.locale.getLanguage(), configuration.locale.getCountry(), configuration.locale.getVariant());
            Locale applyLocale = savedLocale;
            String language = TtsPrefs.getString2(context, "voice_language", "");

            if (!language.equals("")) {
                // For "en-US" the parts are "en" and "US", giving Locale("en", "US") below, while
                // a lone "fr" gives Locale("fr"); split drops trailing empty parts, so "en-"
                // counts as one part.
                String[] lang = language.split("-");

                if (lang.length == 1) {
                    // three-letter language code, mapped to its two-letter form
                    if (lang[0].length() > 2) {
                        String languageISOCode = lang[0].toLowerCase();
                        String languageALPHA2 = null;
                        if (LanguageCodeMap.codeMap.containsKey(languageISOCode))
                            languageALPHA2 = LanguageCodeMap.codeMap.get(languageISOCode);
                        if (languageALPHA2 != null) {
                            // The mapped locale is applied only for this voice load; the saved
                            // locale is restored before the common update below.
                            Locale locale = new Locale(languageALPHA2);
                            configuration.locale = locale;
                            try {
                                context.getResources().updateConfiguration(configuration, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Error error) {
                                error.printStackTrace();
                            }

                            Resources resources = context.getResources();
                            if (provider != null)
                                setItems(provider.loadVoices(context, changeDefaultSystemLocale, resources));

                            configuration.locale = savedLocale;
                            context.getResources().updateConfiguration(configuration, null);
                        }
                    } else if (!lang[0].equals("")) {
                        applyLocale = new Locale(lang[0].toLowerCase());
                        configuration.locale = applyLocale;
                        context.getResources().updateConfiguration(configuration, null);
                    }
                } else if (lang.length > 1) {

                    // three-letter language and country codes, mapped to their two-letter forms
                    if (lang[0].length() > 2) {
                        String languageISOCode = lang[0].toLowerCase();
                        String languageALPHA2 = null;
                        if (LanguageCodeMap.codeMap.containsKey(languageISOCode))
                            languageALPHA2 = LanguageCodeMap.codeMap.get(languageISOCode);

                        String countryISOCode = lang[1].toUpperCase();
                        String countryALPHA2 = null;

                        if (CountryCodeMap.isoCodes.containsKey(countryISOCode))
                            countryALPHA2 = CountryCodeMap.isoCodes.get(countryISOCode);

                        // If the country has no mapping only the language is used; if the language
                        // has none, applyLocale becomes null.
                        if (countryALPHA2 == null) {
                            applyLocale = (languageALPHA2 == null ? null : new Locale(languageALPHA2));
                        } else
                            applyLocale = (languageALPHA2 == null ? null : new Locale(languageALPHA2, countryALPHA2));

                    } else if (lang[1].equals("")) {
                        // A middle empty part, as in "en--x", keeps only the language.
                        if (!lang[0].equals(""))
                            applyLocale = new Locale(lang[0].toLowerCase());
                    } else if (!lang[0].equals("")) {
                        applyLocale = new Locale(lang[0].toLowerCase(), lang[1].toUpperCase());
                    }
                    configuration.locale = applyLocale;
                    context.getResources().updateConfiguration(configuration, null);
                }
            }

            // Applied outside the branches as well, so the saved locale is set again when
            // voice_language is empty or a lone code has no mapping.
            configuration.locale = applyLocale;
            try {
                context.getResources().updateConfiguration(configuration, null);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
            // A lone three-letter code with a mapped language loaded its voices above; every other
            // form loads them here, in the locale just applied.
            if (provider != null && !(language.matches("[^-]{3,}") && LanguageCodeMap.codeMap.get(language.toLowerCase()) != null))
                setItems(provider.loadVoices(context, changeDefaultSystemLocale, context.getResources()));
        } else {
            // Loads voices without touching the locale.
            if (provider != null)
                setItems(provider.loadVoices(context, changeDefaultSystemLocale, context.getResources()));
        }
    }

    /**
     * Never returns null: an empty cache gives an empty list, otherwise one name per cached item
     * in cache order.
     */
    public List<String> getSoundNames() {
        List<String> names = new ArrayList<>();
        if (cachedItems != null) {
            List<VoiceLanguage> items = cachedItems;
            for (VoiceLanguage item : items) {
                // Items with index 1 are shown by the hash of their name rather than by their raw name.
                String name = item.index == 1 ? LocaleUtils.normalizeLanguageCode(item.name.toLowerCase()) : item.name;
                names.add(name);
            }
        }
        return names;
    }

    public static TtsManager getInstance() {
        if (instance == null)
            instance = new TtsManager();
        return instance;
    }

    /**
     * Null or empty input leaves the cache as it was; otherwise duplicates, as VoiceLanguage's
     * equals and hashCode define them, are dropped and the HashSet's order replaces the list
     * order.
     */
    public final void setItems(List<VoiceLanguage> items) {
        if (items != null && items.size() > 0) {
            HashSet set = new HashSet();
            set.addAll(items);
            // Between clear and addAll a reader can briefly see an empty list.
            cachedItems.clear();
            this.cachedItems.addAll(set);
        }
    }

    /**
     * Both flags default to false when they were never stored.
     */
    public boolean canUseTts(Context context) {
        return TtsPrefs.getBoolean2(context, "tts_can_use", false);
    }

    public boolean canGenerateSounds(Context context) {
        return TtsPrefs.getBoolean2(context, "gen_tts_sounds_can_use", false);
    }

    public void setTtsCanUse(Context context, boolean canUse) {
        TtsPrefs.putBoolean2(context, "tts_can_use", canUse);
    }

    public void setSoundCanUse(Context context, boolean canUse) {
        TtsPrefs.putBoolean2(context, "gen_tts_sounds_can_use", canUse);
    }
}

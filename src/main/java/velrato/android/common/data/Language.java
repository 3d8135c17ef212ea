/*
 * Decides which Locales the app supports by checking each locale's language code against a fixed
 * list of 15 codes. It offers the matching system locales as a list and the device default when
 * that default is supported, falling back to English.
 */
package velrato.android.common.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Language {

    public static List<Locale> getSupportedLocales() {
        // A new list is built on each call, and it keeps every regional variant of a supported
        // language, so "de" can appear as several German-speaking country locales.
        ArrayList arrayList = new ArrayList();
        for (Locale locale : Locale.getAvailableLocales()) {
            if (isSupportedLocale(locale)) {
                arrayList.add(locale);
            }
        }
        return arrayList;
    }

    public static Locale getDefaultSupportedLocale() {
        Locale locale = Locale.getDefault();
        // A device set to Japanese, for example, fails the check and gets Locale.ENGLISH.
        return isSupportedLocale(locale) ? locale : Locale.ENGLISH;
    }

    public static boolean isSupportedLocale(Locale locale) {
        // Only the language part is compared, and the country is ignored, so both pt_BR and pt_PT
        // pass.
        return Arrays.asList(new String[]{"en", "nl", "de", "es", "fr", "pt", "it", "ru", "tr", "pl", "lt", "lv", "el", "nb", "cs"}).contains(locale.getLanguage());
    }
}

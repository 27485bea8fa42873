/*
 * Maps country codes to display names and to flag drawables. A static table is filled once from
 * the installed locales. getFlagResource looks up a drawable named after the lowercased code and
 * falls back to the default flag.
 */
package app.flag;

import android.text.TextUtils;

import com.mirarex.vpn.base.R;

import java.util.HashMap;
import java.util.Locale;

import util.AppContext;

public abstract class CountryFlags {

    /**
     * Keyed by each Locale's country code. Each value is that country's name in the default locale
     * at class load time.
     */
    public static final HashMap countryNames = new HashMap();

    static {
        for (Locale locale : Locale.getAvailableLocales()) {
            String key = locale.getCountry();
            // Language-only locales have an empty country and are skipped. A code seen again just
            // rewrites its entry with the same name.
            if (key.length() != 0) {
                countryNames.put(key, locale.getDisplayCountry());
            }
        }
    }

    public static int getFlagResource(String countryCode) {
        try {
            if (!TextUtils.isEmpty(countryCode)) {
                // For example, "DE" looks up drawable "de"; ROOT keeps the lowercasing free of
                // locale-specific case rules. getIdentifier returns 0 when no drawable has that
                // name.
                int resId = AppContext.get().getResources().getIdentifier(
                  countryCode.toLowerCase(Locale.ROOT),
                  "drawable",
                  AppContext.get().getPackageName()
                );
                if (resId != 0) {
                    return resId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty or unknown codes and lookup exceptions fall back to the default flag.
        return R.drawable.default_flag;
    }
}

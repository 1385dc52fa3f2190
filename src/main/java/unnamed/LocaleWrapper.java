/*
 * Wraps a Locale so that equality, hashing and text all use its language tag. Two distinct Locale
 * objects with the same toLanguageTag result compare equal.
 */
package unnamed;

import java.util.Locale;

public final class LocaleWrapper {
    public final Locale locale;

    public LocaleWrapper(Locale locale) {
        this.locale = locale;
    }

    public final boolean equals(Object obj) {
        boolean isLocaleWrapper;
        if (obj == null) {
            isLocaleWrapper = false;
        } else {
            isLocaleWrapper = obj instanceof LocaleWrapper;
        }
        if (isLocaleWrapper) {
            LocaleWrapper localeWrapper = (LocaleWrapper) obj;
            if (this == obj) {
                return true;
            }
            // A null locale on either side throws NullPointerException here, because toLanguageTag
            // is called before the comparison.
            return ReportUi.nullSafeEquals(this.locale.toLanguageTag(), localeWrapper.locale.toLanguageTag());
        }
        return false;
    }

    public final int hashCode() {
        return this.locale.toLanguageTag().hashCode();
    }

    public final String toString() {
        return this.locale.toLanguageTag();
    }
}

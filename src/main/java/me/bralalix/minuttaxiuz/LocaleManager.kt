package me.bralalix.minuttaxiuz

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class LocaleManager {
    /**
     * Applies the language code ("en", "ru", "uz") to the default locale and the context's
     * resources.
     */
    fun setNewLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}

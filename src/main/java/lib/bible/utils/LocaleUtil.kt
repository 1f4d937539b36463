/*
 * Applies BaseApplication.locale both process-wide, through Locale.setDefault, and to the given
 * screen's resources.
 */
package lib.bible.utils

import android.content.res.Configuration
import android.view.ContextThemeWrapper
import java.util.Locale
import lib.page.core.BaseApplication

/** Puts a screen in the app's content language (BaseApplication.locale). */
object LocaleUtil {

    /**
     * Before the screen has its base context (e.g. in its constructor) the language goes in as an
     * override configuration; afterwards the screen's resources are updated in place.
     */
    @JvmStatic
    fun applyLocale(screen: ContextThemeWrapper) {
        val locale = BaseApplication.locale
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        if (screen.baseContext == null) {
            // applyOverrideConfiguration is only allowed before the base context is attached,
            // which the null check ensures.
            screen.applyOverrideConfiguration(config)
        } else {
            val resources = screen.resources
            // Copying the current configuration keeps density, orientation and the rest, so only
            // the locale changes.
            val current = Configuration(resources.configuration)
            current.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(current, resources.displayMetrics)
        }
    }
}

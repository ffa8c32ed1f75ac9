/*
 * Wraps an Android Context so its resources resolve against the language tag held in
 * Config.locale. attachBaseContext picks the path by API level. From API 25 up it builds a new
 * configuration context; below that it rewrites the existing resources' configuration in place and
 * returns the same context. Both paths turn the tag into a Locale through the supported-language
 * table, falling back to the system locale.
 */
package com.lorlezo.shared.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi
import com.lorlezo.shared.Config
import java.util.HashMap
import java.util.Locale

object LanguageUtil {

    /**
     * Lookup from language-region tags to Locale objects, matched on the whole string, so "en-US"
     * or a bare "en" is not found. The Indonesian entry is keyed "id-ID" but its Locale is built
     * with language "in".
     */
    private val supportLanguage = object : HashMap<String, Locale>(11) {
        init {
            //English | English(Hong Kong)
            put("en-HK", Locale("en", "HK"))
            //Traditional Chinese | Traditional Chinese(Hong Kong)
            put("zh-HK", Locale("zh", "HK"))
            //Indonesian | Indonesian(Indonesia)
            put("id-ID", Locale("in", "ID"))
            //English | English(Malaysia)
            put("en-MY", Locale("en", "MY"))
            //Malay | Malay(malay)
            put("ms-MY", Locale("ms", "MY"))
            //English | English(Philippine)
            put("en-PH", Locale("en", "PH"))
            //English | English(Singapore)
            put("en-SG", Locale("en", "SG"))
            //Simplified Chinese | Simplified Chinese(Singapore)
            put("zh-SG", Locale("zh", "SG"))
            //Traditional Chinese | Traditional Chinese(TAIWAN)
            put("zh-TW", Locale("zh", "TW"))
            //ไทย
            put("th-TH", Locale("th", "TH"))
            //Tiếng Việt
            put("vi-VN", Locale("vi", "VN"))
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createConfigurationContext(context: Context, language: String): Context {
        val configuration = context.resources.configuration
        val locale = getLanguageLocale(language)
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }

    /**
     * An unknown tag does not fail: it falls back to the system locale, so "fr-FR" yields the
     * device's first locale.
     */
    private fun getLanguageLocale(language: String): Locale? {
        return if (supportLanguage.containsKey(language))
            supportLanguage[language]
        else
            getSystemLocal()
    }

    /**
     * Before API 24 there is no system locale list, so the JVM default locale stands in for it.
     */
    private fun getSystemLocal(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Resources.getSystem().configuration.locales[0]!!
        else
            Locale.getDefault()!!
    }

    private fun updateConfiguration(context: Context, language: String): Context {
        val resources = context.resources
        val configuration = resources.configuration
        val locale = getLanguageLocale(language)
        // API 24 added locale lists; older versions only have the single deprecated locale field,
        // which is written instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(LocaleList(locale))
            resources.updateConfiguration(configuration, resources.displayMetrics)
        } else {
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return context
    }

    /**
     * Reads Config.locale on every call, so a changed value only applies to contexts attached
     * afterwards.
     */
    @Suppress("DEPRECATION")
    fun attachBaseContext(context: Context): Context {
        val language = Config.locale
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            createConfigurationContext(context, language)
        } else {
            updateConfiguration(context, language)
        }
    }

}

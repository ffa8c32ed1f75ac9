/*
 * Stores the config as Gson JSON in SharedPreferences under one fixed key and reads it back as a
 * Single. Saving wraps the model in BuzzBoosterConfigLocalDto, and reading parses that same DTO
 * and converts it with toModel, so both methods rely on the same DTO shape. A read never emits an
 * error, because any parse or conversion exception yields BuzzBoosterConfig.default.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource

import android.content.SharedPreferences
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigLocalDto
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.google.gson.Gson
import io.reactivex.Single

class LocalBuzzBoosterConfigDataSource(
    private val gson: Gson,
    private val prefs: SharedPreferences,
) : BuzzBoosterConfigDataSource {

    override fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> {
        // The preference is read when this method is called, not when the Single is subscribed, so
        // a save made after this call is not seen by the returned Single.
        val json = prefs.getString(configKey, SharedPreferenceHelper.defaultString) as String
        return Single.create { emitter ->
            try {
                emitter.onSuccess(
                    gson.fromJson(json, BuzzBoosterConfigLocalDto::class.java)
                        .toModel()
                )
            } catch (e: Exception) {
                // Unreadable or missing stored config falls back to the default
                emitter.onSuccess(BuzzBoosterConfig.default)
            }
        }
    }

    /**
     * Replaces any JSON already stored under configKey; later fetch calls read the new value.
     */
    fun saveBuzzBoosterConfig(buzzBoosterConfig: BuzzBoosterConfig) {
        val localDto = BuzzBoosterConfigLocalDto(buzzBoosterConfig)
        val json = gson.toJson(localDto)
        SharedPreferenceHelper.set(prefs, configKey, json)
    }

    companion object {
        private const val configKey = "BuzzBoosterConfig"
    }
}

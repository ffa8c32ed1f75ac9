package com.zenvitec.lib.header

import android.content.Context
import java.util.UUID

/** Stand-in for the SDK's device UUID helper (not in the vendored code): one random UUID per install, kept in preferences. */
object UuidUtil {
    @JvmStatic
    fun getUuid(context: Context): String {
        val prefs = context.getSharedPreferences("zenvitec_uuid", Context.MODE_PRIVATE)
        return prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("uuid", it).apply()
        }
    }
}

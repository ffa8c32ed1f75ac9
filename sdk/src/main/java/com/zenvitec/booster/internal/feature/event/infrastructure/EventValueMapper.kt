/*
 * Flattens a JSON object or a map into one string value per key for an event. Scalars become their
 * toString text. Other values go through a recursive tree check and are then re-serialized through
 * Gson from their JSON text. For example, a JSON null becomes the text null.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.google.gson.JsonParser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.URL
import java.util.Date
import java.util.UUID

internal class EventValueMapper {
    private val jsonParser = JsonParser()

    /**
     * Date, URL and UUID count as scalars, so their toString text is stored as is, while null is
     * not a scalar.
     */
    private fun isPrimitiveValue(value: Any?): Boolean {
        return when (value) {
            is String -> true
            is Boolean -> true
            is Number -> true
            is Date -> true
            is URL -> true
            is UUID -> true
            null -> false
            else -> false
        }
    }

    @Throws(JSONException::class)
    private fun isPrimitiveJsonTree(value: Any): Boolean {
        if (value is JSONArray) {
            for (i in 0 until value.length()) {
                val address = value.get(i)

                if (isPrimitiveValue(address)) {
                    continue
                }

                if (!isPrimitiveJsonTree(address)) {
                    return false
                }
            }
        }

        if (value is JSONObject) {
            val iterator = value.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val obj = value.get(key)

                if (isPrimitiveValue(obj)) {
                    continue
                }

                if (!isPrimitiveJsonTree(obj)) {
                    return false
                }
            }
        }

        return true
    }

    @Throws(JSONException::class)
    private fun toEventValue(value: Any): String {
        if (isPrimitiveValue(value)) {
            return value.toString()
        }

        return if (isPrimitiveJsonTree(value)) {
            jsonParser.parse(value.toString()).toString()
        } else {
            throw RuntimeException("$value is not supported type")
        }
    }

    fun eventValuesFrom(map: Map<String, Any?>): Map<String, String> {
        // Wrapping the map in a JSONObject lets both overloads share one conversion.
        return eventValuesFrom(JSONObject(map))
    }

    fun eventValuesFrom(jsonObject: JSONObject): Map<String, String> {
        val eventValues = mutableMapOf<String, String>()

        if (jsonObject.keys() == JSONObject.NULL) {
            return eventValues
        }

        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Any exception from toEventValue propagates, and the values collected so far are
            // discarded.
            val value = jsonObject.get(key)
            eventValues[key] = toEventValue(value)
        }

        return eventValues
    }
}

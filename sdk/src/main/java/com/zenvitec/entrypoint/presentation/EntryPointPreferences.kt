/*
 * Keeps a per-day set of entry point ids that should stay hidden, stored as one JSON string under
 * a single key. getDoNotShowData reads and parses that record. doNotShowToday and
 * isNotShowingToday compare the record's day stamp with today's stamp from the injected clock and
 * discard ids left from another day before adding or answering. saveDoNotShowData writes the
 * record back, and clearDoNotShowData removes it.
 */
package com.zenvitec.entrypoint.presentation

import android.content.Context
import com.zenvitec.lib.BuzzLog
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

class EntryPointPreferences(
    context: Context,
    private val clock: Clock = SystemClock(),
    private val storage: PreferenceStorage = SharedPreferenceStorage(
        context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
    ),
    private val gson: Gson = Gson(),
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
) {
    companion object {
        private const val PREF_FILE_NAME = "buzz_entry_point_prefs"
        private const val KEY_ENTRY_POINT_DO_NOT_SHOW_TODAY = "entry_point_do_not_show_today"
        private const val TAG = "EntryPointPreferences"
    }

    /**
     * Produces a yyyyMMdd stamp in the default locale. Plain string equality of these stamps
     * decides whether stored ids still apply.
     */
    private fun formatToday(): String = dateFormat.format(clock.currentDate)

    fun clearDoNotShowData() {
        storage.remove(KEY_ENTRY_POINT_DO_NOT_SHOW_TODAY)
    }

    fun doNotShowToday(entryPointId: Int) {
        val data = getDoNotShowData()
        val today = formatToday()
        // Ids from another day are dropped first, so the set only ever holds ids hidden on a
        // single day.
        if (data.today != today) data.ids.clear()
        data.today = today
        // An id that is already hidden causes no write at all.
        if (!data.ids.contains(entryPointId)) {
            data.ids.add(entryPointId)
            BuzzLog.d(TAG, "Not showing entry point $entryPointId for today")
            saveDoNotShowData(data)
        }
    }

    fun getDoNotShowData(): DoNotShowData {
        val doNotShowJson = storage.getString(KEY_ENTRY_POINT_DO_NOT_SHOW_TODAY, null)
            ?: return DoNotShowData(formatToday())

        return try {
            val data = gson.fromJson(doNotShowJson, DoNotShowData::class.java)
            // The null checks cover fields missing from the stored JSON. The ids are copied into a
            // fresh mutable set so that callers can clear or add to them.
            DoNotShowData(
                today = data?.today ?: formatToday(),
                ids = data?.ids?.toMutableSet() ?: mutableSetOf()
            )
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Error parsing DoNotShowData", e)
            // A missing or unparsable record both yield an empty record stamped with today.
            DoNotShowData(today = formatToday())
        }
    }

    fun isNotShowingToday(entryPointId: Int): Boolean {
        val data = getDoNotShowData()
        val today = formatToday()

        // On a stale day, false is returned for every id. The reset record is saved only when old
        // ids existed, which avoids rewriting an already empty record.
        if (today != data.today) {
            if (data.ids.isNotEmpty()) {
                data.ids.clear()
                data.today = today
                saveDoNotShowData(data)
            }
            return false
        } else {
            val doNotShowToday = data.ids.contains(entryPointId)
            BuzzLog.d(TAG, "Entry point $entryPointId data.ids: ${data.ids}")
            BuzzLog.d(TAG, "Entry point $entryPointId DoNotShowToday: $doNotShowToday")
            return doNotShowToday
        }
    }

    fun saveDoNotShowData(data: DoNotShowData) {
        // Serialization or storage errors are logged and swallowed, so callers never see a failed
        // save.
        try {
            val json = gson.toJson(data)
            BuzzLog.d(TAG, "Saving DoNotShowData data: $json")
            storage.putString(KEY_ENTRY_POINT_DO_NOT_SHOW_TODAY, json)
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Error saving DoNotShowData data", e)
        }
    }
}

package com.zenvitec.entrypoint.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import com.zenvitec.entrypoint.BuzzEntryPointType
import com.zenvitec.entrypoint.domain.model.EntryPointItem
import com.zenvitec.lib.BuzzLog

/**
 * Tracks entry point BI events within a session.
 *
 * Session identity:
 *   When a container is given, its hashCode becomes the session key.
 *   When no container is given, the Activity class name found by unwrapping
 *   the context is used (or the context's class name if none is found).
 *   A change in the key starts a new session and resets the duplicate-tracking set.
 *
 * Duplicate prevention of view events is based on (entry point type, entry point id)
 * within the current session.
 */
internal class EntryPointSession(private val entryPointType: BuzzEntryPointType) {

    /**
     * Null until the first manageSession call, so that call always starts a new session.
     */
    private var sessionKey: String? = null
    /**
     * Holds keys of the form "<type name>_<id>". It is cleared whenever the session key changes.
     */
    private val trackedIds: MutableSet<String> = mutableSetOf()

    private fun resolveScreenName(context: Context): String {
        var ctx: Context = context
        var depth = 0
        // Walks the wrapper chain, at most 20 levels, looking for an Activity. It stops if a
        // context is its own base.
        while (ctx is ContextWrapper && depth < 20) {
            if (ctx is Activity) return ctx.javaClass.simpleName
            val baseContext: Context? = ctx.baseContext
            if (baseContext == ctx) break
            ctx = baseContext!!
            depth++
        }
        // The fallback is the class name of the original context, not of the last unwrapped one.
        return context.javaClass.simpleName
    }

    /**
     * Manages the session lifecycle based on the container.
     *
     * - If [viewGroup] is non-null, its hashCode is used as the session key.
     * - If [viewGroup] is null, the Activity class name is used.
     * - A change in the key resets the duplicate-tracking set.
     */
    fun manageSession(context: Context, viewGroup: ViewGroup? = null) {
        // With a container, each new container instance starts a fresh session, even on the same
        // screen. Containers with equal hash codes share one session.
        val key = viewGroup?.hashCode()?.toString() ?: resolveScreenName(context)
        if (key != sessionKey) {
            sessionKey = key
            trackedIds.clear()
            BuzzLog.d(TAG, "[$entryPointType] New session started: $key")
        }
    }

    /**
     * Tracks a click for [entryPoint] without session or duplicate-prevention logic.
     */
    fun trackExternalEntryClick(entryPoint: EntryPointItem) {
        EntryPointTracker.trackExternalEntryClick(entryPoint)
    }

    /**
     * Tracks a view event for [entryPoint], provided it has not already been tracked
     * during the current session (duplicate prevention by entry point type + id).
     * Use manageSession before this method.
     */
    fun trackExternalEntryView(entryPoint: EntryPointItem) {
        // For example, type X with id 7 gives "X_7", so equal ids of different types stay
        // distinct.
        val trackingKey = "${entryPoint.type.name}_${entryPoint.id}"
        if (!trackedIds.contains(trackingKey)) {
            trackedIds.add(trackingKey)
            EntryPointTracker.trackExternalEntryView(entryPoint)
        }
    }

    private companion object {
        const val TAG = "EntryPointSession"
    }
}

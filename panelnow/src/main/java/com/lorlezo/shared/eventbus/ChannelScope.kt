package com.lorlezo.shared.eventbus

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's event bus. A screen registers consumers under its name (and drops them all with
 * unregister(name)); post hands an event to every consumer of its class on the main thread.
 * postSticky also keeps the latest event of each class, which registerSticky delivers at once.
 * The event class may be given as clazz, eventType or event, as the callers name it.
 */
object ChannelScope {

    private class Subscriber(val name: String, val tag: String?, val type: Class<*>, val consumer: (Any) -> Unit)

    private val subscribers = CopyOnWriteArrayList<Subscriber>()
    private val stickyEvents = ConcurrentHashMap<Class<*>, Any>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun <T> register(name: String, tag: String? = null, clazz: Class<T>, consumer: (T) -> Unit) =
        subscribe(name, tag, clazz, consumer, false)

    fun <T> register(name: String, clazz: Class<T>, consumer: (T) -> Unit) =
        subscribe(name, null, clazz, consumer, false)

    fun <T> register(name: String, eventType: Class<T>? = null, tag: String? = null, event: Class<T>? = null, consumer: (T) -> Unit) =
        subscribe(name, tag, eventType ?: event!!, consumer, false)

    inline fun <reified T> register(name: String, noinline consumer: (T) -> Unit) =
        register(name, T::class.java, consumer)

    fun <T> registerSticky(name: String, tag: String? = null, clazz: Class<T>, consumer: (T) -> Unit) =
        subscribe(name, tag, clazz, consumer, true)

    fun <T> registerSticky(name: String, eventType: Class<T>, tag: String? = null, consumer: (T) -> Unit) =
        subscribe(name, tag, eventType, consumer, true)

    fun unregister(name: String) {
        subscribers.removeAll { it.name == name }
    }

    /** A tagged event reaches only consumers registered with that tag or with none. */
    fun post(event: Any, tag: String? = null) {
        onMain { subscribers.filter { it.type.isInstance(event) && (it.tag == null || it.tag == tag) }.forEach { it.consumer(event) } }
    }

    fun postSticky(event: Any) {
        stickyEvents[event.javaClass] = event
        post(event)
    }

    fun removeStickyEvent(clazz: Class<*>) {
        stickyEvents.remove(clazz)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> subscribe(name: String, tag: String?, type: Class<T>, consumer: (T) -> Unit, sticky: Boolean) {
        val subscriber = Subscriber(name, tag, type) { consumer(it as T) }
        subscribers.add(subscriber)
        if (sticky) {
            onMain { stickyEvents.values.filter { type.isInstance(it) }.forEach { subscriber.consumer(it) } }
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}

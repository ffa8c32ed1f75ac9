/*
 * Sends crash and error reports through sentryAPI by installing itself as the process-wide default
 * uncaught-exception handler. It keeps the previously installed handler so that each crash is
 * passed on to it afterwards. init builds a new instance, which maps the DSN to a config, has
 * sentryAPI injected and then takes over the default handler. Each report combines the throwable
 * with the shared tags and user id, drops it unless a stack frame lies in the SDK, and sends it on
 * the scheduler. The completion callback runs on success, failure or skip. destroy restores the
 * saved handler, cancels pending sends and clears the instance.
 */
package com.zenvitec.booster.internal.library.sentrylight

import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.zenvitec.booster.internal.library.sentrylight.di.DaggerSentryLightComponent
import com.zenvitec.booster.internal.library.sentrylight.di.SentryScope
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEvent
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEventLevel
import com.zenvitec.booster.internal.library.sentrylight.dto.mapper.SentryConfigMapper
import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI
import com.google.gson.JsonObject
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

@SentryScope
class SentryLight private constructor(
    private val scheduler: Scheduler,
    dsn: String,
    private val isAppDebug: Boolean
) : Thread.UncaughtExceptionHandler {

    /**
     * This is read at construction, so it is whatever handler was installed before this instance.
     * If init runs twice, the second instance saves the first one here.
     */
    private val defaultExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * One tag object is passed to every event. addProperty with an existing key replaces that
     * key's value.
     */
    private val extraTags: JsonObject = JsonObject()
    private var userId: String? = null
    /**
     * report checks this before use, and if it is unset it skips sending and goes straight to the
     * callback.
     */
    internal lateinit var sentryAPI: SentryAPI

    init {
        val config = SentryConfigMapper().of(dsn)
        DaggerSentryLightComponent.builder()
            .setSentryConfig(config)
            .build()
            .inject(this)
        // The handler is installed only after injection, so a crash from here on can use
        // sentryAPI.
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun addTag(key: String, value: String) {
        extraTags.addProperty(key, value)
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // The previous handler is reached only through the callback. uncaughtException returns
        // before the send ends, and delegation then happens on the scheduler's thread, using the
        // original thread argument.
        report(throwable) { delegateUncaught(thread, throwable) }
    }

    private fun report(
        throwable: Throwable,
        level: SentryEventLevel = SentryEventLevel.FATAL,
        onComplete: () -> Unit
    ) {
        // Every path out of report invokes onComplete, so a crash is never swallowed before
        // reaching the previous handler.
        if (!::sentryAPI.isInitialized) {
            onComplete.invoke()
            return
        }
        val sentryEvent = SentryEvent(
            isAppDebug,
            throwable.message,
            userId,
            level,
            extraTags,
            throwable
        )
        // Example: a throwable whose frames are all in the host app, or all in this reporter, is
        // not sent and is delegated immediately.
        if (!isBoosterEvent(sentryEvent)) {
            onComplete.invoke()
            return
        }
        val disposable = sentryAPI
            .sendEvent(sentryEvent)
            .subscribeOn(scheduler)
            .subscribe(
                {
                    BuzzLog.d("SentryLight", "store succeed: ${it.id}")
                    onComplete.invoke()
                },
                {
                    BuzzLog.e("SentryLight", "store failure: ${throwable.message},\n Caused by: ${it.message}")
                    onComplete.invoke()
                }
            )
        // The disposable is kept so that destroy can cancel sends still in flight. A cancelled
        // send runs neither callback, so its onComplete never fires.
        disposables.add(disposable)
    }

    private fun delegateUncaught(thread: Thread, throwable: Throwable) {
        defaultExceptionHandler?.uncaughtException(thread, throwable)
    }

    /**
     * Case-sensitive check. A frame in "com.zenvitec.booster.Foo" matches, but one in
     * "com.zenvitec.booster.internal.library.sentrylight.SentryLight" does not, so crashes only in
     * the host app or in this reporter are not sent.
     */
    private fun isBoosterEvent(sentryEvent: SentryEvent): Boolean = sentryEvent
        .exception.values
        .flatMap { it.stacktrace.frames }
        .any { it.module.contains("com.zenvitec.booster", ignoreCase = false) && !it.module.contains("sentrylight", ignoreCase = false) }

    companion object {
        @Volatile
        internal var instance: SentryLight? = null

        @JvmStatic
        fun init(dsn: String, isDebug: Boolean): SentryLight {
            // Each call builds and publishes a new instance, replacing any earlier one without
            // disposing its pending sends.
            synchronized(this) {
                instance = SentryLight(Schedulers.io(), dsn, isDebug)
            }
            return instance!!
        }

        @JvmStatic
        fun captureEvent(
            throwable: Throwable,
            level: SentryEventLevel,
            onComplete: () -> Unit = {}
        ) {
            // Before init or after destroy this does nothing, and onComplete is not called either.
            instance?.report(throwable, level, onComplete)
        }

        @JvmStatic
        fun destroy() {
            // If instance is null, this sets the default handler to null.
            Thread.setDefaultUncaughtExceptionHandler(instance?.defaultExceptionHandler)
            instance?.disposables?.dispose()
            instance = null
        }
    }
}

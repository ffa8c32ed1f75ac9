/*
 * Exposes four remote configuration values as RxJava Singles for the native ad code. Each public
 * method wraps a private emit helper in Single.create, so nothing is read until subscription. The
 * helper then launches a coroutine on the IO dispatcher, reads the value from the SDK-wide
 * RemoteConfigs and delivers it with onSuccess. Every subscription starts its own lookup, and the
 * result arrives on an IO thread rather than the subscribing thread.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import androidx.annotation.RestrictTo

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository
import com.zenvitec.config.RemoteConfigs

import io.reactivex.Single
import io.reactivex.SingleEmitter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@RestrictTo(RestrictTo.Scope.LIBRARY)
class NativeRemoteConfig : RemoteConfigRepository {
    override fun isAutoRefreshEnabled(): Single<Boolean> = Single.create { emitter ->
        emitAutoRefreshEnabled(this, emitter)
    }

    override fun isNativeToHubEnabled(): Single<Boolean> = Single.create { emitter ->
        emitNativeToHubEnabled(this, emitter)
    }

    override fun getNativeToHubIntervalSec(): Single<Long> = Single.create { emitter ->
        emitNativeToHubIntervalSec(this, emitter)
    }

    override fun getNativeToHubRoutePath(): Single<String> = Single.create { emitter ->
        emitNativeToHubRoutePath(this, emitter)
    }

    /**
     * config is the enclosing instance passed in from the Single.create lambda, where this still
     * refers to NativeRemoteConfig.
     */
    private fun emitAutoRefreshEnabled(
        config: NativeRemoteConfig,
        emitter: SingleEmitter<Boolean>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            emitter.onSuccess(config.remoteConfigs.isAutoRefreshEnabled())
        }
    }

    private fun emitNativeToHubEnabled(
        config: NativeRemoteConfig,
        emitter: SingleEmitter<Boolean>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            emitter.onSuccess(config.remoteConfigs.isNativeToHubEnabled())
        }
    }

    private fun emitNativeToHubIntervalSec(
        config: NativeRemoteConfig,
        emitter: SingleEmitter<Long>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            emitter.onSuccess(config.remoteConfigs.getNativeToHubIntervalSec())
        }
    }

    private fun emitNativeToHubRoutePath(
        config: NativeRemoteConfig,
        emitter: SingleEmitter<String>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            emitter.onSuccess(config.remoteConfigs.getNativeToHubRoutePath())
        }
    }

    /**
     * Resolved through the singleton on every access rather than cached, so each lookup uses
     * whatever instance BuzzAdBenefitBase holds when it runs.
     */
    private val remoteConfigs: RemoteConfigs
        get() = BuzzAdBenefitBase.getInstance().remoteConfigs
}

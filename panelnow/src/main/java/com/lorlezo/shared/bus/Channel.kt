/*
 * Coroutine event bus: sendEvent wraps an object and an optional tag and sends it into one shared
 * broadcast channel, and each receiveEvent opens its own subscription and passes on events of type
 * T whose tag matches.
 */
package com.lorlezo.shared.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.launch

var _channel = BroadcastChannel<EventBus<Any>>(capacity = 102400)

/**
 *
 * @param tags 不为空，只接受定制范围的事件
 * 因为这个方法是借助Lifecycle机制，而要传入LifecycleObserver必须是生命周期对象
 *
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    tags: Array<String> = arrayOf(),
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    crossinline block: suspend CoroutineScope.(T) -> Unit
) {
    ChannelScope(this, lifeEvent).launch {
        // A subscription sees only events sent after it opens.
        for (it in _channel.openSubscription()) {
            when (it.event) {
                is T -> {
                    //校验指定范围，超出指定范围的事件被过滤
                    if (tags.isEmpty() || tags.contains(it.tag)) {
                        block(it.event)
                    }
                }
            }
        }
    }
}

/**
 * 不管是在主线程还是子线程，都可以使用该方法来发送事件
 *
 * @param event 事件
 * @param tag 标明当前发的事件的标签，可以为null
 */
fun sendEvent(event: Any, tag: String? = null): Job = ChannelScope().launch {
    // Sending inside a launched coroutine lets callers on any thread avoid suspending.
    _channel.send(EventBus(event, tag))
}

package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event

/**
 * [Event] 전송을 시도했을 때 발생하는 상태
 */
internal sealed class RemoteEventResponse() {
    /**
     * [Event] 전송을 성공한 경우
     */
    class Success(val event: Event) : RemoteEventResponse()

    /**
     * [Event] 전송을 실패하고 재시도가 필요한 경우
     */
    class Failure(val throwable: Throwable) : RemoteEventResponse()

    /**
     * [Event] 전송은 실패지만 재시도가 불필요한 경우 (4xx 응답)
     */
    class DoNotRetry(val event: Event) : RemoteEventResponse()
}

package com.zenvitec.booster.internal.feature.bievent.domain

/** Stand-in for the BuzzBooster SDK's BI event use case (not in the vendored code). */
class SendBIEvent

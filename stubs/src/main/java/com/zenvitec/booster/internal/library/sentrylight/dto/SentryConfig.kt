package com.zenvitec.booster.internal.library.sentrylight.dto

/** Stand-in for the BuzzBooster SDK's error reporter settings (not in the vendored code): where reports go, under which key. */
class SentryConfig(val baseUrl: String, val key: String)

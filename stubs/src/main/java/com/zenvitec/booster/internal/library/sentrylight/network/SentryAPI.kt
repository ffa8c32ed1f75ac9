package com.zenvitec.booster.internal.library.sentrylight.network

/** Stand-in for the BuzzBooster SDK's error reporter API (not in the vendored code; the service is not rebuilt). */
interface SentryAPI

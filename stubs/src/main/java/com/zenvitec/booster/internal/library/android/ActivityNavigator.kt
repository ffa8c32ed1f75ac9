package com.zenvitec.booster.internal.library.android

import android.content.Context

/** Stand-in for the BuzzBooster SDK's activity navigator (not in the vendored code). */
class ActivityNavigator(val context: Context)

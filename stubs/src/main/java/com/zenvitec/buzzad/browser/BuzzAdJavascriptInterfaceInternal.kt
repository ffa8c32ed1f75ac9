package com.zenvitec.buzzad.browser

/** Stand-in for the BuzzAd SDK's browser JavaScript interface base (not in the vendored code). */
open class BuzzAdJavascriptInterfaceInternal

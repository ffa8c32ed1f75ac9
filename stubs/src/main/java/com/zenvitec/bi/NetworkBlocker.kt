package com.zenvitec.bi

/** Stand-in for the SDK's BI network switch (not in the vendored code). */
interface NetworkBlocker {
    fun isBlocked(): Boolean
}

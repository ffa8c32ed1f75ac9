/*
 * Holds share route paths; WEB_ATY resolves to "/share/aty/web".
 */
package com.lorlezo.shared.router

object RouterConstant {
    const val SHARE = "/share"

    class Share {
        companion object {
            const val WEB_ATY = SHARE + "/aty/web"
        }
    }
}

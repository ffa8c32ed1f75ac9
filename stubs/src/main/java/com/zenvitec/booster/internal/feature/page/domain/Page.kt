package com.zenvitec.booster.internal.feature.page.domain

/** Stand-in for the BuzzBooster SDK's page model (not in the vendored code): where a page leads. */
data class Page(val id: String, val destination: Destination) {
    sealed class Destination {
        data class Campaign(val campaignId: String) : Destination()
        data class DeepLink(val url: String) : Destination()
        object Unknown : Destination()
    }
}

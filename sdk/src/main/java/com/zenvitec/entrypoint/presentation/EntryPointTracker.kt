/*
 * Sends BI events for external entry points through BenefitBI under the "external_entry" group, as
 * either a click or a view event. Both events carry the same attribute map, built by
 * createEntryPointAttributes.
 */
package com.zenvitec.entrypoint.presentation

import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.entrypoint.domain.model.EntryPointItem

internal class EntryPointTracker {
    companion object {
        /**
         * Enum names are lowercased, so a type named BANNER is sent as "banner". Title and landing
         * url are sent unchanged and may be null.
         */
        fun createEntryPointAttributes(entryPoint: EntryPointItem): Map<String, Any?> = mapOf(
            "entry_type" to entryPoint.type.name.lowercase(),
            "entry_title" to entryPoint.title,
            "entry_path_type" to entryPoint.landing.type.name.lowercase(),
            "entry_path" to entryPoint.landing.url
        )

        fun trackExternalEntryClick(entryPoint: EntryPointItem) {
            BenefitBI.trackEvent(
                null,
                "external_entry",
                "external_entry_click",
                createEntryPointAttributes(entryPoint)
            )
        }

        fun trackExternalEntryView(entryPoint: EntryPointItem) {
            BenefitBI.trackEvent(
                null,
                "external_entry",
                "external_entry_view",
                createEntryPointAttributes(entryPoint)
            )
        }
    }
}

package com.zenvitec.entrypoint.domain.model

import com.zenvitec.entrypoint.BuzzEntryPointType

/** Stand-in for the entry-point SDK's item (not in the vendored code): what is shown and where it leads. */
data class EntryPointItem(
    val id: String,
    val type: BuzzEntryPointType,
    val title: String,
    val landing: Landing,
) {
    data class Landing(val type: Type, val url: String) {
        enum class Type
    }
}

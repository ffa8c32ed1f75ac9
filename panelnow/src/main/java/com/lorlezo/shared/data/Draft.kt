/*
 * Holds a draft as a list of Section items, so two drafts are equal when their section lists are
 * equal.
 */
package com.lorlezo.shared.data

data class Draft(
    val sections: List<Section>,
)

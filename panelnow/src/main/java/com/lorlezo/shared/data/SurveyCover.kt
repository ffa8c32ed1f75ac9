/*
 * Immutable value holder for one survey's title, LOI, reward points and link.
 */
package com.lorlezo.shared.data

data class SurveyCover(
    val surveyTitle : String,
    val LOI : Int,
    val completePoint : Int,
    val screenOutPoint : Int,
    val surveyLink : String
)

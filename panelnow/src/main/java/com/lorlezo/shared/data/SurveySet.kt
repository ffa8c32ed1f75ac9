/*
 * Groups Survey entries into three read-only lists: profiles, user agreements and surveys.
 */
package com.lorlezo.shared.data

data class SurveySet(
    val profiles : List<Survey>,
    val user_agreements : List<Survey>,
    val surveys: List<Survey>
)

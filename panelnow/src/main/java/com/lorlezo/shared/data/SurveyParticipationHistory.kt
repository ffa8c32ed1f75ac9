/*
 * Immutable record of one survey participation; statuses and date stay raw strings, points an Int.
 */
package com.lorlezo.shared.data

data class SurveyParticipationHistory (
    val answer_status : String ,
    val approval_status : String,
    val id : String ,
    val participation_date :  String,
    val received_point : Int,
    val survey_no : String,
    val survey_title:String
)

/*
 * Overrides two navigation hooks of the parent screen after calling the parent's version. Going
 * home opens MainActivity. Answering the profile survey opens SurveyCoverActivity above
 * MainActivity, with fixed survey arguments plus the given entry link.
 */
package com.lorlezo.panelnow.ui.activity

import android.content.Intent
import android.os.Bundle
import com.lorlezo.panelnow.MainActivity
import com.lorlezo.panelnow.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignupCompleteActivity : Hilt_SignupCompleteActivity() {

    override fun toHome() {
        super.toHome()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun answerProfileSurvey(entry_link: String) {
        super.answerProfileSurvey(entry_link)
        val args = Bundle().apply {
            putString("source", "profile")
            putInt("loi", 5)
            putInt("complete_point", 1)
            putString("title", getString(R.string.sop_profile_q004))
            putBoolean("is_realtime_reward", true)
            putString("survey_number", "p004")
            putString("entry_link", entry_link)
        }
        val cShowSurvey = Intent(this, SurveyCoverActivity::class.java).apply {
            putExtras(args)
        }
        // Starting both as one stack means that pressing back from the survey cover lands on
        // MainActivity.
        startActivities(arrayOf(Intent(this, MainActivity::class.java), cShowSurvey))
    }

}

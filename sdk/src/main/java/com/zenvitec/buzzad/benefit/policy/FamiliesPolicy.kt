/*
 * Decides from a birth year alone whether a user counts as a child. Age is the plain difference
 * between years.
 */
package com.zenvitec.buzzad.benefit.policy

import java.util.Calendar

class FamiliesPolicy {
    private fun getCurrentYear(): Int = Calendar.getInstance().run { get(Calendar.YEAR) }

    fun getAge(yearNow: Int, birthYear: Int): Int = yearNow - birthYear

    fun getAge(birthYear: Int): Int {
        return getAge(getCurrentYear(), birthYear)
    }

    fun isChildAge(age: Int): Boolean = age <= RESTRICTED_MAXIMUM_AGE

    /**
     * A null birth year, or one before 1900, counts as a child. Otherwise a birth year 13 years
     * back gives age 13, still a child, while 14 years back does not.
     */
    fun isChild(birthYear: Int?): Boolean {
        return birthYear?.takeIf { isBirthYearValid(it) }
            ?.let { isChildAge(getAge(it)) }
            ?: true // Restrict by default
    }

    private fun isBirthYearValid(birthYear: Int) = birthYear >= 1900

    companion object {
        const val RESTRICTED_MAXIMUM_AGE = 13
    }
}

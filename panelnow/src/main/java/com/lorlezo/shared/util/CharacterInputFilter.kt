/*
 * Strips every match of regEx from text being typed or pasted into a field and trims surrounding
 * whitespace; the returned text replaces the inserted range.
 */
package com.lorlezo.shared.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class CharacterInputFilter(val regEx: String) : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        val pattern: Pattern = Pattern.compile(regEx)
        val matcher: Matcher = pattern.matcher(source)
        //若是特殊字符,过滤掉
        val str: String = matcher.replaceAll("")
        return str.trim()
    }

}

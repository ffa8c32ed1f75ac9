/*
 * Internal helpers: one turns a DOM NodeList into a Kotlin list, another reformats any object's
 * toString text into an indented multi-line form.
 */
package kr.co.dorlaro.coviad

import org.w3c.dom.Node
import org.w3c.dom.NodeList

internal fun NodeList.asList(): List<Node> {
    return List<Node>(this.length) {
        this.item(it)
    }
}

/**
 * Brackets open or close a level of 4-space indentation and commas start a new line, e.g. "A(b=1,
 * c=[2])" becomes lines "A(", "    b=1,", "    c=[", "        2", "    ]", ")".
 */
internal fun Any.prettyPrint(): String {
    val str = this.toString()

    var newStr = ""

    var depth = 0

    var i = 0
    while (i < str.length) {
        val ch = str[i]

        if (ch == '(' || ch == '[' || ch == '{') {
            newStr += ch + "\n" + "".addSpaceWhenItRequired(++depth, 4)
        } else if (ch == ')' || ch == ']' || ch == '}') {
            depth = maxOf(depth - 1, 0)
            newStr += "\n" + "".addSpaceWhenItRequired(depth, 4) + ch
        } else if (ch == ',') {
            newStr += ch + "\n" + "".addSpaceWhenItRequired(depth, 4)

            if (str.getOrElse(i + 1) { ch } == ' ') {
                i++ //we do not want white space after the ","
            }
        } else {
            newStr += ch
        }
        i++
    }

    return newStr
}

/**
 * Pads the receiver to depth * spaceCount characters, so depth 0 adds nothing.
 */
private fun String.addSpaceWhenItRequired(depth: Int, spaceCount: Int): String {
    return this.padStart(depth * spaceCount)
}

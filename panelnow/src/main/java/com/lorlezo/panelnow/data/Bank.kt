package com.lorlezo.panelnow.data

/**
 * A bank the account can be paid out to. The bank picker lists the banks by this toString, so it
 * shows the name.
 */
data class Bank(
    val id: String,
    val name: String
) {
    override fun toString(): String = name
}

/*
 * Holds one participate_link string, which data class equality compares.
 */
package com.lorlezo.shared.data

data class EventURL(val participate_link: String)

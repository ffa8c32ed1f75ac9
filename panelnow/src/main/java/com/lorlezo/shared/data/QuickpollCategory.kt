/*
 * A quickpoll category in the suggestion list: its id and name.
 */
package com.lorlezo.shared.data

data class QuickpollCategory(val id: String, val name: String)

package com.lorlezo.shared.data

/** An answer of a suggested quickpoll that is not a quiz: its text only. */
data class SimpleAnswer(val name: String)

/*
 * Models a gifticon ordered by state, Published then Idle, Used, Expired, Canceled, with ties
 * broken by date.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain

internal data class Gifticon(
    val id: String,
    val tagText: String,
    val title: String,
    val date: String,
    val state: State
) : Comparable<Gifticon> {

    sealed class State {
        data class Published(val imageUrl: String) : State()
        object Idle : State()
        object Used : State()
        object Expired : State()
        object Canceled : State()
    }

    override fun compareTo(other: Gifticon): Int {
        val comparedByState = compareStates(state, other.state)

        if (comparedByState != 0) {
            return comparedByState
        }

        // Dates compare as strings, so lexical order decides; equal state and date yield 0
        // regardless of id.
        return date.compareTo(other.date)
    }

    // Orders states by their position in this list, matching by state class only.
    private fun compareStates(s1: State, s2: State): Int {
        // The Published instance only supplies its class for matching.
        val states = arrayOf(
            State.Published(""), State.Idle, State.Used, State.Expired, State.Canceled
        )

        val firstIndex = states.toList().indexOfFirst{state ->
            state::class.java == s1::class.java
        }

        val secondIndex = states.toList().indexOfFirst {state ->
            state::class.java == s2::class.java
        }

        // Example: Published versus Used compares index 0 with 2, giving a negative result.
        return firstIndex.compareTo(secondIndex)
    }
}

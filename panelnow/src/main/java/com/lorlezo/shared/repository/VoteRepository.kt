package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService

/** A quickpoll: its detail, choices and result, and voting (the Quickpoll*Flow functions). */
class VoteRepository(val service: MainService)

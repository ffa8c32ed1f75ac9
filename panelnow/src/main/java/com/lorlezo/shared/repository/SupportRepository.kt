package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService

/** The FAQ of the support screen (getFAQsFlow). */
class SupportRepository(val service: MainService)

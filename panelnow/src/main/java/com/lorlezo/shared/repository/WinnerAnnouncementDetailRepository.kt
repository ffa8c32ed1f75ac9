package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService

/** One winner announcement (getWinnerAnnouncementDetailFlow). */
class WinnerAnnouncementDetailRepository(val service: MainService)

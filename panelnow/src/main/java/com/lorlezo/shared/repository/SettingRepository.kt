package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService

/** The settings screen's calls: getAdTarget, updateAdTarget and updateUserSensitiveInfo. */
class SettingRepository(val service: MainService)

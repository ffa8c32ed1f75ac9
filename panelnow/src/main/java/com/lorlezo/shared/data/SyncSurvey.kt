package com.lorlezo.shared.data

/** A survey of the sync list (the server's sync-surveys): the same fields as any survey. */
typealias SyncSurvey = Survey

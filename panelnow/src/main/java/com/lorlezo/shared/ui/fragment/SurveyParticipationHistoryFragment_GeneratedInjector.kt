package com.lorlezo.shared.ui.fragment

/** Hilt's member injector of the fragment: the fragment component implements it. */
interface SurveyParticipationHistoryFragment_GeneratedInjector { fun injectSurveyParticipationHistoryFragment(fragment: SurveyParticipationHistoryFragment) }

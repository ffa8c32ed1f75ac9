package com.lorlezo.shared.ui.fragment

/** Hilt's member injector of the fragment: the fragment component implements it. */
interface PointHistoryFragment_GeneratedInjector { fun injectPointHistoryFragment(fragment: PointHistoryFragment) }

package com.lorlezo.shared.ui.fragment

/** Hilt's member injector of the fragment: the fragment component implements it. */
interface PointExchangeHistoryFragment_GeneratedInjector { fun injectPointExchangeHistoryFragment(fragment: PointExchangeHistoryFragment) }

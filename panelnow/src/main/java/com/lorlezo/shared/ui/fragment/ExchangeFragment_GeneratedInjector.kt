package com.lorlezo.shared.ui.fragment

/** Hilt's member injector of the fragment: the fragment component implements it. */
interface ExchangeFragment_GeneratedInjector { fun injectExchangeFragment(fragment: ExchangeFragment) }

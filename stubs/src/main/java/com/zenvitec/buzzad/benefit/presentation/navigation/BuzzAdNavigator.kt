package com.zenvitec.buzzad.benefit.presentation.navigation

/** Stand-in for the BuzzAd SDK's navigator (not in the vendored code). */
class BuzzAdNavigator

package com.zenvitec.buzzad.benefit.presentation

/** Stand-in for the BuzzAd SDK's landing description (not in the vendored code). */
class LaunchInfo

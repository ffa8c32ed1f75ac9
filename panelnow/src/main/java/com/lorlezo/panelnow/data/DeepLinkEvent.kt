package com.lorlezo.panelnow.data

/** A deep link's path (AppsFlyer's deep_link_value), for the home screen to open its tab. */
class DeepLinkEvent(val value: String)

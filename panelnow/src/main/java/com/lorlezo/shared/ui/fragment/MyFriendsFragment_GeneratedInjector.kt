package com.lorlezo.shared.ui.fragment

/** Hilt's member injector of the fragment: the fragment component implements it. */
interface MyFriendsFragment_GeneratedInjector { fun injectMyFriendsFragment(fragment: MyFriendsFragment) }

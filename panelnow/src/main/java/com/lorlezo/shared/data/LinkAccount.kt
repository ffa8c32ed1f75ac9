/*
 * Holds one linkable account entry; all four fields can be changed after construction.
 */
package com.lorlezo.shared.data

data class LinkAccount(var resId:Int,var brand:String, var title:Int,var linkStatus:Boolean)

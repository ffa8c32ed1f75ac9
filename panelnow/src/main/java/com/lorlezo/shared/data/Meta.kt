package com.lorlezo.shared.data

/**
 * user_policy_agreed_version: String  //平台利用規約
 */
data class Meta(val code:Int,val pager:Pagination?,val user_policy_agreed_version:String?)

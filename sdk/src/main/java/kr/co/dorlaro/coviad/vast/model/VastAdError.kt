/*
 * Error code and message pair; VastAd treats code E000 as success.
 */
package kr.co.dorlaro.coviad.vast.model

data class VastAdError(
    var errorCode : String,
    var errorMessage : String
)

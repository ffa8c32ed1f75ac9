/*
 * Holds one parsed ad in mutable fields, each starting at an empty or default value, so a partly
 * filled ad can still be printed. initTrackingEventsSendCount zeroes the sendCount of every
 * tracking entry under the creative. toString prints the full details only when the error code is
 * E000, and otherwise prints just the error.
 */
package kr.co.dorlaro.coviad.vast.model

class VastAd {
 var adId = ""
 var adSystem = ""
 var adTitle = ""
 var description = ""
 /**
  * The default creative keys trackEvents by imp, start and qtr1 to qtr4, each with an empty list.
  */
 var creative: Creative = Creative(
  creativeId = 0,
  duration = 0,
  trackEvents = mutableMapOf(
   Pair("imp", mutableListOf()),
   Pair("start", mutableListOf()),
   Pair("qtr1", mutableListOf()),
   Pair("qtr2", mutableListOf()),
   Pair("qtr3", mutableListOf()),
   Pair("qtr4", mutableListOf())
  ),
  videoClicks = VideoClicks(clickThrough = "", clickTracking = mutableListOf()),
  mediaFile = MediaFile(delivery = "", type = "", width = 0, height = 0, url = "")
 )
 var nativeItem = NativeItem(
  "", "", "", "", "", "",
  "", "", "", "", "", ""
 )
 var playTypeAtpUrl = ""
 var playTypeCtpUrl = ""
 var viewableRate = 100
 var videoAspectRatio = "16:9"
 var verification = Verification(
  vendor = "",
  apiFramework = "",
  browserOptional = "",
  javascriptResourceUrl = "",
  verificationParameters = "",
 )
 var adError = VastAdError("","")
 var vendor = Vendor("", "", "")

 /**
  * Walks every list in trackEvents, including keys added after construction, and sets each entry's
  * sendCount to 0.
  */
 fun initTrackingEventsSendCount(){
     creative.trackEvents.entries.forEach { targetEntry ->
         targetEntry.value.forEach { track ->
             track.sendCount = 0
         }
     }

 }
 override fun toString(): String {
  // "E000" is the success code; only then are the ad details printed
  val vastAd = if (adError.errorCode == "E000") {
   """
VastAd {
    adId = $adId
    adSystem = $adSystem
    adTitle = $adTitle
    description = $description
    creative = $creative
    nativeItem = $nativeItem
    playTypeAtpUrl = $playTypeAtpUrl
    playTypeCtpUrl = $playTypeCtpUrl
    viewableRate = $viewableRate
    videoAspectRatio = $videoAspectRatio
    errorCode = ${adError.errorCode}
    errorMessage = ${adError.errorMessage}
}
            """
  }  else {
      """
VastAd {
    errorCode = ${adError.errorCode}
    errorMessage = ${adError.errorMessage}
}
            """
  }

     // The common indent is zero here, so trimIndent mainly drops the blank first line and the
     // whitespace-only last line.
     return vastAd.trimIndent()
 }


}

// Stand-in for the Kakao SDK's message template models (com.kakao.sdk:v2-template, not served): a feed message with
// its content, link and buttons, written out as the JSON a share sends.
package com.kakao.sdk.template.model

import org.json.JSONArray
import org.json.JSONObject

interface DefaultTemplate {
    fun toJson(): JSONObject
}

data class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null
) {
    fun toJson(): JSONObject = JSONObject().putOpt("web_url", webUrl).putOpt("mobile_web_url", mobileWebUrl)
}

data class Content(
    val title: String,
    val imageUrl: String? = null,
    val link: Link,
    val description: String? = null
) {
    fun toJson(): JSONObject = JSONObject().put("title", title).putOpt("image_url", imageUrl)
        .put("link", link.toJson()).putOpt("description", description)
}

data class Button(val title: String, val link: Link) {
    fun toJson(): JSONObject = JSONObject().put("title", title).put("link", link.toJson())
}

data class FeedTemplate(
    val content: Content,
    val buttons: List<Button>? = null
) : DefaultTemplate {
    override fun toJson(): JSONObject = JSONObject().put("object_type", "feed").put("content", content.toJson())
        .putOpt("buttons", buttons?.let { list -> JSONArray(list.map { it.toJson() }) })
}

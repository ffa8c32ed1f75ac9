/*
 * Holds a unit's remote configuration and turns a view-component JSON object into one of the
 * sealed ViewComponent cases. The companion's jsonObjectToModel reads the object's "type" and
 * "data" entries, then builds the matching case from the fields in "data". The "benefithub" case
 * calls the same parser again for its nested sections. Unrecognised types and any parse failure
 * produce Unknown instead of throwing.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import com.zenvitec.lib.BuzzLog
import com.google.gson.JsonObject

data class BuzzBenefitUnitConfig(
    val unitId: String,
    val viewComponent: ViewComponent,
) {
    sealed class ViewComponent {
        data class Grid(val title: String, val unitId: String, val ctaLabelBackgroundColor: String?) : ViewComponent()
        data class Carousel(val title: String, val unitId: String) : ViewComponent()
        data class MiniCarousel(val title: String, val unitId: String, val ctaLabelBackgroundColor: String?) : ViewComponent()
        data class Feed(val title: String) : ViewComponent()
        data class BenefitHub(val highlightAdSection: List<ViewComponent>?, val feedSection: Feed?) : ViewComponent()
        object Unknown : ViewComponent()

        companion object {
            const val TAG = "RemoteUnitConfig.ViewComponent"
            /**
             * Never throws: a missing "type" or "data", or a missing required "title" or
             * "unit_id", fails its Gson accessor call, and the outer catch returns Unknown.
             */
            fun jsonObjectToModel(viewComponentJsonObject: JsonObject): ViewComponent {
                try {
                    val type = viewComponentJsonObject["type"].asString
                    val data = viewComponentJsonObject["data"].asJsonObject

                    return when (type) {
                        "grid" -> {
                            // The background colour is optional. A missing or non-string value
                            // throws inside this inner try and becomes null, so the Grid is still
                            // built.
                            Grid(data["title"].asString, data["unit_id"].asString, try { data["cta_label_background_color"].asString } catch (e: Exception) {
                                null
                            })
                        }
                        "carousel" -> {
                            Carousel(data["title"].asString, data["unit_id"].asString)
                        }
                        "mini_carousel" -> {
                            MiniCarousel(data["title"].asString, data["unit_id"].asString, try { data["cta_label_background_color"].asString } catch (e: Exception) {
                                null
                            })
                        }
                        "feed" -> {
                            Feed(data["title"].asString)
                        }
                        "benefithub" -> {
                            // A failure here nulls only the highlight list, not the whole
                            // BenefitHub. For example, an absent "highlight_section" or a
                            // non-object element gives null while feed_section is still parsed.
                            val highlightAdSectionJson = try {
                                val json = data["highlight_section"].asJsonArray
                                ArrayList<ViewComponent>(10).apply {
                                    for (value in json) {
                                        val v = value.asJsonObject
                                        // A malformed nested component does not abort the list.
                                        // The recursive call catches its own error and adds
                                        // Unknown in its place.
                                        add(jsonObjectToModel(v))
                                    }
                                }
                            } catch (e: Exception) {
                                BuzzLog.e(TAG, "Failed to parse highlight_section", e)
                                null
                            }

                            val feedSectionJson = try {
                                val v = data["feed_section"].asJsonObject

                                jsonObjectToModel(v)
                            } catch (e: Exception) {
                                BuzzLog.e(TAG, "Failed to parse feed_section", e)
                                null
                            }

                            // Only a feed_section that parses to Feed is kept. For example, a
                            // section of type "grid" parses to Grid, the cast yields null, and
                            // feedSection is null.
                            BenefitHub(highlightAdSectionJson, feedSectionJson as? Feed)
                        }
                        else -> {
                            Unknown
                        }
                    }
                } catch (e: Exception) {
                    // Any parse failure is logged and reported as Unknown.
                    BuzzLog.e(TAG, "Failed to parse ViewComponent", e)
                    return Unknown
                }
            }
        }
    }
}

/*
 * Wraps a request's two extras maps and derives typed values from them on every read, with no
 * caching: a bid id from a JSON string, the app key and placement pair, a sound flag and a consent
 * flag.
 */
package com.yandex.mobile.ads.mediation.maticoo

import org.json.JSONObject

class AdRequestParams(
    private val localExtras: Map<String, *>,
    private val serverExtras: Map<String, String>
) {

    val bidId: String?
        get() {
            // Malformed JSON or a missing "bid_id" key makes parsing throw, and the catch turns
            // that into null; the literal text "null" is also treated as absent.
            return try {
                val biddingDataJson = serverExtras["bidding_data"] ?: return null
                val biddingData = JSONObject(biddingDataJson)
                val bidId = biddingData.getString("bid_id")
                if (bidId.isNullOrEmpty() || "null" == bidId) {
                    null
                } else {
                    bidId
                }
            } catch (e: Exception) {
                null
            }
        }

    val identifiers: MaticooIdentifiers?
        get() {
            // Separate keys win only when both are non-empty; if either is missing or empty, the
            // composite value is tried instead.
            serverExtras["app_key"].takeIf { !it.isNullOrEmpty() }?.let { appKey ->
                serverExtras["placement_id"].takeIf { !it.isNullOrEmpty() }?.let { placementId ->
                    return MaticooIdentifiers(appKey, placementId)
                }
            }
            // Fallback: "appKey/placementId" packed into a single value
            serverExtras["composite_id"]?.let { compositeId ->
                compositeId.split("/").toTypedArray().let { splitIds ->
                    if (splitIds.size > 1) return MaticooIdentifiers(splitIds[0], splitIds[1])
                }
            }
            return null
        }

    val isSoundDisabled: Boolean
        get() {
            val isSoundEnabled = serverExtras["ad_sound_enabled"]
            // toBoolean is true only for "true" in any letter case, so a missing key or "1" means
            // sound is disabled.
            return !isSoundEnabled.toBoolean()
        }

    val userConsent: Boolean?
        get() {
            val value = localExtras["user_consent"]
            // Only a real Boolean counts; a string such as "true" yields null.
            return if (value is Boolean) value else null
        }

}

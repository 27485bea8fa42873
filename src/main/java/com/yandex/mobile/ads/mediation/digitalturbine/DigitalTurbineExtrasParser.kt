/*
 * Reads mediation settings for the adapter. Consent and age flags come from the caller's local
 * extras, and app and slot identifiers come from the server extras.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

internal class DigitalTurbineExtrasParser(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>
) {

    fun ageRestrictedUser(): Boolean? {
        // as? yields null when the key is missing or the value is not a Boolean. For example, the
        // string "true" gives null.
        return localExtras["age_restricted_user"] as? Boolean
    }

    fun identifiers(): DigitalTurbineIdentifiers? {
        var appId = serverExtras["app_id"]
        var slotId = serverExtras["slot_id"]
        // The fallback runs when either id is null or blank. Both ids are replaced together, and
        // only when the combined value gives two non-blank parts, so one valid separate id is
        // never paired with a part from the combined value.
        if (appId.isNullOrBlank() || slotId.isNullOrBlank()) {
            // Fall back to a combined "appId/slotId" value
            val compositeId = serverExtras["composite_id"]
            val parsed: Pair<String, String>? = if (!compositeId.isNullOrBlank()) {
                // Parts after the second are ignored: "a/b/c" gives app id a and slot id b. Inputs
                // such as "a", "a/" or "/b" give no result.
                val parts = compositeId.split("/")
                if (parts.size >= 2) {
                    val appIdPart = if (parts[0].isBlank()) null else parts[0]
                    val slotIdPart = if (parts[1].isBlank()) null else parts[1]
                    if (appIdPart != null && slotIdPart != null) Pair(appIdPart, slotIdPart) else null
                } else null
            } else null
            if (parsed != null) {
                appId = parsed.first
                slotId = parsed.second
            }
        }
        // If the fallback fails, this returns null even when one of the separate ids was present.
        return if (!appId.isNullOrBlank() && !slotId.isNullOrBlank()) {
            DigitalTurbineIdentifiers(appId = appId, slotId = slotId)
        } else null
    }

    fun userConsent(): Boolean? {
        return localExtras["user_consent"] as? Boolean
    }

    class DigitalTurbineExtrasParserFactory {

        fun create(localExtras: Map<String, Any?>, serverExtras: Map<String, String>) =
            DigitalTurbineExtrasParser(localExtras, serverExtras)
    }
}

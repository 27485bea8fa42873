/*
 * Groups a session id, a timestamp and extra custom keys into one value.
 */
package app.metadata

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<*, *>
)

package io.nekohasekai.sfa.constant

/** Life cycle of the box service. */
enum class Status {
    Stopped,
    Starting,
    Started,
    Stopping,
}

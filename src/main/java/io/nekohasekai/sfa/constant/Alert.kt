package io.nekohasekai.sfa.constant

/**
 * Why the box service stopped on its own; the ordinal is sent to the service's callbacks.
 */
enum class Alert {
    StartCommandServer,
    CreateService,
    StartService,
    RequestLocationPermission,
}

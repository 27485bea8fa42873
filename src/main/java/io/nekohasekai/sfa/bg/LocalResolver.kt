package io.nekohasekai.sfa.bg

import io.nekohasekai.libbox.LocalDNSTransport

/**
 * The platform resolver handed to the engine (Libbox.registerLocalDNSTransport).
 */
object LocalResolver : LocalDNSTransport

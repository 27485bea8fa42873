package app.proxy

import app.vpn.ModeConfig

/** A node's sing-box protocol parameters as NodeConfigLoader builds them. */
class ProxyModeConfig : ModeConfig()

package app.ads.cache

/**
 * A config handed to [AdCacheManager.tryInit]: the config JSON and whether it is the app's
 * bundled default (true) rather than one fetched from the API.
 */
class SessionConfig(val content: String, val isDefault: Boolean)

package setup

import app.config.update.ApiConfigUpdater

object Setup {
    /** Brings the cached API config up to date with remote config before the API list is read. */
    @JvmStatic
    fun prepare() {
        ApiConfigUpdater(false).invoke()
    }
}

package app.request

/** One config API request: the API host entry and the full request url. */
class ApiRequest(private val api: String, private val url: String) {
    fun getApi(): String = api

    fun getUrl(): String = url
}

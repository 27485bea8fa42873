package app.result

/**
 * Outcome of one config API request: the api host, HTTP code (-1 until a response arrives, 0 when
 * the load was skipped) and the decoded reply.
 */
class ApiResult(var api: String, var code: Int) {
    var success = false
    var data: String? = null

    override fun toString(): String = "ApiResult(api=$api, code=$code, success=$success)"
}

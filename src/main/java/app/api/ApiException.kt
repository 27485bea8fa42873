package app.api

/**
 * A failed account API call. code 11: the server answered with an error or an empty body. Built
 * from a list (code 0) when every API host failed; errors holds each host's failure.
 */
class ApiException : Exception {
    val code: Int
    val errors: List<Exception>

    constructor(message: String, code: Int) : super(message) {
        this.code = code
        this.errors = emptyList()
    }

    constructor(errors: List<Exception>) : super(
        "all apis failed: " + errors.joinToString { it.message ?: it.javaClass.simpleName },
        errors.lastOrNull(),
    ) {
        this.code = 0
        this.errors = errors
    }
}

package bean

/**
 * One API request of the domain fetch: the API host entry and its full request url. Two beans are
 * equal when both match.
 */
data class ApiBean(
    var url: String = "",
    var host: String = "",
)

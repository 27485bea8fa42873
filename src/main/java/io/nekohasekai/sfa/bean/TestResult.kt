/*
 * Holds one test's host, success flag, code and message.
 */
package io.nekohasekai.sfa.bean

data class TestResult(
    var host: String="",
    var success: Boolean = false,
    var code: Int = -1,
    var msg: String="",
)

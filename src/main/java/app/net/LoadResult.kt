package app.net

import result.NodeResult

/** A node request result as NodeConfigLoader builds it. */
class LoadResult : NodeResult()

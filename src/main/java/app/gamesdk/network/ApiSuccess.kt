package app.gamesdk.network

/**
 * Result with a body; link is the response's "link" header, null when it has none.
 */
data class ApiSuccess<T>(val body: T, val link: String?) : ApiResponse<T>()

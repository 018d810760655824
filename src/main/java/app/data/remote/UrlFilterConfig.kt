package app.data.remote

/**
 * Entries match when contained anywhere in the full request URL, query string included.
 */
object UrlFilterConfig {
    // request bodies of these paths are sent unencrypted
    val encryptSkipPaths = arrayListOf(
         "/api/avatar/set/v2"
    )

    // responses of these paths are passed through undecrypted
    val decryptSkipPaths = arrayListOf( "   ")
}

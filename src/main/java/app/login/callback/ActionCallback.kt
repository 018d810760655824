/*
 * Callback pair: a result with key and account id, or a status.
 */
package app.login.callback

interface ActionCallback {
    fun notifyResult(key: Int, accountId: String)

    fun notifyState(status: Int)
}

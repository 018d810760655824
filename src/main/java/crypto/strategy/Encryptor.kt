/*
 * Encryption strategy over string arguments; EncryptInterceptor passes the body, appId and
 * Timestamp header, in that order.
 */
package crypto.strategy

interface Encryptor {
    fun encrypt(vararg params: String): String
}

/*
 * Decryption strategy over string arguments; DecryptInterceptor passes the body, appId and
 * Timestamp header, in that order.
 */
package crypto.strategy

interface Decryptor {
    fun decrypt(vararg params: String): String
}

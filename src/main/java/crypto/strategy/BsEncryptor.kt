/*
 * Encrypts through EncryptUtils.getBsEncryptBody using the first three arguments; with fewer, it
 * returns the first argument unchanged.
 */
package crypto.strategy

import com.mivarex.deviceinfosdk.EncryptUtils

class BsEncryptor : Encryptor {

    override fun encrypt(vararg raw: String): String {
        return if (raw.size < 3) {
            raw[0]
        } else EncryptUtils.getBsEncryptBody(raw[0], raw[1], raw[2])
    }
}

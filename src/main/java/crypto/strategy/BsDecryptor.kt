/*
 * Decrypts through EncryptUtils.getBsDecryptBody using the first three arguments; with fewer, it
 * returns the first argument unchanged.
 */
package crypto.strategy

import com.mivarex.deviceinfosdk.EncryptUtils

class BsDecryptor : Decryptor {
    override fun decrypt(vararg data: String): String {
        return if (data.size < 3) {
            data[0]
        } else EncryptUtils.getBsDecryptBody(data[0], data[1], data[2])
    }
}

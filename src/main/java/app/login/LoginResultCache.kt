/*
 * Keeps one LoginResult both in memory and in an encrypted file under the app's files directory.
 * readCache serves the memory copy first and reads the file only when that copy is null.
 * writeCache turns the result into JSON, encrypts it, overwrites the file and then updates the
 * memory copy; null deletes the file and clears memory.
 */
package app.login

import app.net.http.JsonUtils
import app.util.SdkUtils
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.data.LoginResult
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

object LoginResultCache {

    private const val KEY = "_login_server_result"

    /**
     * While non-null, readCache returns this copy without touching the file, even if the file has
     * changed or been removed.
     */
    var mem: LoginResult? = null

    /**
     * writeCache(null) already deletes the file; the later check still removes a file that exists
     * but could not be read, since readCache then returns null.
     */
    fun clearCache() {
        if (readCache() != null) {
            writeCache(null)
        }
        getCacheFile().let {
            if (it.exists()) {
                it.delete()
            }
        }
    }

    fun getCacheFile(): File {
        return File(WindowApplication.app.filesDir, ".sharkgame" + KEY)
    }

    fun hasCache(): Boolean {
        return readCache() != null
    }

    fun readCache(): LoginResult? {
        if (mem == null) {
            var readRet: LoginResult? = null
            val cache = getCacheFile()
            if (cache.exists()) {
                var raf: RandomAccessFile? = null
                try {
                    raf = RandomAccessFile(cache, "r")
                    val bytes = ByteArray(raf.length().toInt())
                    raf.read(bytes)
                    // The file holds the AES-encrypted JSON of the login result
                    val raw = SdkUtils.aesEcbDecrypt(bytes, "REPLACE_WITH_KEY".toByteArray())
                    val json = String(raw)
                    readRet = JsonUtils.fromJson(json, LoginResult::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        raf?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // A successful read goes back through writeCache, which re-encrypts it to the file and
            // fills mem; after any exception readRet stays null and the method returns mem, which
            // is null here.
            if (readRet != null) {
                writeCache(readRet)
                return readRet
            }
        }
        return mem
    }

    fun writeCache(loginRet: LoginResult?) {
        if (loginRet == null) {
            val cache = getCacheFile()
            if (cache.exists()) {
                cache.delete()
            }
        } else {
            var fos: FileOutputStream? = null
            try {
                val json = JsonUtils.toJson(loginRet)
                val raw = SdkUtils.aesEcbEncrypt(json.toByteArray(), "REPLACE_WITH_KEY".toByteArray())
                val cache = getCacheFile()
                fos = FileOutputStream(cache)
                fos.write(raw)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Set even when the file write failed, so memory can hold a result the file lacks.
        mem = loginRet
    }

}

/*
 * Keeps the logged-in account's token in memory and in an AES-encrypted per-account file in the
 * app's files directory. save copies fields from a LoginInfo into a new store, makes it the shared
 * current one, and, when asked, writes the whole LoginInfo as encrypted JSON. load answers from
 * current when app id, account type and uid all match; otherwise it finds the file through
 * tokenFile, decrypts it and passes the result back through save without writing. tokenFile also
 * deletes this app's token files with short names and, for an empty uid, picks the newest one.
 */
package app.login.token;

import android.content.Context;
import android.text.TextUtils;

import com.mivarex.gamecenter.base.bean.LoginInfo;
import com.mivarex.gamecenter.sdk.protocol.AccountType;

import app.util.SdkUtils;
import app.login2.AccountRegistry;
import app.net.http.JsonUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

public class TokenStore {
    public static String TAG;
    public String appId;
    public String uid;
    public String token;
    public String nickname;
    public String headUrl;
    public String hsId;
    public AccountType accountType;

    /**
     * Read half of rwLock; load reads a file only when it can take this lock at once.
     */
    public static Lock lock;
    public static ReadWriteLock rwLock;
    /**
     * Last store built by save, shared by all callers as the cache that load checks first.
     */
    public static TokenStore current;

    static {
        TAG = "b";
        rwLock = new ReentrantReadWriteLock();
        lock = rwLock.readLock();
    }

    public static TokenStore save(Context context, String appId, AccountType accountType, LoginInfo loginInfo, boolean writeFile) {
        if (loginInfo == null) {
            return null;
        }

        TokenStore store = null;
        try {
            store = new TokenStore();
            store.token = loginInfo.getToken();
            store.uid = loginInfo.getUid();
            loginInfo.getSession();
            loginInfo.getCertificationType();
            loginInfo.isCertified();
            loginInfo.isCanLogin();
            loginInfo.getAntiIndulgenceMsg();
            loginInfo.getInterval();
            store.hsId = loginInfo.getHsID();
            store.headUrl = loginInfo.getHeadImg();
            store.nickname = loginInfo.getNickname();
            loginInfo.getVipLevel();
            loginInfo.getExpCount();
            loginInfo.getNextLevelExp();
            current = store;
            store.appId = appId;
            store.accountType = accountType;
            // A file is written only on request and only with a non-empty token; any old file with
            // the same name is removed first.
            if (writeFile && !TextUtils.isEmpty(store.token)) {
                File accFile = tokenFile(context, appId, accountType, store.uid);
                if (accFile.exists()) {
                    accFile.delete();
                }

                RandomAccessFile rfile = null;
                try {
                    byte[] plain = JsonUtils.toJson(loginInfo).getBytes(StandardCharsets.UTF_8);
                    // The JSON is encrypted with AES in ECB mode, keyed by the bytes of a fixed
                    // string literal; load decrypts with the same key, so the two must change
                    // together.
                    byte[] cypher = SdkUtils.aesEcbEncrypt(plain, "AES_KEY_16_BYTES".getBytes());
                    rfile = new RandomAccessFile(accFile, "rw");
                    // Sizing the file to the cipher length means no bytes beyond the new content
                    // remain in it.
                    rfile.setLength(cypher.length);
                    rfile.write(cypher);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (rfile != null) {
                        try {
                            rfile.close();
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return store;
    }

    public static TokenStore load(Context context, String appId, String uid) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        // The account type comes from AccountRegistry, so it must match the type save used for the
        // cached store or file name to be found.
        AccountType accountType = AccountRegistry.getAccountType(appId);

        // A cache hit needs the same app id, account type and uid; LoginManager passes an empty
        // uid, which matches only a current store whose uid is empty.
        if (current != null && TextUtils.equals(appId, current.appId)) {
            if (current.accountType == accountType && current.uid.equals(uid)) {
                return current;
            }
        }

        File accFile = tokenFile(context, appId, accountType, uid);
        // A missing file also clears the cached store.
        if (!accFile.exists()) {
            current = null;
            return current;
        }

        TokenStore result = null;
        // tryLock does not wait: if the read lock is unavailable, the method returns null instead
        // of blocking.
        if (lock.tryLock()) {
            RandomAccessFile rfile = null;
            try {
                File file = tokenFile(context, appId, accountType, uid);
                if (file.exists()) {
                    rfile = new RandomAccessFile(file, "r");
                    byte[] cypher = new byte[(int) rfile.length()];

                    rfile.read(cypher);
                    byte[] plain = SdkUtils.aesEcbDecrypt(cypher, "AES_KEY_16_BYTES".getBytes());
                    LoginInfo loginInfo = JsonUtils.fromJson(new String(plain, StandardCharsets.UTF_8), LoginInfo.class);

                    boolean writeFile = false;
                    // Passing writeFile false rebuilds the store and makes it current without
                    // rewriting the file that was just read.
                    result = save(context, appId, accountType, loginInfo, writeFile);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (rfile != null) {
                    try {
                        rfile.close();
                    } catch (Exception ex) {
                    }
                }
                // Unlock happens only on the branch that took the lock, and in finally, so a
                // decrypt or parse error still releases it.
                lock.unlock();
            }
        }

        return result;
    }

    /**
     * Matches names that contain the token prefix and whose second '_' part is an optional number
     * plus "ad" followed by exactly appId; for appId 123, "2ad123" and "123" match, while
     * "2ad1234" does not.
     */
    private static boolean isAppTokenFile(String name, String appId) {
        String[] parts = name.split("_");
        return name.contains(".sharkgamesharklink_") && parts.length >= 2
                && parts[1].matches("(\\d+ad)?" + Pattern.quote(appId));
    }

    /**
     * Returns the file for one account, but when uid is empty and the directory holds a matching
     * file with at least three parts, it returns the most recently modified such file instead.
     */
    public static File tokenFile(Context context, String appId, AccountType accountType, String uid) {
        String accFileName = "";

        File filesDir = new File(context.getApplicationContext().getFilesDir().getPath());
        File lastFile = null;
        if (filesDir.exists() && filesDir.isDirectory()) {
            File[] fileList = filesDir.listFiles();

            for (File file : fileList) {
                SdkUtils.logDebugBase(TAG + " for  getAccountTokenFile: " + file.getAbsolutePath());
                // token files of this app whose name has fewer than three '_'-separated parts are deleted
                String[] fileNameSplit = file.getName().split("_");
                if (fileNameSplit.length < 3 && isAppTokenFile(file.getName(), appId)) {
                    SdkUtils.logDebugBase(TAG + " delete file.getName: " + file.getName());
                    file.delete();
                } else {
                    // Among the remaining token files of this app, the one with the latest
                    // modification time is kept.
                    if (isAppTokenFile(file.getName(), appId)) {
                        if (lastFile == null) {
                            lastFile = file;
                        } else {
                            if (file.lastModified() > lastFile.lastModified()) {
                                lastFile = file;
                            }
                        }
                    }
                }
            }
        }

        if (TextUtils.isEmpty(uid)) {
            if (lastFile != null) {
                SdkUtils.logDebugBase(TAG + " return last file ");
                return lastFile;
            }
        }
        // Example: appId 123, account type ordinal 2 and uid u9 give .sharkgamesharklink_2ad123_u9
        // in the files directory.
        accFileName = new StringBuilder().append(".sharkgamesharklink_").append(accountType.ordinal()).append("ad").append(appId).append("_").append(uid).toString();

        File accFile = new File(context.getApplicationContext().getFilesDir(), accFileName);
        return accFile;
    }

}

/*
 * Keeps a record of a calling app in a static map keyed by Linux uid, and persists it to
 * binder_cache in the app's files directory. Each record holds the pid, package, label, signing
 * public-key text and an optional account. The constructor reloads that file and drops it if the
 * stored uptime stamp is ahead of the current one. Otherwise it re-resolves each uid through
 * buildEntry and keeps an entry only when the package name and key text still match. saveToFile
 * writes the map back in the same layout: entry count, save-time uptime as a double, then each
 * entry.
 */
package app.login2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.mivarex.gamecenter.sdk.entry.SharkAccountInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BinderCache {

    public static BinderCache INSTANCE;

    public Context context;

    /**
     * Shared by every BinderCache instance; the constructor replaces or clears it, so creating
     * another instance changes what all instances see.
     */
    public static ConcurrentHashMap<Integer, BinderCacheEntry> cache = new ConcurrentHashMap<>();

    public static class BinderCacheEntry {

        public int pid;

        public int uid;

        public String packageName;

        public String appLabel;

        public String signature;

        public SharkAccountInfo accountInfo;

        /**
         * Field order here is the file format and must stay in step with read. Every string,
         * including the three account fields, must be non-null, because writeUTF throws on null.
         */
        public void write(DataOutputStream dos) throws IOException {
            dos.writeInt(this.pid);
            dos.writeInt(this.uid);
            dos.writeUTF(this.packageName);
            dos.writeUTF(this.appLabel);
            dos.writeUTF(this.signature);
            if (this.accountInfo != null) {
                dos.writeByte(1);
                dos.writeUTF(this.accountInfo.getUid());
                dos.writeUTF(this.accountInfo.getSession());
                dos.writeUTF(this.accountInfo.getNickName());
            } else {
                dos.writeByte(0);
            }
        }

        public void read(DataInputStream dis) throws IOException {
            this.pid = dis.readInt();
            this.uid = dis.readInt();
            this.packageName = dis.readUTF();
            this.appLabel = dis.readUTF();
            this.signature = dis.readUTF();
            // A zero flag byte means no account; any other value is read as present.
            if (dis.readByte() == 0) {
                this.accountInfo = null;
            } else {
                // Java evaluates the three readUTF calls left to right, so they arrive in the uid,
                // session, nickname order that write used.
                this.accountInfo = new SharkAccountInfo(dis.readUTF(), dis.readUTF(), dis.readUTF());
            }

        }

        @Override
        @NonNull
        public String toString() {
            return new StringBuilder("pid:").append(this.pid).append(" uid:").append(this.uid)
                    .append(" pkg:").append(this.packageName).append(" signature:").append(this.signature)
                    .append(this.accountInfo != null
                            ? new StringBuilder("accountid:").append(this.accountInfo.getUid()).toString()
                            : "无帐号")
                    .toString();
        }

    }

    /**
     * Holding the instance lock means buildEntry and saveToFile on this object wait until loading
     * ends.
     */
    public BinderCache(Context context) {
        this.context = context;
        synchronized(this) {
            ConcurrentHashMap<Integer, BinderCacheEntry> cacheTemp = new ConcurrentHashMap<>();
            ConcurrentHashMap<Integer, BinderCacheEntry> cacheOK = new ConcurrentHashMap<>();
            File binderCachFile = new File(this.context.getFilesDir(), "binder_cache");
            if (binderCachFile.exists()) {
                FileInputStream fis = null;
                try {
                    fis= new FileInputStream(binderCachFile);
                    DataInputStream dis = new DataInputStream(fis);
                    int count = dis.readInt();
                    double bootTime = dis.readDouble();
                    // A timestamp ahead of the current uptime means the device has rebooted since the cache was written
                    if (bootTime > (double) SystemClock.elapsedRealtimeNanos()) {
                        // On this path the file is deleted but the static map is left untouched
                        // rather than cleared.
                        binderCachFile.delete();

                        try {
                            dis.close();
                            fis.close();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                    } else {

                        int i = 0;

                        BinderCacheEntry entry;
                        // Reads exactly count entries. A later entry with the same uid replaces an
                        // earlier one, and a truncated file throws, which reaches the catch that
                        // clears the map.
                        while (i < count) {
                            entry = new BinderCacheEntry();
                            entry.read(dis);
                            cacheTemp.put(entry.uid, entry);
                            ++i;
                        }

                        dis.close();
                        fis.close();
                        // Keep only entries whose uid still resolves to the same app
                        Iterator iterator = cacheTemp.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry nextEnrtry = (Map.Entry) iterator.next();
                            BinderCacheEntry oldCache = (BinderCacheEntry) nextEnrtry.getValue();
                            // pid 0 is passed because only packageName and signature of the fresh
                            // entry are compared. The stored entry, with its old pid and account,
                            // is the one kept.
                            entry = buildEntry(oldCache.uid,0);

                            // A null entry means the uid no longer has any package, so that record
                            // is dropped.
                            if(entry != null && oldCache.packageName.equals(entry.packageName) && oldCache.signature.equals(entry.signature)) {
                                cacheOK.put(oldCache.uid,oldCache);
                            }
                        }
                        // Surviving entries replace the static map in memory only; the file keeps
                        // its old contents until saveToFile runs.
                        cache = cacheOK;
                        return;
                    }
                } catch (Exception e) {
                    // Any read or parse failure empties the whole map.
                    e.printStackTrace();
                    cache.clear();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
                return;
            } else {
                cache.clear();
            }
        }

    }

    /**
     * Looks up the uid's packages and builds a fresh entry from the first one, or returns null
     * when the uid has no packages. For example, a uid shared by two packages yields an entry
     * naming whichever package the package manager lists first.
     */
    public synchronized BinderCacheEntry buildEntry(int uid, int pid) {
        String[] packNames = context.getPackageManager().getPackagesForUid(uid);
        if(packNames != null && packNames.length > 0) {
            BinderCacheEntry entry = new BinderCacheEntry();
            entry.uid = uid;
            entry.pid = pid;
            entry.packageName = packNames[0];

            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = null;
            try {
                appInfo = pm.getApplicationInfo(entry.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String label = ((String) pm.getApplicationLabel(appInfo));
            entry.appLabel = label == null ? "" : label;


            PackageInfo packageInfo =null;
            try {
                packageInfo = this.context.getPackageManager().getPackageInfo(packNames[0], PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            byte[] sigaStr = packageInfo.signatures[0].toByteArray();
            try {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                X509Certificate tmpCert = (X509Certificate)certFactory.generateCertificate(new ByteArrayInputStream(sigaStr));
                // The signature field holds the toString text of the first signing certificate's
                // public key, so cache checks compare that text, not raw certificate bytes.
                entry.signature = tmpCert.getPublicKey().toString();
            } catch (CertificateException e) {
                e.printStackTrace();
            }

            return entry;
        } else {
            return null;
        }
    }
    /**
     * Overwrites binder_cache with the current static map. The count is written first, so it must
     * agree with the number of entries that follow for the constructor to read them back.
     */
    public final synchronized void saveToFile() {
        DataOutputStream out = null;
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(new File(this.context.getFilesDir(),"binder_cache"));
            out = new DataOutputStream(fileOutputStream);

            try {
                Set<Map.Entry<Integer, BinderCacheEntry>> entrySet = cache.entrySet();
                out.writeInt(entrySet.size());
                // Stores uptime since boot at save time; a later load treats a stored value above
                // the current uptime as a reboot. For example, a file saved at 9,000,000,000 ns
                // and loaded at 2,000,000,000 ns is discarded. If a reboot is followed by a load
                // at 12,000,000,000 ns, the file is kept and only the package and key check
                // applies.
                out.writeDouble(SystemClock.elapsedRealtimeNanos());
                Iterator it = entrySet.iterator();

                while(it.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry)it.next();
                    ((BinderCacheEntry) mapEntry.getValue()).write(out);
                }
            } catch (Exception e) {
                // A failure part-way leaves a partly written file; the streams are still closed
                // below.
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

/*
 * Keeps registered games, each with an app id, package name, label and account type, in a static
 * list backed by a binary file named pkginfo in the files directory. The constructor replaces the
 * list from that file; register and updateAccountType change the list and rewrite the file through
 * save. getAccountType reads the list statically, and TokenStore uses it to build token file
 * names. Because the list is static, every instance and static caller shares it.
 */
package app.login2;

import android.content.Context;

import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.protocol.AccountType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class AccountRegistry {

    public static AccountRegistry instance;
    public static ArrayList<PackageEntry> packages = new ArrayList<>();
    public Context context;

    public static class PackageEntry {
        public String appId;
        public String pkgName;
        public String pkgLabel;
        /**
         * Stored as the AccountType ordinal, so persisted values change meaning if the enum
         * constants are reordered; new entries start as no account.
         */
        public int accountType = AccountType.AccountType_NOACCOUNT.ordinal();

        public PackageEntry() {
        }
    }

    public AccountRegistry(Context ctx) {
        context = ctx;
        DataInputStream dis = null;
        FileInputStream fis = null;
        ArrayList<PackageEntry> inMemoryPkgs = new ArrayList<>();
        try {
            // File layout: an int count, then for each entry three modified-UTF strings (app id,
            // package, label) and an int account type.
            File metaFile = new File(ctx.getFilesDir(), "pkginfo");
            fis = new FileInputStream(metaFile);
            dis = new DataInputStream(fis);
            int count = dis.readInt();
            for (int i = 0; i < count; i++) {
                PackageEntry entry = new PackageEntry();
                entry.appId = dis.readUTF();
                entry.pkgName = dis.readUTF();
                entry.pkgLabel = dis.readUTF();
                entry.accountType = dis.readInt();
                inMemoryPkgs.add(entry);
            }

            dis.close();
            fis.close();

            // The shared list is replaced only after every entry has been read; a missing, short
            // or corrupt file lands in the catch and empties the list instead.
            packages = inMemoryPkgs;
        } catch (Throwable e) {
            packages.clear();
        } finally {
            try {
                // Closing the DataInputStream also closes the file stream beneath it, so only one
                // of them needs closing.
                if (dis != null) {
                    dis.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The first entry with an equal app id wins; unknown ids fall back to no account.
     */
    public static AccountType getAccountType(String appId) {
        AccountType accountType = AccountType.AccountType_NOACCOUNT;
        if (packages != null) {
            for (PackageEntry entry : packages) {
                if (entry.appId.equals(appId)) {
                    accountType = AccountType.fromInt(entry.accountType);
                    break;
                }
            }
        }

        return accountType;
    }

    public final void save() {
        DataOutputStream dos = null;
        FileOutputStream fos = null;

        try {
            File metaFile = new File(context.getFilesDir(), "pkginfo");
            // Writing to a temporary file and renaming it over pkginfo keeps a partly written list
            // from replacing the previous one.
            File tmpFile = new File(context.getFilesDir(), "pkginfo.tmp");
            fos = new FileOutputStream(tmpFile);
            dos = new DataOutputStream(fos);

            dos.writeInt(packages.size());
            for (PackageEntry entry : packages) {
                dos.writeUTF(entry.appId);
                // writeUTF throws on null, so a missing name or label is stored as an empty
                // string, which also changes the entry in memory.
                if (entry.pkgName == null) {
                    entry.pkgName = "";
                }
                dos.writeUTF(entry.pkgName);
                if (entry.pkgLabel == null) {
                    entry.pkgLabel = "";
                }
                dos.writeUTF(entry.pkgLabel);
                dos.writeInt(entry.accountType);
            }

            dos.close();
            fos.close();
            tmpFile.renameTo(metaFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                } else if (fos != null) {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
        }
    }


    public final void register(SharkGameEntry gameEntry) {
        boolean pkgAreadyRegister = false;
        if (gameEntry != null) {
            String appId = gameEntry.getAppId();
            if (packages != null) {
                for (PackageEntry entry : packages) {
                    if (entry.appId.equals(appId)) {
                        pkgAreadyRegister = true;
                        break;
                    }
                }
            }

            // Registering an app id that is already known does nothing, so its stored account type
            // is kept.
            if (!pkgAreadyRegister) {
                PackageEntry entry = new PackageEntry();
                entry.appId = gameEntry.getAppId();
                entry.pkgName = gameEntry.getPkgName();
                entry.pkgLabel = gameEntry.getPkgLabel();
                packages.add(entry);
                try {
                    save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void updateAccountType(String appId, AccountType accountType) {
        // The file is saved only when a matching entry exists; a null type or an unknown app id
        // leaves both the list and the file unchanged.
        if (packages != null && accountType != null) {
            for (PackageEntry entry : packages) {
                if (entry.appId.equals(appId)) {
                    entry.accountType = accountType.ordinal();
                    save();
                    break;
                }
            }
        }
    }
}

/*
 * Keeps a public static list of AccountInfo entries shared by every caller; resolveAccount answers
 * AccountType_NOACCOUNT when that list is null or has no entries.
 */
package app.core.sdk.client.account;

import com.mivarex.gamecenter.sdk.protocol.AccountType;

import java.util.ArrayList;
import java.util.Iterator;

public class AccountRegistry {
    public static ArrayList<AccountInfo> accounts = new ArrayList<>();

    public static AccountType resolveAccount(String uid) {
        if (accounts != null) {
            Iterator<AccountInfo> it = accounts.iterator();
            if (it.hasNext()) {
                AccountInfo accountEntry = it.next();
                throw null;
            }
        }
        return AccountType.AccountType_NOACCOUNT;
    }

    public static class AccountInfo {}
}

/*
 * Reads a nickname and avatar pair from a content provider through the static getUserProfile. The
 * holder-based singleton also carries an AuthCallback and a UserProfileCallback for login-state
 * and nickname notifications.
 */
package app.login;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import bsa.sdk.api.AuthCallback;

public class UserProfileFetcher {

    public static class InstanceHolder{
        public  static final UserProfileFetcher INSTANCE =new UserProfileFetcher();
    }

    private UserProfileFetcher(){

    }

    public static interface UserProfileCallback {

         void onLoginState(boolean loginState);

         void onNickName(String nickName);

    }

    public AuthCallback helper = null;

    public UserProfileCallback listener;


    public static Pair<String, String> getUserProfile(Context context) {
        Uri uri = Uri.parse("content://com.mivarex.bsaccount.sdk.comm.provider/getUserProfile");
        Pair<String, String> profile = null;
        Cursor cursor;
        // API 26 and later use the four-argument query overload that takes a Bundle of query
        // arguments; older releases use the five-argument selection form. Both pass nulls for
        // everything except the Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cursor = context.getContentResolver().query(uri, null, null, null);
        } else {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                // Returns null when the cursor is null, has no rows, or both columns are null;
                // otherwise either half of the pair may still be null.
                if (nickName != null || avatar != null) {
                    profile = new Pair<>(nickName, avatar);
                }
            }
            cursor.close();
        }
        return profile;
    }

}

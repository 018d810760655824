/*
 * Keeps each app's logged-in account as a ServiceToken, both in a static map keyed by app id and
 * as an encrypted file in the app's files directory. saveToken copies a LoginInfo into a token,
 * caches it and may write the file. getToken answers from the map; otherwise it decrypts the
 * newest matching file, checks it and passes it back through saveToken without rewriting. All file
 * methods share one naming scheme: prefix, account type ordinal, "ad", app id, then "_" and uid.
 */
package com.mivarex.gamecenter.sdk.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.mivarex.gamecenter.base.bean.LoginInfo;

import app.util.SdkUtils;
import app.core.sdk.client.account.AccountRegistry;
import app.net.http.DeviceInfo;
import app.net.http.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 存储用户在服务器对应的token
 */

public class ServiceToken {

    private static String TAG = ServiceToken.class.getSimpleName();
    private String appId;
    private String uid;
    private String session;
    private String token;
    private String nickName;
    private String headImg;

    /**
     * Set to the current time in milliseconds by saveToken, so a token rebuilt by getToken gets a
     * fresh time rather than the saved one.
     */
    private long loginTime;


    private int certificationType;
    /**
     * Comes from the accountType argument of saveToken rather than from LoginInfo, and the same
     * value sets the type segment of the saved file's name.
     */
    private AccountType accountType;

    private boolean isBlackVip;

    private boolean isCertified ;
    private String antiIndulgenceMsg;
    private int interval;

    private String hsID;
    private int vipLevel;
    private int expCount;
    private int nextLevelExp;
    private int age;
    private int playStatus;
    private boolean canLogin;
    private int certStatus;


    /**
     * Builds a fresh LoginInfo from the profile, VIP, age and certification fields; appId,
     * accountType and loginTime are not carried over.
     */
    public LoginInfo assembleLoginInfo(){
        LoginInfo info = new LoginInfo();

        info.setSession(session);

        info.setUid(uid);

        info.setToken(token);

        info.setNickname(nickName);

        info.setHeadImg(headImg);

        info.setCertificationType(certificationType);

        info.setCertified(isCertified);

        info.setAntiIndulgenceMsg(antiIndulgenceMsg);

        info.setInterval(interval);

        info.setHsID(hsID);

        info.setVipLevel(vipLevel);

        info.setExpCount(expCount);

        info.setNextLevelExp(nextLevelExp);

        info.setAge(age);

        info.setPlayStatus(playStatus);
        info.setCanLogin(canLogin);
        info.setCertStatus(certStatus);
        info.setBlackVip(isBlackVip);

        return info;
    }


    public int getPlayStatus() {
        return playStatus;
    }

    public String getHsID() {
        return hsID;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getExpCount() {
        return expCount;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }


    public int getAge() {
        return age;
    }

    public boolean isBlackVip() {
        return isBlackVip;
    }

    public boolean isCanLogin() {
        return canLogin;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isCertified() {
        return isCertified;
    }

    public String getAntiIndulgenceMsg() {
        return antiIndulgenceMsg;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public final String getSession() {
        return session;
    }

    public final String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }


    public void setHeadImage(String image){

        this.headImg = image;
    }

    public void setNickName(String nickName){
        this.nickName = nickName;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }


    /**
     * Every token file name starts with this. Its trailing underscore is the first split point, so
     * a full name such as .sharkgametokentype_5adA1_u9 splits into three parts on "_", as long as
     * the app id and uid hold no underscore.
     */
    public static String getTokenFilePrefix() {
        return ".sharkgametokentype_";
    }

    public static ServiceToken saveToken(Context context, String appId, LoginInfo info, AccountType accountType) {
        return saveToken(context, appId, info, accountType, true);
    }

    /**
     * Returns null for a null info. The input info is changed too: its accountType is set. When a
     * file is written, its login time and token file path are set before it is turned into JSON,
     * so both end up inside the file.
     */
    public static ServiceToken saveToken(Context context, String appId, LoginInfo info, AccountType accountType, boolean needSave) {
        if (info == null) {
            return null;
        }

        ServiceToken token = null;

        FileOutputStream fos = null;
        try {
            SdkUtils.logDebugBase(TAG + " info.getHeadImg(): " +info.getHeadImg());
            token = new ServiceToken();
            token.session = info.getSession();
            token.uid = info.getUid();
            token.token = info.getToken();
            token.nickName = info.getNickname();
            token.headImg = info. getHeadImg() ;

            token.certificationType = info. getCertificationType() ;
            token.isCertified = info. isCertified() ;
            token.antiIndulgenceMsg = info. getAntiIndulgenceMsg();
            token.interval = info. getInterval();


            token.hsID = info.getHsID();
            token.vipLevel = info.getVipLevel();
            token.expCount = info.getExpCount();
            token.nextLevelExp = info.getNextLevelExp();
            token.age = info.getAge();
            token.playStatus = info.getPlayStatus() ;
            token.canLogin = info.isCanLogin();
            token.certStatus = info.getCertStatus();
            token.isBlackVip = info.isBlackVip();


            token.appId = appId;
            token.accountType = accountType;
            info.accountType = accountType;
            token.loginTime = System.currentTimeMillis();

            // The cache entry is replaced even when needSave is false, which is how getToken
            // refills the map after reading a file.
            tokenCacheMap.put(appId, token);
            // A token whose token string is empty is cached but never written, so it will not
            // survive a restart.
            if (needSave && !TextUtils.isEmpty(token.token)) {
                File file = getAccountTokenFile(context, appId, accountType, token.uid);
                info.setLoginTime(token.loginTime);
                info.tokenFileName = file.getAbsolutePath();
                String oaid = DeviceInfo.getOaid(context.getApplicationContext());
                // Payload layout that getToken reads back: the getOaid value, the JSON of info and
                // the account type ordinal, joined by five underscores.
                String infoStr = oaid + "_____" + JsonUtils.toJson(info) + "_____" + accountType.ordinal();
                // The whole payload is encrypted with SdkUtils.aesEcbEncrypt under a fixed key,
                // and getToken must decrypt with the same key.
                byte[] encryData = SdkUtils.aesEcbEncrypt(infoStr.getBytes(), "sharkgamesdkaesk".getBytes());
                fos = new FileOutputStream(file);
                fos.write(encryData);
                fos.close();
            }
            return token;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream if the write threw; after the normal close in the try block, this
            // second close has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        return token;
    }


    /**
     * Holds one token per app id, so a later saveToken for the same app replaces the earlier
     * entry. ConcurrentHashMap lets callers on different threads read and update it.
     */
    private static Map<String, ServiceToken> tokenCacheMap = new ConcurrentHashMap<>();



    /**
     * Finds the newest file whose path contains prefix + ordinal + "ad" + appId. For example,
     * .sharkgametokentype_5adA1 for type ordinal 5 and app A1 matches
     * .sharkgametokentype_5adA1_u9. With no match it returns a path without a uid segment, which
     * getToken then finds missing, so the result is never null.
     */
    private static File getAccountTokenFileByFor(Context context, String appId, AccountType accountType) {
        File cacheDir = new File(context.getApplicationContext().getFilesDir().getPath());

        String tokenPusert = getTokenFilePrefix() + accountType.ordinal() + "ad"+appId;
        File pusertfile = null;
        if(cacheDir.exists() && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            int count = files.length;

            for(int index = 0; index < count; ++index) {
                File file = files[index];
                if(file.getAbsolutePath().contains(tokenPusert)) {
                    if (pusertfile == null || file.lastModified() > pusertfile.lastModified()) {
                        pusertfile = file;
                    }
                }
            }

        }
        if ( pusertfile == null){
            pusertfile = new File(context.getApplicationContext().getFilesDir(), tokenPusert);
        }
        SdkUtils.logDebugBase(TAG + " getAccountTokenFile: " +  pusertfile.getAbsolutePath());
        return  pusertfile ;
    }



    /**
     * Scans the files directory, deleting short token names and remembering the newest remaining
     * token file across all apps and account types. With an empty uid that newest file is returned
     * if one exists. Otherwise the path is built from appId, the type ordinal and uid, and it may
     * not exist yet.
     */
    public static File getAccountTokenFile(Context context, String appId, AccountType accountType, String uid) {
        File lastTokenFile   = null;

        File cacheDir = new File(context.getApplicationContext().getFilesDir().getPath());
        if(cacheDir.exists() && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            int count = files.length;
            for(int index = 0; index < count; ++index) {
                File file = files[index];
                SdkUtils.logDebugBase(TAG + " for  getAccountTokenFile: " +  file.getAbsolutePath());
                // 名称不足三段的账号文件删除
                if (file.getName().split("_").length < 3 && file.getName().contains(getTokenFilePrefix())) {
                    SdkUtils.logDebugBase(TAG + " delete file.getName: " +  file.getName());
                    file.delete();
                }else if (file.getName().contains(getTokenFilePrefix())){
                    if (lastTokenFile != null){
                        long lastUpdate =    lastTokenFile.lastModified();
                        long currentModify =    file.lastModified();
                        if (currentModify > lastUpdate){
                            lastTokenFile = file;
                        }
                    }else {
                        lastTokenFile = file;
                    }
                }
            }

        }


        if (TextUtils.isEmpty(uid) && lastTokenFile != null){
            SdkUtils.logDebugBase(TAG + " return last file "  );
            return lastTokenFile;
        }


        // For type ordinal 5, app A1 and uid u9 this gives .sharkgametokentype_5adA1_u9, the name
        // the finder methods match against.
        String tokenPusert = getTokenFilePrefix() + accountType.ordinal() + "ad"+appId+"_"+uid;


        File file = new File(context.getApplicationContext().getFilesDir(), tokenPusert);
        SdkUtils.logDebugBase(TAG + " getAccountTokenFile: " +  file.getAbsolutePath() +" , "+file.exists());
        return  file ;
    }


    /**
     * Returns null for an empty appId, when no readable file exists, or when the file's parts do
     * not match this device and account type.
     */
    public static  ServiceToken getToken(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            SdkUtils.logDebugBase(TAG + " -1 getToken : " +  appId );
            return null;
        }

        ServiceToken token = tokenCacheMap.get(appId);
        if (token != null) {
            SdkUtils.logDebugBase(TAG + " 0 getToken : " +  appId );
            return token;
        }

        // The type comes from AccountRegistry, so a file saved under a different type for this app
        // is not matched by name here.
        AccountType accountType = AccountRegistry.resolveAccount(appId);

        File tokenFile = getAccountTokenFileByFor(context, appId, accountType);

        if (tokenFile != null && tokenFile.exists()) {
            RandomAccessFile raf = null;
            try {
                if (tokenFile != null && tokenFile.exists() ) {
                    raf = new RandomAccessFile(tokenFile, "r");
                    byte[] buffer = new byte[(int) raf.length()];
                    raf.read(buffer);
                    String srcStr = new String(SdkUtils.aesEcbDecrypt(buffer, "sharkgamesdkaesk".getBytes()));
                    String[] infoParty = srcStr.split("_____");
                    // Fewer than three parts means the payload is not in the layout saveToken
                    // writes, so the file is deleted.
                    if (infoParty.length < 3){
                        tokenFile.delete();
                    }else {
                        // A file written under a different getOaid value is neither used nor
                        // deleted; the method falls through and returns null.
                        if (infoParty[0].equals(DeviceInfo.getOaid(context.getApplicationContext()))) {
                            // The ordinal stored in the third part must map back, through
                            // AccountType.fromInt, to the type resolved for the app; otherwise the
                            // file is deleted.
                            if(accountType != AccountType.fromInt(Integer.parseInt(infoParty[2]))){
                                tokenFile.delete();
                            }else {
                                LoginInfo info = (LoginInfo) JsonUtils.fromJson(infoParty[1], LoginInfo.class);
                                SdkUtils.logDebugBase(TAG + " 1 getToken : " +  appId +" , "+ accountType );
                                // needSave false caches the restored token without rewriting the
                                // file it came from.
                                return saveToken(context, appId, info, accountType,false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }

            }
        }
        SdkUtils.logDebugBase(TAG + " 2 getToken : " +  appId);

        return null;
    }

    /**
     * Uses the account type the registry resolves for appId, then clears as clearToken does.
     */
    public static void removeToken(Context context, String appId, String uid) {
        clearToken(context, appId, AccountRegistry.resolveAccount(appId), uid);
    }

    /**
     * Deletes the file that getAccountTokenFile picks, so with an empty uid this can be the newest
     * token file of any app. It then drops appId from the cache.
     */
    public static void clearToken(Context context, String appId, AccountType accountType, String uid) {
        SdkUtils.logDebugBase(TAG + " clearToken : " +  appId+ " , "+ accountType);
        File tokenFile = getAccountTokenFile(context, appId,  accountType, uid);
        if (tokenFile.exists()) {
            tokenFile.delete();
        }

        tokenCacheMap.remove(appId);
    }

    /**
     * Removes token files, plus files with the other two name markers, from the files directory,
     * then empties the whole cache. A null listing skips the file step.
     */
    public static void clearAllTokens(Context context){
        SdkUtils.logDebugBase(TAG + " clearAllTokens "  );
        File[] files = context.getApplicationContext().getFilesDir().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.contains(getTokenFilePrefix()) || name.contains(".sharkgamesharklink_") || name.contains(".sharkgame_loginresp")) {
                    file.delete();
                }
            }
        }
        tokenCacheMap.clear();
    }

    /**
     * Deletes every file in the files directory whose name contains uid, whatever its prefix. The
     * cache is left untouched, so getToken can still return a cached token for that user.
     */
    public static void deleteTokenByUid(Context context,  String uid) {

        File cacheDir = new File(context.getApplicationContext().getFilesDir().getPath());

        if(cacheDir.exists() && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            int count = files.length;
            for(int index = 0; index < count; ++index) {
                File file = files[index];
                if (file.getName().contains(uid)) {
                    file.delete();
                }
            }

        }

    }

    /**
     * Counts token files whose names split into exactly three parts and tracks the one with the
     * earliest modification time. With more than three such files, the last name part of that
     * oldest file, the uid, is used to delete every file whose name contains it. Example: four
     * files ending _u1 to _u4, with _u1 the oldest, deletes every file containing u1.
     */
    public static void checkCacheAccountCount(Context context) {
        File cacheDir = new File(context.getApplicationContext().getFilesDir().getPath());
        File lastTokenFile   = null;
        int tokerCount = 0 ;
        if(cacheDir.exists() && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            int count = files.length;
            for(int index = 0; index < count; ++index) {
                File file = files[index];
                if (file.getName().split("_").length == 3 && file.getName().contains(getTokenFilePrefix())) {
                    tokerCount ++ ;
                    if (lastTokenFile != null){
                        long lastUpdate =    lastTokenFile.lastModified();
                        long currentModify =    file.lastModified();
                        // A file replaces the current pick only when it is strictly older, so on
                        // equal times the first one listed stays chosen.
                        if (currentModify >= lastUpdate){
                            continue;
                        }
                    }
                    lastTokenFile = file;
                }
            }
        }
        if (tokerCount > 3 && lastTokenFile != null){
            // 超过3个账号文件时，删除修改时间最早的账号的文件
            String splitStr ="_";
            String [] nameParty = lastTokenFile.getName().split(splitStr);
            String removeKey = nameParty[nameParty.length-1];
            File[] files = cacheDir.listFiles();
            int count = files.length;
            for(int index = 0; index < count; ++index) {
                File file = files[index];
                if(file.getName().contains(removeKey)) {
                        file.delete();
                }
            }
        }

    }

}

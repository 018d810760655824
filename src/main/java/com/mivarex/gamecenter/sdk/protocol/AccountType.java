/*
 * Lists the login account kinds, including states for no account and a cancelled login, and
 * converts stored integers back to a constant through fromInt.
 */
package com.mivarex.gamecenter.sdk.protocol;

public  enum AccountType {
    /**
     * 未登录
     */
    AccountType_NOACCOUNT ,
    /**
     * 小米
     */
    AccountType_MI  ,
    /**
     * 微信
     */
    AccountType_WX  ,
    /**
     * QQ
     */
    AccountType_QQ ,
    /**
     *微博
     */
    AccountType_WB ,


    /**
     *鲨鱼
     */
    AccountType_SHARK ,

    AccountType_LOCAL ,

    /**
     *用户取消账号登录
     */
    AccountType_CANCEL ;


    /**
     * Each number 0 to 7 maps to the constant at that position, so fromInt(t.ordinal()) gives back
     * t; ServiceToken relies on this to restore the type it saved as an ordinal.
     */
    public static AccountType fromInt(int value){
        if (value == 0){
            return AccountType_NOACCOUNT;
        }
        if (value == 1){
            return AccountType_MI;
        }
        if (value == 2){
            return AccountType_WX;
        }
        if (value == 3){
            return AccountType_QQ;
        }
        if (value == 4){
            return AccountType_WB;
        }
        if (value == 5){
            return AccountType_SHARK;
        }
        if (value == 6){
            return AccountType_LOCAL;
        }
        if (value == 7){
            return AccountType_CANCEL;
        }
        // Any other value, such as -1 or 8, falls back to AccountType_NOACCOUNT instead of
        // failing.
        return AccountType_NOACCOUNT;
    }

}

/*
 * Holds the integer result codes for login and payment as two groups told apart by their name
 * prefix.
 */
package com.mivarex.gamecenter.sdk;

public class SharkErrorCode {
    /**
     * Login and payment codes reuse the same numbers (9 means an invalid cache for login but an
     * already-executed action for payment), so a value can only be read once its group is known;
     * both groups use 0 for success.
     */
    public static final int SHARK_LOGIN_ERROR_ANTI_ADDICTION = 5;
    public static final int SHARK_LOGIN_ERROR_BAD_NETWORK = 3;
    public static final int SHARK_LOGIN_ERROR_CANCEL = 6;
    public static final int SHARK_LOGIN_ERROR_DISAGREE_PRIVACY = 10;
    public static final int SHARK_LOGIN_ERROR_INVALID_CACHE = 9;
    public static final int SHARK_LOGIN_ERROR_INVALID_PARAMS = 4;
    public static final int SHARK_LOGIN_ERROR_REPEAT_OPERATION = 2;
    public static final int SHARK_LOGIN_ERROR_SERVICE = 8;
    public static final int SHARK_LOGIN_ERROR_SERVICE_CONNECT_FAILED = 7;
    public static final int SHARK_LOGIN_FAILED = 1;
    public static final int SHARK_LOGIN_SUCCESS = 0;
    public static final int SHARK_PAYMENT_ERROR_ACTION_EXECUTED = 9;
    public static final int SHARK_PAYMENT_ERROR_BAD_NETWORK = 7;
    public static final int SHARK_PAYMENT_ERROR_CREATE_UNDEFINEORDER = 5;
    public static final int SHARK_PAYMENT_ERROR_FETCH_CHANNEL = 11;
    public static final int SHARK_PAYMENT_ERROR_INVALID_PARAMS = 8;
    /**
     * The only negative code, outside the range of the other payment codes, which run from 0 to
     * 11.
     */
    public static final int SHARK_PAYMENT_ERROR_INVALID_RESULT = -10;
    public static final int SHARK_PAYMENT_ERROR_LOGIN_FAIL = 3;
    public static final int SHARK_PAYMENT_ERROR_ORDER_VERIFY_FAILED = 4;
    public static final int SHARK_PAYMENT_ERROR_PAY_CANCEL = 1;
    public static final int SHARK_PAYMENT_ERROR_PAY_CHECK_FAIL = 10;
    public static final int SHARK_PAYMENT_ERROR_PAY_FAILURE = 2;
    public static final int SHARK_PAYMENT_ERROR_SERVICE_CONNECT_FAILED = 6;
    public static final int SHARK_PAYMENT_SUCCESS = 0;
}

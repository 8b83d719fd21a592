/*
 * Maps the server's string error codes to named constants and to English messages. Because it
 * extends StatusMessages, both maps can be reached through this class.
 */
package com.alvotro.app.utils;

import java.util.HashMap;

public class ErrorCodes extends StatusMessages {

    //common error
    public static String ERR_AUTH_FAILED = "70000";
    /**
     * The 700xx codes sit under the common-error group; the 100xx codes concern user accounts,
     * judging by their messages.
     */
    public static String ERR_INVALID_PARAMS = "70001";
    /**
     * ERR_70002 through ERR_70005 and ERR_10020 have no entry in ERROR_MESSAGES, so looking them
     * up returns null.
     */
    public static String ERR_70002 = "70002";
    public static String ERR_70003 = "70003";
    public static String ERR_70004 = "70004";
    public static String ERR_70005 = "70005";
    public static String ERR_USER_NOT_FOUND = "10001";
    public static String ERR_USERNAME_EXISTS = "10002";
    public static String ERR_LOGIN_FAILED = "10003";
    public static String ERR_USER_EMAIL_EXISTS = "10004";
    public static String ERR_USER_PHONE_EXISTS = "10005";
    public static String ERR_MOBILE_EMPTY = "10006";
    public static String ERR_INVALID_CAPTCHA = "10007";
    public static String ERR_REGISTRATION_FAILED = "10009";
    public static String ERR_OLD_PASSWORD_WRONG = "10010";
    public static String ERR_PASSWORD_REPEATED = "10011";
    public static String ERR_SMS_SEND_FAILED = "10013";
    public static String ERR_WRONG_CREDENTIALS = "10014";
    public static String ERR_INVALID_PHONE = "10015";
    public static String ERR_TOO_FREQUENT = "10016";
    public static String ERR_REFERRER_NOT_FOUND = "10017";
    public static String ERR_INVALID_EMAIL = "10018";
    public static String ERR_EMAIL_ADDRESS_EXISTS = "10019";
    public static String ERR_10020 = "10020";


    // status message map
    public static HashMap<String, String> ERROR_MESSAGES;

    static {
        // Filled once at class initialization and keyed by the field values at that moment.
        // Reassigning one of these public, non-final fields later does not rekey the map.
        ERROR_MESSAGES = new HashMap<>();
        // Lookups match the exact string, so "70000" gives "Authentication failed", and any
        // unlisted code gives null.
        ERROR_MESSAGES.put(ERR_AUTH_FAILED, "Authentication failed");
        ERROR_MESSAGES.put(ERR_INVALID_PARAMS, "Required fields is wrong or empty");
        ERROR_MESSAGES.put(ERR_USER_NOT_FOUND, "The user does not exist");
        ERROR_MESSAGES.put(ERR_USERNAME_EXISTS, "User name already exists");
        ERROR_MESSAGES.put(ERR_LOGIN_FAILED, "Failed user login");
        ERROR_MESSAGES.put(ERR_USER_EMAIL_EXISTS, "User email already exists");
        ERROR_MESSAGES.put(ERR_USER_PHONE_EXISTS, "User phone already exists");
        ERROR_MESSAGES.put(ERR_MOBILE_EMPTY, "User mobilephone is empty");
        ERROR_MESSAGES.put(ERR_INVALID_CAPTCHA, "Invalid captcha");
        ERROR_MESSAGES.put(ERR_REGISTRATION_FAILED, "User registration failed");
        ERROR_MESSAGES.put(ERR_OLD_PASSWORD_WRONG, "User old password error");
        ERROR_MESSAGES.put(ERR_PASSWORD_REPEATED, "The new password and old password repetition");
        ERROR_MESSAGES.put(ERR_SMS_SEND_FAILED, "Phone verification code sent failure");
        ERROR_MESSAGES.put(ERR_WRONG_CREDENTIALS, "Wrong username or password");
        ERROR_MESSAGES.put(ERR_INVALID_PHONE, "Invalid phone");
        ERROR_MESSAGES.put(ERR_TOO_FREQUENT, "Operation too frequent");
        ERROR_MESSAGES.put(ERR_REFERRER_NOT_FOUND, "Referrer does not exists");
        ERROR_MESSAGES.put(ERR_INVALID_EMAIL, "Wrong email address");
        ERROR_MESSAGES.put(ERR_EMAIL_ADDRESS_EXISTS, "Email address already exists");

    }
}

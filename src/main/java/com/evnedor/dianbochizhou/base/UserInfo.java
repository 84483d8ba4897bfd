/*
 * Holds the logged-in user's name, phone, GUID and nickname as public, non-final static strings
 * that any class can read or reassign.
 */
package com.evnedor.dianbochizhou.base;

public class UserInfo {

    /**
     * 登录后用户名
     */
    public static String USER_LOGINED_USERNAME="";
    /**
     * 登录后手机号
     */
    public static String USER_LOGINED_PHONE="";
    /**
     * 登录后用户ID
     */
    public static String USER_LOGINED_GUID="";
    /**
     * 获取用户昵称
     */
    public static String USER_LOGINED_UserNickName="";


}

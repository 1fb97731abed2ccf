/*
 * Holds the preferences file name and the key strings SpImp passes to SharedPreferences; each is a
 * public static field that code can read and also reassign.
 */
package com.valtaren.jishu.SharedPreferences;

public class SpPublic {
    /**
     * Used as the SharedPreferences file name; pointing it elsewhere leaves values saved under the
     * old name unread by both SpImp constructors.
     */
    public static String SP_NAME = "SpImp";

    public static String user_id = "user_id";//用户id
    public static String is_login = "is_login";//是否已经登陆
    public static String user_phone = "user_phone";//用户手机号码
    public static String avatarUrl = "avatarUrl";//头像
    public static String nickName = "nickName";//昵称
    public static String phone_login = "phone_login";
    public static String kefu_phone = "kefu_phone";//客服电话
    public static String push_alias = "push_alias";//推送的别名
    public static String goodhot = "goodhot";
    public static String yinsixieyi1 = "yinsixieyi1";//隐私协议
    public static String zhankai = "zhankai";//展开
    public static String is_huiyuan = "is_huiyuan";//是否是会员
    public static String is_huiyuanxieyi = "is_huiyuanxieyi";//会员协议
    public static String login_style = "login_style";//登录方式

    public static String Vivo = "Vivo";
}

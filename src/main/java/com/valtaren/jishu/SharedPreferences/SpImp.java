/*
 * Stores and reads the app's per-user string settings in one private SharedPreferences file whose
 * name and keys come from SpPublic. Each value has a getter that falls back to a fixed default
 * when the key is absent. Each value also has a setter that writes through one shared Editor and
 * commits at once, so the value is on disk when the setter returns. Both constructors open the
 * same file; the no-argument one takes its Context from MyApplication, so it can be built without
 * a caller-supplied Context. After clear, every getter returns its default again.
 */
package com.valtaren.jishu.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtaren.jishu.MyApplication;

public class SpImp {

    private SharedPreferences sp;
    /**
     * One Editor is created per instance and reused by every setter; since each setter commits
     * right after its put, no edit stays pending between calls.
     */
    private SharedPreferences.Editor editor;

    public SpImp(Context context) {
        super();
        // MODE_PRIVATE keeps the file readable only by this app.
        sp = context.getSharedPreferences(SpPublic.SP_NAME,
                Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public SpImp() {
        super();
        // Opens the same file as the Context constructor, so instances built either way read and
        // write the same values.
        sp = MyApplication.getContext().getSharedPreferences(SpPublic.SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.apply();
    }

    public void clear() {
        // clear takes effect at commit and removes every key in the file, including values written
        // through other SpImp instances; commit blocks until the file is written.
        editor.clear();
        editor.commit();
    }

    /************************ user_id ********************************/

    public String getUser_id() {
        // Empty string when no user id has been saved, for example before login or after clear.
        return sp.getString(SpPublic.user_id, "");
    }

    public void setUser_id(String user_id) {
        editor.putString(SpPublic.user_id, user_id).toString();
        // commit writes synchronously and returns a success flag that is not read here; the same
        // pattern holds for every setter below.
        editor.commit();
    }

    public String getis_login() {
        // Unlike most getters, the default is the non-empty "第一次", so a never-written state can be
        // told apart from a saved empty string.
        return sp.getString(SpPublic.is_login, "第一次");
    }

    public void setis_login(String is_login) {
        editor.putString(SpPublic.is_login, is_login).toString();
        editor.commit();
    }

/**********************************************************************/

    public String getuser_phone() {
        return sp.getString(SpPublic.user_phone, "");
    }

    public void setuser_phone(String user_phone) {
        editor.putString(SpPublic.user_phone, user_phone).toString();
        editor.commit();
    }

/**********************************************************************/

    public String getavatarUrl() {
        return sp.getString(SpPublic.avatarUrl, "");
    }

    public void setavatarUrl(String avatarUrl) {
        editor.putString(SpPublic.avatarUrl, avatarUrl).toString();
        editor.commit();
    }

/**********************************************************************/

    public String getnickName() {
        return sp.getString(SpPublic.nickName, "");
    }

    public void setnickName(String nickName) {
        editor.putString(SpPublic.nickName, nickName).toString();
        editor.commit();
    }
/**********************************************************************/

    public String getphone_login() {
        return sp.getString(SpPublic.phone_login, "");
    }

    public void setphone_login(String phone_login) {
        editor.putString(SpPublic.phone_login, phone_login).toString();
        editor.commit();
    }
    /**********************************************************************/
    public String getkefu_phone() {
        return sp.getString(SpPublic.kefu_phone, "");
    }

    public void setkefu_phone(String kefu_phone) {
        editor.putString(SpPublic.kefu_phone, kefu_phone).toString();
        editor.commit();
    }
    /************************推送的别名********************************/

    public String getPush_alias() {
        return sp.getString(SpPublic.push_alias, "");
    }

    public void setPush_alias(String push_alias) {
        editor.putString(SpPublic.push_alias, push_alias).toString();
        editor.commit();
    }
    /**********************************************************************/

    public String getGoodhot() {
        return sp.getString(SpPublic.goodhot, "");
    }

    public void setGoodhot(String goodhot) {
        editor.putString(SpPublic.goodhot, goodhot).toString();
        editor.commit();
    }
    /**********************************************************************/

    public String getYinsixieyi() {
        // Defaults to "拒绝", so a fresh install reads the same as if that value had been stored.
        return sp.getString(SpPublic.yinsixieyi1, "拒绝");
    }

    public void setYinsixieyi(String yinsixieyi1) {
        editor.putString(SpPublic.yinsixieyi1, yinsixieyi1).toString();
        editor.commit();
    }

    /**********************************************************************/

    public String getzhankai() {
        return sp.getString(SpPublic.zhankai, "展开");
    }

    public void setzhankai(String zhankai) {
        editor.putString(SpPublic.zhankai, zhankai).toString();
        editor.commit();
    }
    /**********************************************************************/

    public String getis_huiyuan() {
        // Stored and returned as a string; the default is "0" when nothing was saved.
        return sp.getString(SpPublic.is_huiyuan, "0");
    }

    public void setis_huiyuan(String is_huiyuan) {
        editor.putString(SpPublic.is_huiyuan, is_huiyuan).toString();
        editor.commit();
    }
    /**********************************************************************/

    public String getis_huiyuanxieyi() {
        return sp.getString(SpPublic.is_huiyuanxieyi, "取消协议");
    }

    public void setis_huiyuanxieyi(String is_huiyuanxieyi) {
        editor.putString(SpPublic.is_huiyuanxieyi, is_huiyuanxieyi).toString();
        editor.commit();
    }
    /**********************************************************************/

    public String getlogin_style() {
        // BangDingActivity compares this value with "手机登录" and "微信登录"; the empty default matches
        // neither, so both of its branches are skipped.
        return sp.getString(SpPublic.login_style, "");
    }

    public void setlogin_style(String login_style) {
        editor.putString(SpPublic.login_style, login_style).toString();
        editor.commit();
    }

    /**********************************************************************/

    public String getVivo() {
        return sp.getString(SpPublic.Vivo, "");
    }

    public void setVivo(String Vivo) {
        editor.putString(SpPublic.Vivo, Vivo).toString();
        editor.commit();
    }

}

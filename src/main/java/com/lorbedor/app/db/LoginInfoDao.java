/*
 * Stores LoginInfo rows with their OAuth tokens, and LoginUser rows with their Project, through
 * the OrmLiteDBHelper instance obtained without arguments. Passwords are AES-encrypted as hex on
 * save and decrypted on read. A per-account boolean read through SPUtil chooses between AES and
 * Encrypt.decrypt on read; every save writes AES and sets that flag to false. The caller's
 * LoginInfo gets its plain password back after saving. The lookups return null when they fail, the
 * delete methods return false, and the saveOrUpdate methods and deletePassword do not catch
 * exceptions.
 */
package com.lorbedor.app.db;

import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.entity.LoginUser;
import com.lorbedor.app.models.OauthAccessToken;
import com.lorbedor.app.models.Project;
import com.lorbedor.app.utils.AESUtil;
import com.lorbedor.app.utils.SPUtil;
import com.lorbedor.jni.Encrypt;
import com.dalteza.log.L;

import java.util.List;

public class LoginInfoDao {

    /**
     * Reads the boolean stored under account + "isNewEncrypt". True selects Encrypt.decrypt; false
     * or an unset value selects AES.
     */
    private static boolean isSOEncrypt(String account) {
        return SPUtil.getBoolean(account + "isNewEncrypt", false);
    }

    public static void saveOrUpdate( LoginInfo info ) {
        RuntimeExceptionDao<OauthAccessToken, Integer> auth2Dao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(
                OauthAccessToken.class);
        // The token row is written before the login row, which the queries below left-join to it.
        if (info.oauthAccessToken != null)
            L.i("count: " + auth2Dao.createOrUpdate(info.oauthAccessToken).getNumLinesChanged());

        String pwd = info.pwd;//keep the plain password to restore after saving

        // Null or empty passwords are stored unchanged. Any other password is stored in its AES
        // form, and the flag is set to false so later reads choose AES.
        if (!TextUtils.isEmpty(info.pwd)) {
            info.pwd = AESUtil.encryptHexStr(info.pwd, "YOUR_AES_KEY_16B");
            SPUtil.putBoolean(info.account + "isNewEncrypt", false);
        }
        RuntimeExceptionDao<LoginInfo, Integer> loginInfoDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(LoginInfo.class);

        int i = loginInfoDao.createOrUpdate(info).getNumLinesChanged();
        // Puts the plain password back, so the caller's object does not keep the ciphertext.
        info.pwd = pwd;
        L.i("count: " + i);
    }

    public static List<LoginInfo> query(){
        RuntimeExceptionDao<LoginInfo, Integer> loginInfoDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(
                LoginInfo.class);
        RuntimeExceptionDao<OauthAccessToken, Integer> oauthDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(
                OauthAccessToken.class);
        List<LoginInfo> loginInfos = null;
        try {
            // Left-joins the token table, newest LastLoginTime first. If the query throws, null is
            // returned. If a decryption throws, the list is returned with the remaining passwords
            // still encrypted.
            loginInfos = loginInfoDao.queryBuilder().leftJoin(oauthDao.queryBuilder()).orderBy("LastLoginTime", false).query();
            for (LoginInfo loginInfo : loginInfos) {
                // Empty passwords, such as those cleared by deletePassword, skip decryption.
                if (!TextUtils.isEmpty(loginInfo.pwd)) {
                    if (!isSOEncrypt(loginInfo.account))
                        loginInfo.pwd = AESUtil.decryptHexStr(loginInfo.pwd, "YOUR_AES_KEY_16B");
                    else
                        loginInfo.pwd = Encrypt.decrypt(loginInfo.pwd);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginInfos;
    }

    public static LoginInfo queryForFirst() {
        RuntimeExceptionDao<LoginInfo, Integer> loginInfoDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(
                LoginInfo.class);
        RuntimeExceptionDao<OauthAccessToken, Integer> oauthDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(
                OauthAccessToken.class);
        LoginInfo loginInfo = null;
        try {
            // Returns only the most recent login, decrypted the same way as in query. It is null
            // when there is no row or the lookup fails.
            loginInfo = loginInfoDao.queryBuilder().leftJoin(oauthDao.queryBuilder()).orderBy("LastLoginTime", false).queryForFirst();
            if( loginInfo != null ) {
                if (!TextUtils.isEmpty(loginInfo.pwd)) {
                    if (!isSOEncrypt(loginInfo.account)) {
                        loginInfo.pwd = AESUtil.decryptHexStr(loginInfo.pwd, "YOUR_AES_KEY_16B");
                    } else
                        loginInfo.pwd = Encrypt.decrypt(loginInfo.pwd);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginInfo;
    }

    public static void saveOrUpdate(LoginUser loginUser, String loginAccount, String regid) {
        RuntimeExceptionDao<LoginUser, Integer> userDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(LoginUser.class);
        RuntimeExceptionDao<Project, Integer> projectDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(Project.class);

        loginUser.loginAccount = loginAccount;
        // A null or empty regid is stored as an empty companyId.
        loginUser.companyId = TextUtils.isEmpty(regid) ? "" : regid;
        // The project is saved before the user that holds it, matching the join used in
        // queryForFirst.
        if (loginUser.project != null ) {
            int i = projectDao.createOrUpdate(loginUser.project).getNumLinesChanged();
            L.i("count: " + i);
        }

        int i = userDao.createOrUpdate(loginUser).getNumLinesChanged();
        L.i("count: " + i);
    }

    public static LoginUser queryForFirst(String account, String regid) {
        RuntimeExceptionDao<LoginUser, Integer> userDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(LoginUser.class);
        RuntimeExceptionDao<Project, Integer> projectDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(Project.class);
        LoginUser loginUser = null;
        try {
            // Sorted by updateTime descending, so the latest profile for the account is the one
            // returned.
            QueryBuilder<LoginUser, Integer> userQueryBuilder = userDao.queryBuilder().leftJoin(projectDao.queryBuilder()).orderBy("updateTime", false);
            Where where = userQueryBuilder.where();

            // With a regid, both the account and the companyId must match; without one, only the
            // account is matched.
            if (!TextUtils.isEmpty(regid))
                where.eq("loginAccount", account).and().eq("companyId", regid);
            else
                where.eq("loginAccount", account).query();

            loginUser = userQueryBuilder.queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginUser;
    }

    public static boolean deletePassword(LoginInfo loginInfo) {
        RuntimeExceptionDao<LoginInfo, Integer> loginInfoDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(
                LoginInfo.class);
        RuntimeExceptionDao<OauthAccessToken, Integer> oauthDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(
                OauthAccessToken.class);

        // Without a token, i starts at 1, so the password is still cleared. With a token, the
        // password is cleared only if the token row was deleted. Example: a token is present but
        // delete returns 0, so the password stays and false is returned.
        int i = loginInfo.oauthAccessToken == null ? 1 : oauthDao.delete(loginInfo.oauthAccessToken);
        if (i > 0)
        {
            // The empty password is written directly, without encryption, and the read methods
            // skip decryption for empty values.
            loginInfo.pwd = "";
            i =loginInfoDao.update(loginInfo);
        }
        return i > 0;
    }

    public static boolean deleteAll(LoginInfo loginInfo) {
        RuntimeExceptionDao<LoginInfo, Integer> loginInfoDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(
                LoginInfo.class);
        RuntimeExceptionDao<OauthAccessToken, Integer> oauthDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(
                OauthAccessToken.class);

        int i = 0;

        try {
            // The token is removed first. The result shows only whether the login row was deleted,
            // and it is false when an error occurs.
            if (loginInfo.oauthAccessToken != null)
                oauthDao.delete(loginInfo.oauthAccessToken);
            i = loginInfoDao.delete(loginInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return i > 0;
    }

    public static boolean delete(String account) {
        RuntimeExceptionDao<LoginInfo, Integer> loginInfoDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(
                LoginInfo.class);
        RuntimeExceptionDao<OauthAccessToken, Integer> oauthDao = OrmLiteDBHelper.getInstance().getRuntimeExceptionDao(
                OauthAccessToken.class);

        int i = 0;

        try {
            // Finds the first row for the account together with its token. When no row matches,
            // the call ends in the catch block and false is returned.
            LoginInfo loginInfo = loginInfoDao.queryBuilder().leftJoin(oauthDao.queryBuilder()).where().eq("account", account).queryForFirst();
            if (loginInfo.oauthAccessToken != null)
                oauthDao.delete(loginInfo.oauthAccessToken);
            i = loginInfoDao.delete(loginInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return i > 0;
    }
}

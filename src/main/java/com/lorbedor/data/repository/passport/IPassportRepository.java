/*
 * Declares the passport area's account and profile operations, each as an RxJava Observable. These
 * cover password and account changes, verification codes, identity checks, company cards, settings
 * and sign images. It also nests two source-retained annotations whose int constants give names to
 * scale and setting-type values.
 */
package com.lorbedor.data.repository.passport;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.EmailVerfyData;
import com.lorbedor.data.model.net.login.AccountSettings;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.passport.UnReadCount;
import com.lorbedor.data.model.net.worksheet.SignImage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public interface IPassportRepository {

    Observable<Integer> checkCanDeleteAccount();

    Observable<Boolean> checkPassword(String password);

    Observable<Boolean> modifyPassword(String oldPassword, String newPassword, String confirmPassword);

    Observable<Boolean> modifyAccount(String account, String captcha);

    Observable<Boolean> sendCaptcha(String phone);

    Observable<Void> updatePersonalProfile(String imageName, String fullName, String phone, String email, String sysArea, int gender);

    Observable<Company.CompanyCard> getCompanyCard(String worksheetId);

    Observable<Void> updateCompanyCard(String fullName, String gender, String phone, String email, String imageName, String sysArea, String managerScale);

    Observable<UnReadCount> getUnReadCount();

    Observable<Void> selectPassportScale(int scale);

    Observable<Boolean> updatePassportSetting(int type, Object data, String hex);

    Observable<EmailVerfyData> getProjectEmailIsVerify();

    Observable<Boolean> sendProjectBindEmail();

    /**
     * Overload of the no-argument form. The implementation forwards the three strings in the order
     * given.
     */
    Observable<Boolean> sendProjectBindEmail(String project, String password, String phone);

    Observable<Boolean> editSignImage(int type, String imageID);

    Observable<SignImage> getSignImage();

    Observable<Boolean> checkAccount(String account, String pwd, String areaId, String stateCode);

    Observable<Boolean> sendVerifyCode(String account, String pwd, String areaId, String stateCode);

    Observable<String> addAccountIdentity();

    /**
     * bound and unbound are boxed Booleans, so null can be passed and is forwarded as is.
     */
    Observable<Boolean> checkAccountIdentity(String captcha, String account, String phone, String areaId, Boolean bound, Boolean unbound, String realName, String cert);

    /**
     * Returns the raw ResponseBody, so callers parse it themselves.
     */
    Observable<ResponseBody> getPasswordRegexInfo(int companyId);

    /**
     * Besides returning the AuthEntity, the implementation stores it in the shared GlobalEntity.
     */
    Observable<AuthEntity> resetPasswordLogin(RequestBody body);

    Observable<List<AccountSettings>> getNewPassportSetting();

    Observable<Integer> getCert(int accountType, String areaId);

    Observable<String> getFaceCertUrl();

    /**
     * Source retention means the annotation itself is dropped at compile time. Only the int
     * constants remain usable, and they are implicitly public static final. Nothing stops other
     * ints from being passed where these are expected.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PassportScale {
        /**
         * 个人
         */
        int Personal = 1;
        /**
         * 部门
         */
        int Department = 2;
        /**
         * 公司
         */
        int Company = 3;
    }

    /**
     * Same source-retained pattern as PassportScale. The values are not contiguous, so never
     * derive one from another by arithmetic.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SettingType {
        int Lang = 6;
        int PrivateMobile = 9;
        int PrivateEmail = 10;
        int Map = 19;
        int APP_LANG = 20;
    }
}

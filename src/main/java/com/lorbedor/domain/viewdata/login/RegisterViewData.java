/*
 * Supplies country dial codes for registration and forwards the code-sending and
 * account-registration requests. Codes are searched in the local store by keyword. When no keyword
 * is given and the store is empty, the store is seeded from a bundled JSON asset. A forced refresh
 * pulls the list from the network and overwrites the store. Either way the list is mapped into
 * view models tagged with a first letter, using pinyin of the Chinese name or the English name,
 * depending on the language flag.
 */
package com.lorbedor.domain.viewdata.login;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.cache.source.register.IRegisterDataSource;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.repository.register.IRegisterRepository;
import com.lorbedor.data.util.PinYinUtil;
import com.lorbedor.domain.viewdata.base.BaseViewData;
import com.lorbedor.domain.viewdata.login.vm.CountryCodeVM;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 国家代码的获取
 */
public class RegisterViewData extends BaseViewData<CountryCode> {

    /**
     * Network source for the country list and the registration and SMS endpoints.
     */
    IRegisterRepository mRepository;
    /**
     * Local store that is searched by keyword and rewritten whenever a full list is loaded.
     */
    IRegisterDataSource mRegisterDataSource;

    @Inject
    public RegisterViewData(IRegisterRepository repository, IRegisterDataSource registerDataSource) {
        mRepository = repository;
        mRegisterDataSource = registerDataSource;
    }

    /**
     * 获取国家代码（通过关键字进行搜索）
     */
    public Observable<List<CountryCodeVM>> getCountryCode(final boolean isEnglish, final String keywords, final Context context) {
        // The search runs first; the fallback below only applies to its result.
        return mRegisterDataSource.searchCountryCode(keywords).flatMap(new Func1<List<CountryCode>, Observable<List<CountryCode>>>() {
            @Override
            public Observable<List<CountryCode>> call(List<CountryCode> list) {
                // The asset is loaded only when there is no keyword and the store returned
                // nothing. A keyword search with no hits returns its empty result as-is.
                if (TextUtils.isEmpty(keywords) && (list == null || list.size() == 0)) {
                    String cdata_str = FileUtil.getJsonFromAsset(context, "CountryCode.json");
                    try {
                        // The asset is a JSON object whose "data" field holds the country array.
                        // That field is deserialized with Gson into CountryCode objects.
                        JSONObject jsonObject = new JSONObject(cdata_str);
                        String dataStr = jsonObject.getString("data");
                        Gson gson = new Gson();
                        list = gson.fromJson(dataStr, new TypeToken<List<CountryCode>>() {
                        }.getType());

                        // Saves the parsed list so later searches hit the store instead of reading
                        // the asset again.
                        mRegisterDataSource.saveCountryCode(list);
                    } catch (JSONException e) {
                        // On a parse failure, list keeps the value returned by the search, null or
                        // empty. The mappers then produce an empty view list.
                        e.printStackTrace();
                    }
                }
                return Observable.just(list);
            }
        }).map(new Func1<List<CountryCode>, List<CountryCodeVM>>() {
            @Override
            public List<CountryCodeVM> call(List<CountryCode> list) {

                // The language flag only chooses which name drives the first-letter grouping and
                // ordering.
                if (isEnglish) {
                    return getEnCountryItems(list);
                }
                return getZhCountryItems(list);
            }
        });
    }

    public Observable<List<CountryCodeVM>> refreshCountryCode(final boolean isEnglish, final Context context) {
        // Always hits the network; local context is not consulted.
        return mRepository.getCountryCode().doOnNext(new Action1<List<CountryCode>>() {
            @Override
            public void call(List<CountryCode> list) {
                // The store is overwritten before mapping, so the next getCountryCode search sees
                // the fresh list.
                mRegisterDataSource.saveCountryCode(list);
            }
        }).map(new Func1<List<CountryCode>, List<CountryCodeVM>>() {
            @Override
            public List<CountryCodeVM> call(List<CountryCode> list) {
                if (isEnglish) {
                    return getEnCountryItems(list);
                }
                return getZhCountryItems(list);
            }
        });
    }

    /**
     * Groups countries by the first letter of the pinyin of their Chinese name, then sorts the
     * flattened list with CountryCodeVM's natural order. A null list yields an empty list.
     */
    private List<CountryCodeVM> getZhCountryItems(List<CountryCode> list) {
        List<CountryCodeVM> listVM = new ArrayList<>();
        if (list != null) {
            Map<String, List<CountryCodeVM>> map = new LinkedHashMap<>();
            for (int i = 0, size = list.size(); i < size; i++) {
                String first_letter;
                // Countries without a Chinese name share the "#" group.
                if (list.get(i).zh == null) {
                    first_letter = "#";
                } else {
                    // Takes only the first character of the pinyin and uppercases it. For example,
                    // a pinyin of "zhongguo" gives "Z".
                    first_letter = PinYinUtil.getPingYin(list.get(i).zh).substring(0, 1).toUpperCase();
                }

                // The LinkedHashMap keeps groups in the order their letter first appears in the
                // input.
                if (!map.containsKey(first_letter)) {
                    map.put(first_letter, new ArrayList<CountryCodeVM>());
                }

                CountryCodeVM countryCodeVM = VMUtil.toVM(list.get(i), CountryCodeVM.class);
                countryCodeVM.setFirstLetter(first_letter);
                map.get(first_letter).add(countryCodeVM);
            }

            for (String key : map.keySet()) {
                listVM.addAll(map.get(key));
            }
        }

        // This sort runs after grouping, so the final order is decided by CountryCodeVM's
        // comparison, not by group order.
        Collections.sort(listVM);
        return listVM;
    }

    /**
     * Groups by the first letter of the English name with no final sort. Order comes from sorting
     * the input, followed by first-appearance group order.
     */
    private List<CountryCodeVM> getEnCountryItems(List<CountryCode> list) {
        List<CountryCodeVM> listVM = new ArrayList<>();
        if (list != null) {
            // Sorts the caller's list in place, using CountryCode's natural order.
            Collections.sort(list);
            Map<String, List<CountryCodeVM>> map = new LinkedHashMap<>();
            for (int i = 0, size = list.size(); i < size; i++) {
                String first_letter;
                if (list.get(i).en == null) {
                    first_letter = "#";
                } else {
                    // The first character of the English name, uppercased; for example "japan"
                    // goes into group "J".
                    first_letter = list.get(i).en.substring(0, 1).toUpperCase();
                }

                if (!map.containsKey(first_letter)) {
                    map.put(first_letter, new ArrayList<CountryCodeVM>());
                }

                CountryCodeVM countryCodeVM = VMUtil.toVM(list.get(i), CountryCodeVM.class);
                countryCodeVM.setFirstLetter(first_letter);
                map.get(first_letter).add(countryCodeVM);
            }

            // Flattens the groups in insertion order; since the input was sorted, the letters
            // appear in the order the sort produced.
            for (String key : map.keySet()) {
                listVM.addAll(map.get(key));
            }
        }

        return listVM;
    }

    /**
     * 发送短信
     */
    public Observable<Boolean> sendRegisterCode(String mobile_phone, Boolean isVoice, int comefrom) {
        return mRepository.sendRegisterCode(mobile_phone, isVoice, comefrom);
    }

    /**
     * 发送短信验证码
     */
    public Observable<Boolean> sendRegisterCode(String account_id, Boolean isVoice, int areaCode, String ticket, String randStr) {
        // This overload goes to the repository's newSendRegisterCode, which takes a numeric area
        // code plus a ticket and random string.
        return mRepository.newSendRegisterCode(account_id, isVoice, areaCode, ticket, randStr);
    }

    /**
     * 注册
     * account_id 邮箱或手机号
     */
    public Observable<Boolean> registerAccount(String account_id, String password, String code, String once) {
        // Per the class comment, account_id may be an email or a phone number; it is forwarded
        // unchanged with the code and once value.
        return mRepository.registerAccount(account_id, password, code, once);
    }
}

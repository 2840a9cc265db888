/*
 * Declares the v1/homeapp endpoints that list, create, edit, sort, install and remove apps and
 * manage their sections, worksheets, roles and join requests. Retrofit turns each method into one
 * HTTP call. GET methods carry access_token and the other arguments as query parameters. POST
 * methods are form-encoded and carry the token as a form field. Each method returns an RxJava
 * Observable that emits the parsed response; as with any Retrofit Observable, no request is sent
 * until it is subscribed. ApiServiceProxy.getProxy can wrap an instance so that each call first
 * passes through ProxyHandler, while getNoProxy returns the bare service.
 */
package com.lorbedor.data.net.apk;

import com.lorbedor.data.model.net.app.AppIcon;
import com.lorbedor.data.model.net.app.AppColor;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.data.model.net.apk.NewSearchAppItemDatas;
import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.app.NewCreateWorkSheet;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for the apps (APK = application package) of the home page and their details:
 * listing, creating, editing, sorting, installing from the library, worksheets and members.
 */
public interface IAPKService {

    /**
     * Every app of the user grouped by organisation (the home page before groups existed).
     */
    @GET("v1/homeapp/get_all_home_app")
    Observable<HomeAppsData> getAllHomeApp(@Query("access_token") String token);

    /**
     * The home apps of one organisation with starred apps and app groups.
     */
    @GET("v1/homeapp/get_home_apps_by_project")
    Observable<HomeAppsOutDataV2> getHomeAppsByProject(@Query("access_token") String token,
                                                       @Query("projectId") String projectId);

    /**
     * The workbench of one organisation: the same shape as getHomeAppsByProject, with names in
     * the language given.
     */
    @GET("v1/homeapp/get_my_workbench")
    Observable<HomeAppsOutDataV2> getMyWorkbench(@Query("access_token") String token,
                                                 @Query("projectId") String projectId,
                                                 @Query("lang") String lang);

    /**
     * Fetches one app by appId as a plain GET. The returned AppDetailData holds the show mode that
     * updateAppShowMode changes, so rereading it here reflects a change made there.
     */
    @GET("v1/homeapp/get_app")
    Observable<AppDetailData> getAppDetail(@Query("access_token") String token,
                                           @Query("appId") String appId);

    /**
     * The language pack of an app (names of the app, sections and worksheets).
     */
    @GET("v1/homeapp/get_app_lang_detail")
    Observable<List<LangInfoDetail>> getAppLangDetail(@Query("access_token") String token,
                                                      @Query("projectId") String projectId,
                                                      @Query("appId") String appId,
                                                      @Query("appLangId") String appLangId);

    /**
     * The app a worksheet (or custom page) belongs to.
     */
    @GET("v1/homeapp/get_app_simple_info")
    Observable<AppSimpleInfo> getAppSimpleInfo(@Query("access_token") String token,
                                               @Query("workSheetId") String workSheetId);

    /**
     * Fetches a single library entry by libraryId. It has the same AppLibrary type that
     * getAppLibraries returns in per-category lists, so one parsing model serves both.
     */
    @GET("v1/homeapp/get_app_library_detail")
    Observable<AppLibrary> getAppLibraryDetail(@Query("access_token") String token,
                                               @Query("libraryId") String libraryId);

    /**
     * The Java parameter is named appId, but its value is sent under the form field "libraryId".
     * Whatever goes in here must therefore be a library entry's id, not the id of an installed
     * app. The response parses as the HomeApp the install produced.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/install_app")
    Observable<HomeApp> installApp(@Field("access_token") String token,
                                   @Field("libraryId") String appId,
                                   @Field("projectId") String projectId);

    /**
     * Retrofit leaves a form field out when its value is null. groupType is a boxed Integer rather
     * than an int, so a null groupId and groupType create the app without naming a group, while a
     * primitive would always be sent.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/create_app")
    Observable<CreateApp> createApp(@Field("access_token") String token,
                                    @Field("projectId") String projectId,
                                    @Field("name") String name,
                                    @Field("icon") String icon,
                                    @Field("iconColor") String iconColor,
                                    @Field("groupId") String groupId,
                                    @Field("groupType") Integer groupType);

    /**
     * Unlike the other edit calls, which emit a Boolean, this one parses the response as a String.
     * A change to what the server returns here must keep that type or the converter fails.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/copy_app")
    Observable<String> copyApp(@Field("access_token") String token,
                               @Field("appId") String appId,
                               @Field("appName") String appName);

    /**
     * Sends the same appId and projectId fields as quitApp. Only the endpoint path tells the
     * server which action to take, so swapping the two methods would not change the request shape,
     * only the effect.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/delete_app")
    Observable<Boolean> deleteApp(@Field("access_token") String token,
                                  @Field("appId") String appId,
                                  @Field("projectId") String projectId);

    /**
     * Takes the same fields as deleteApp but posts them to quit_app, and emits the server's
     * Boolean.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/quit_app")
    Observable<Boolean> quitApp(@Field("access_token") String token,
                                @Field("appId") String appId,
                                @Field("projectId") String projectId);

    /**
     * String fields left null are dropped from the form. This lets a caller send only the values
     * it means to change, as far as the server treats absent fields that way. viewHideNavi is a
     * primitive boolean, so it is always sent as "true" or "false" and each edit also sets that
     * flag.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/edit_app")
    Observable<Boolean> editApp(@Field("access_token") String token,
                                @Field("projectId") String projectId,
                                @Field("appId") String appId,
                                @Field("name") String name,
                                @Field("description") String description,
                                @Field("icon") String icon,
                                @Field("iconColor") String iconColor,
                                @Field("navColor") String navColor,
                                @Field("lightColor") String lightColor,
                                @Field("viewHideNavi") boolean viewHideNavi);

    /**
     * isMark is a primitive, so the field is always present. Passing true and false flips the star
     * through this one endpoint, and there is no separate unmark call.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/mark_app")
    Observable<Boolean> markApp(@Field("access_token") String token,
                                @Field("appId") String appId,
                                @Field("isMark") boolean isMark,
                                @Field("projectId") String projectId);

    /**
     * Moves sourceId to targetId's place, in the organisation's list or (groupId set) in a group.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/update_app_sort")
    Observable<Boolean> updateAppSort(@Field("access_token") String token,
                                      @Field("projectId") String projectId,
                                      @Field("sourceId") String sourceId,
                                      @Field("targetId") String targetId,
                                      @Field("groupId") String groupId);

    /**
     * Posts a join request with a free-text remark. A null remark is left out of the form rather
     * than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/add_app_apply")
    Observable<Boolean> addAppApply(@Field("access_token") String token,
                                    @Field("appId") String appId,
                                    @Field("remark") String remark);

    /**
     * The feedback argument goes out under the field name "remark", not "feedback". status is an
     * int, so it is always sent. A null startDate is omitted from the form.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/edit_app_apply_status")
    Observable<Boolean> editAppApplyStatus(@Field("access_token") String token,
                                           @Field("appId") String appId,
                                           @Field("id") String id,
                                           @Field("status") int status,
                                           @Field("remark") String feedback,
                                           @Field("startDate") String startDate);

    /**
     * The sectionId argument is sent as "appSectionId". type travels as a String, not an int, so
     * any numeric kind must be turned into text before the call. The response parses as
     * NewCreateWorkSheet.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/add_worksheet")
    Observable<NewCreateWorkSheet> addWorkSheet(@Field("access_token") String token,
                                                @Field("appId") String appId,
                                                @Field("appSectionId") String sectionId,
                                                @Field("name") String name,
                                                @Field("type") String type);

    /**
     * status 1 shows the worksheet in the app, 2 hides it.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/update_worksheet_status")
    Observable<Boolean> updateWorkSheetStatus(@Field("access_token") String token,
                                              @Field("appId") String appId,
                                              @Field("workSheetId") String workSheetId,
                                              @Field("status") int status);

    /**
     * 1: the user sees the app's members, anything else: hidden.
     */
    @GET("v1/homeapp/get_member_status")
    Observable<Integer> getMemberStatus(@Query("access_token") String token,
                                        @Query("appId") String appId);

    /**
     * roleIds is a single String field, unlike updateAppSectionSort, whose List makes Retrofit
     * repeat the field once per element. Several role ids therefore have to be joined into one
     * value before this call.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/quit_debug_model")
    Observable<Boolean> quitDebugModel(@Field("access_token") String token,
                                       @Field("appId") String appId,
                                       @Field("roleIds") String roleIds);

    /**
     * searchType, pageIndex and pageSize are primitives and always appear in the query. A null
     * keywords or appId drops that parameter from the URL instead of sending an empty one.
     */
    @GET("v1/homeapp/search_app_items")
    Observable<NewSearchAppItemDatas> searchAppItems(@Query("access_token") String token,
                                                     @Query("projectId") String projectId,
                                                     @Query("keywords") String keywords,
                                                     @Query("searchType") int searchType,
                                                     @Query("pageIndex") int pageIndex,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("appId") String appId);

    /**
     * The categories of the app library.
     */
    @GET("v1/homeapp/get_app_categories")
    Observable<ArrayList<AppCategory>> getAppCategories(@Query("access_token") String token);

    /**
     * The roles of the app with their members.
     */
    @GET("v1/homeapp/get_app_roles")
    Observable<ArrayList<AppRole>> getAppRoles(@Query("access_token") String token,
            @Query("appId") String appId);

    /**
     * Lists the members of one roleId within appId. The response parses into the nested
     * AppRole.AppRoleMember type, the same member model that getAppRoles returns inside each role.
     */
    @GET("v1/homeapp/get_app_role_members")
    Observable<ArrayList<AppRole.AppRoleMember>> getAppRoleMembers(@Query("access_token") String token,
            @Query("appId") String appId,
            @Query("roleId") String roleId);

    /**
     * Requests to join the app waiting for an answer.
     */
    @GET("v1/homeapp/get_app_apply_list")
    Observable<ArrayList<AppApprovalRole>> getAppApplyList(@Query("access_token") String token,
            @Query("appId") String appId);

    /**
     * Whether members see the other members of the app.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/update_app_hide_member")
    Observable<Boolean> updateAppHideMember(@Field("access_token") String token,
            @Field("appId") String appId,
            @Field("hideMember") boolean hideMember);

    /**
     * The sections of the app in the given order.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/update_app_section_sort")
    Observable<Boolean> updateAppSectionSort(@Field("access_token") String token,
            @Field("appId") String appId,
            @Field("sectionIds") List<String> sectionIds);

    /**
     * Emits the new section id.
     */
    @FormUrlEncoded
    @POST("v1/homeapp/add_app_section")
    Observable<String> addAppSection(@Field("access_token") String token,
            @Field("appId") String appId,
            @Field("name") String name);

    /**
     * The colours an app icon may have.
     */
    @GET("v1/homeapp/get_app_colors")
    Observable<ArrayList<AppColor>> getAppColors(@Query("access_token") String token);

    /**
     * The icons an app may have.
     */
    @GET("v1/homeapp/get_app_icons")
    Observable<ArrayList<AppIcon>> getAppIcons(@Query("access_token") String token);

    /**
     * The library apps of a category.
     */
    @GET("v1/homeapp/get_app_libraries")
    Observable<ArrayList<AppLibrary>> getAppLibraries(@Query("access_token") String token,
            @Query("categoryId") String categoryId);

    /**
     * How the app shows its worksheets (AppDetailData.mShowMode).
     */
    @FormUrlEncoded
    @POST("v1/homeapp/update_app_show_mode")
    Observable<Boolean> updateAppShowMode(@Field("access_token") String token,
            @Field("appId") String appId,
            @Field("appNaviStyle") int showMode);
}

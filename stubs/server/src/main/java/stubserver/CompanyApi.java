// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A company's structure as its members make it up (ICompanyService): departments, work sites and
 * jobs are the distinct values the members have (a department's id is derived from its name),
 * joining by the company code, creating a company, and the settings a company has. The company
 * list itself is AdminApi's v2/company/get_project_list.
 */
public final class CompanyApi {

    private CompanyApi() {
    }

    static void register(Router r, State state) {
        r.get("v1/company/get_department_list", req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonArray list = new JsonArray();
                for (String d : departments(state, me, req.required("project_id"))) {
                    list.add(d);
                }
                return list;
            }
        });
        r.get("v1/company/get_department_list_with_id", req -> {
            State.Account me = req.account();
            String companyId = req.required("project_id");
            synchronized (state) {
                JsonArray list = new JsonArray();
                for (String d : departments(state, me, companyId)) {
                    list.add(Json.obj("department_id", departmentId(companyId, d), "department_name", d));
                }
                return list;
            }
        });
        r.post("v1/company/get_appointed_department", req -> {
            State.Account me = req.account();
            JsonObject body = req.json();
            String companyId = Json.strOf(body, "project_id");
            String keywords = Json.strOf(body, "keywords");
            List<String> ids = new ArrayList<>();
            if (body.has("department_ids") && body.get("department_ids").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("department_ids")) {
                    ids.add(e.getAsString());
                }
            }
            synchronized (state) {
                List<JsonObject> hits = new ArrayList<>();
                for (String d : departments(state, me, companyId)) {
                    String id = departmentId(companyId, d);
                    if ((keywords == null || d.toLowerCase().contains(keywords.toLowerCase())) && (ids.isEmpty() || ids.contains(id))) {
                        hits.add(Json.obj("department_id", id, "department_name", d));
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonObject o : State.page(hits, Json.intOf(body, "pageindex", 1), Json.intOf(body, "pagesize", 20))) {
                    list.add(o);
                }
                return list;
            }
        });
        r.get("v1/company/get_work_site_list", req -> {
            State.Account me = req.account();
            synchronized (state) {
                JsonArray list = new JsonArray();
                for (String w : workSites(state, me, req.required("project_id"))) {
                    list.add(w);
                }
                return list;
            }
        });
        r.get("v1/company/get_work_site_list_with_id", req -> {
            State.Account me = req.account();
            String companyId = req.required("project_id");
            synchronized (state) {
                JsonArray list = new JsonArray();
                for (String w : workSites(state, me, companyId)) {
                    list.add(Json.obj("workSiteId", departmentId(companyId, "site:" + w), "workSiteName", w));
                }
                return list;
            }
        });
        r.get("v1/company/get_company_jobs", req -> {
            State.Account me = req.account();
            String companyId = req.required("project_id");
            synchronized (state) {
                state.memberCompany(me, companyId);
                List<String> jobs = new ArrayList<>();
                for (State.Account a : state.members(companyId)) {
                    if (a.job != null && !jobs.contains(a.job)) {
                        jobs.add(a.job);
                    }
                }
                JsonArray list = new JsonArray();
                for (String j : State.page(jobs, req.intParam("pageindex", 1), req.intParam("pagesize", 20))) {
                    list.add(Json.obj("job_id", departmentId(companyId, "job:" + j), "job_name", j));
                }
                return list;
            }
        });
        r.get("v1/company/get_company_by_code", req -> {
            req.account();
            String code = req.required("project_code");
            synchronized (state) {
                for (State.Company c : state.companies.values()) {
                    if (code.equalsIgnoreCase(c.companyCode)) {
                        return setting();
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No company has this code");
        });
        r.get("v1/company/get_company_by_id", req -> {
            State.Account me = req.account();
            synchronized (state) {
                state.memberCompany(me, req.required("project_id"));
            }
            return setting();
        });
        r.post("v1/company/join_company_by_code", req -> {
            State.Account me = req.account();
            String code = req.required("project_code");
            synchronized (state) {
                for (State.Company c : state.companies.values()) {
                    if (code.equalsIgnoreCase(c.companyCode)) {
                        if (!me.companyIds.contains(c.companyId)) {
                            me.companyIds.add(c.companyId);
                        }
                        me.department = req.param("department", me.department);
                        me.job = req.param("job", me.job);
                        me.workSite = req.param("work_site", me.workSite);
                        return true;
                    }
                }
            }
            throw new ApiError(ApiError.COM_NO_EXIST, "No company has this code");
        });
        r.post("v1/company/create_company", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Company c = new State.Company();
                c.companyId = State.newId();
                c.companyName = req.required("company_name");
                c.companyCode = c.companyId.substring(0, 6).toUpperCase();
                c.createTime = State.now();
                c.adminIds.add(me.accountId);
                state.companies.put(c.companyId, c);
                me.companyIds.add(c.companyId);
                return Models.company(state, c, me);
            }
        });
        r.post("v1/company/check_verify_code", req -> {
            req.account();
            // No verification codes are sent here, so none can be right.
            throw new ApiError(ApiError.COM_BAD_PARAM, "Wrong verification code");
        });
        r.post("v1/company/join_company_by_id", req -> {
            State.Account me = req.account();
            synchronized (state) {
                State.Company c = state.company(req.required("project_id"));
                if (!me.companyIds.contains(c.companyId)) {
                    me.companyIds.add(c.companyId);
                }
                me.workSite = req.param("work_site", me.workSite);
                me.job = req.param("job", me.job);
            }
            return true;
        });
        r.post("v1/company/refuse_company_invitation", req -> {
            State.Account me = req.account();
            synchronized (state) {
                state.company(req.required("project_id"));
            }
            // Invitations are joined at once here (InvitationApi), so there is none waiting.
            return null;
        });
        r.get("v1/company/get_create_company_url", req -> {
            req.account();
            // Companies are created in the app (create_company); there is no web page for it here.
            return Json.obj("url", (String) null);
        });
        r.post("v1/company/preengage_consultant", req -> {
            req.account();
            req.required("company_name");
            return null;
        });
        // the check-in service's QR code configuration (NetConstant.CHECK + "/api/QRCode/" + id)
        r.post("check/api/QRCode/{id}", req -> {
            req.account();
            String config = req.required("config");
            synchronized (state) {
                state.attanceConfigs.put(req.pathVars.get("id"), config);
            }
            return null;
        });
        r.get("v1/company/get_app_setting", req -> {
            State.Account me = req.account();
            // get_app_setting is read raw (CompanyViewData.getAppSetting reads "data" itself).
            JsonObject setting = Json.obj("workflowBatchGetDataLimitCount", 100, "worktableBatchOperateDataLimitCount", 100,
                    "fileUploadLimitSize", 1024, "downloadAppRedirectUrl", "", "onlyAdminCreateApp", false,
                    "hideDownloadApp", true, "forbidSuites", "", "enableEditAccountInfo", true,
                    "enableScreenCapture", true, "hideAIBasicFun", true);
            synchronized (state) {
                // the defaults, with what the account's (first) organisation set differently
                if (!me.companyIds.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : state.company(me.companyIds.get(0)).appSetting.entrySet()) {
                        setting.add(e.getKey(), e.getValue());
                    }
                }
            }
            return setting;
        });
    }

    /** A stable id for a name inside a company. */
    static String departmentId(String companyId, String name) {
        if (name == null) {
            return null;
        }
        return UUID.nameUUIDFromBytes((companyId + "/" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static List<String> departments(State state, State.Account me, String companyId) {
        state.memberCompany(me, companyId);
        List<String> list = new ArrayList<>();
        for (State.Account a : state.members(companyId)) {
            if (a.department != null && !list.contains(a.department)) {
                list.add(a.department);
            }
        }
        return list;
    }

    private static List<String> workSites(State state, State.Account me, String companyId) {
        state.memberCompany(me, companyId);
        List<String> list = new ArrayList<>();
        for (State.Account a : state.members(companyId)) {
            if (a.workSite != null && !list.contains(a.workSite)) {
                list.add(a.workSite);
            }
        }
        return list;
    }

    /** What members may edit on their company card: everything here. */
    private static JsonObject setting() {
        return Json.obj("allowEditDepartment", true, "allowEditJob", true, "allowEditJobNumber", true,
                "allowEditWorkSite", true, "allowEditContactPhone", true);
    }
}

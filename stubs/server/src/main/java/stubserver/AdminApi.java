// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;

import java.util.Arrays;
import java.util.List;

/**
 * IApplicationService: create a group, list the account's companies, list a company's
 * applications.
 */
public final class AdminApi {

    private AdminApi() {
    }

    static void register(Router r, State state) {
        r.post("v2/group/create_group", req -> {
            State.Account me = req.account();
            State.Group g = new State.Group();
            g.name = req.required("group_name");
            g.about = req.param("about");
            g.isHidden = req.boolParam("is_hidden");
            g.isApproval = req.boolParam("is_approval");
            g.isPost = req.boolParam("is_post");
            g.deptId = req.intParam("dept_id", 0);
            g.createAccountId = me.accountId;
            g.memberIds.add(me.accountId);
            g.adminIds.add(me.accountId);
            String ids = req.param("account_ids");
            if (ids != null) {
                List<String> others = Arrays.asList(ids.split(","));
                for (String id : others) {
                    String accountId = id.trim();
                    if (!accountId.isEmpty() && !g.memberIds.contains(accountId)) {
                        state.account(accountId);
                        g.memberIds.add(accountId);
                    }
                }
            }
            synchronized (state) {
                state.addGroup(g);
            }
            return Json.obj("groupId", g.groupId, "name", g.name);
        });
        r.get("v2/company/get_project_list", req -> {
            State.Account me = req.account();
            JsonArray list = new JsonArray();
            synchronized (state) {
                for (String id : State.page(me.companyIds, req.intParam("pageindex", 1), req.intParam("pagesize", 20))) {
                    list.add(Models.company(state, state.company(id), me));
                }
            }
            return list;
        });
        r.get("v1/admin/application/get_application_list", req -> {
            State.Account me = req.account();
            String companyId = req.required("project_id");
            state.memberCompany(me, companyId);
            JsonArray list = new JsonArray();
            for (State.App a : State.page(state.apps(companyId), req.intParam("pageindex", 1), req.intParam("pagesize", 20))) {
                list.add(Models.app(a));
            }
            return list;
        });
    }
}

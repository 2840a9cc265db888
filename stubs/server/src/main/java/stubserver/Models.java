// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonObject;

/**
 * The State's accounts, companies and groups in the JSON shapes of the app's models (the keys are
 * the @SerializedName values of com.lorbedor.data.model.local.Contact, Company, ...).
 */
public final class Models {

    private Models() {
    }

    /** An account as a Contact. */
    static JsonObject contact(State state, State.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("account_id", a.accountId);
        o.addProperty("fullname", a.fullName);
        o.addProperty("mobile_phone", a.isPrivateMobile ? "" : a.mobilePhone);
        o.addProperty("email", a.isPrivateEmail ? "" : a.email);
        o.addProperty("avatar", a.avatar);
        if (!a.companyIds.isEmpty()) {
            State.Company c = state.companies.get(a.companyIds.get(0));
            o.addProperty("companyId", c.companyId);
            o.addProperty("company_name", c.companyName);
        }
        o.addProperty("profession", a.profession);
        o.addProperty("department", a.department);
        o.addProperty("status", 1); // Contact: 1 normal
        o.addProperty("create_time", a.createTime);
        o.addProperty("is_private_mobile", a.isPrivateMobile);
        o.addProperty("is_private_email", a.isPrivateEmail);
        return o;
    }

    /** A company as the app's Company, seen by the given account. */
    static JsonObject company(State state, State.Company c, State.Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("projectId", c.companyId);
        o.addProperty("companyName", c.companyName);
        o.addProperty("project_code", c.companyCode);
        o.addProperty("create_time", c.createTime);
        o.addProperty("project_status", c.status);
        o.addProperty("user_num", state.members(c.companyId).size());
        o.addProperty("is_admin", viewer != null && c.adminIds.contains(viewer.accountId));
        return o;
    }

    /** An application as the app's HomeApp. */
    static JsonObject app(State.App a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.appId);
        o.addProperty("projectId", a.companyId);
        o.addProperty("name", a.name);
        o.addProperty("icon", a.icon);
        o.addProperty("iconColor", a.iconColor);
        o.addProperty("iconUrl", a.iconUrl);
        o.addProperty("describe", a.describe);
        o.addProperty("isGoodsStatus", !a.goods);
        return o;
    }
}

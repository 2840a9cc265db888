package com.lorbedor.ac.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorbedor.AccountManager;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.home.HomeActivity;
import com.lorbedor.db.LocalDb;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.LoginAccount;
import com.lorbedor.model.json.CompanyProject;
import com.lorbedor.model.json.Common_UserDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signs in: execute(user name, password[, network id[, network name]]). The password grant of
 * /oauth2/access_token gives the access token (for the given network, or the account's own when
 * it is ""); the user's details follow from /user/detail. The session is then stored in
 * AccountManager, the account in the local database (for the next start), and the next screen
 * opens — the given intent, or the home screen.
 * <p>
 * When the account belongs to several networks and none was given, the server lists them
 * ("projects") instead of issuing a token: the login screen then lets the user pick one.
 */
public class LoginTask extends BaseAsyncTask<String, Object, AllResult<CompanyProject>> {

	private final Context context;
	private final Intent next;

	public LoginTask(Context context, Intent next) {
		this.context = context;
		this.next = next;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!isCancelled() && context instanceof Activity) {
			progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.gen1_signing_in));
			progressDialog.show();
		}
	}

	@Override
	protected AllResult<CompanyProject> doInBackground(String... params) {
		String username = params.length > 0 ? params[0] : "";
		String password = params.length > 1 ? params[1] : "";
		String projectId = params.length > 2 ? params[2] : "";
		String projectName = params.length > 3 ? params[3] : null;

		Map<String, String> form = new HashMap<String, String>();
		form.put("grant_type", "password");
		form.put("username", username);
		form.put("password", password);
		if (!TextUtils.isEmpty(projectId)) {
			form.put("project_id", projectId);
		}
		Map<String, String> token = ApiRequest.postRequest(ResourceUtil.getApiUrl("/oauth2/access_token"), form);
		AllResult<CompanyProject> result = new AllResult<CompanyProject>();
		if (token == null || token.containsKey(ApiRequest.KEY_ERROR_CODE)) {
			result.errorCode = token == null ? "" : token.get(ApiRequest.KEY_ERROR_CODE);
			result.errorMsg = token == null ? null : token.get(ApiRequest.KEY_ERROR_MSG);
			return result;
		}
		String accessToken = token.get("access_token");
		if (TextUtils.isEmpty(accessToken)) {
			String projects = token.get("projects");
			if (!TextUtils.isEmpty(projects)) {
				result.list = JsonListParser.parseList(projects, new TypeToken<List<CompanyProject>>() {
				});
			}
			return result;
		}

		AccountManager manager = AccountManager.getInstance(context);
		manager.login(username, password, accessToken, projectId, projectName);
		manager.saveRights(token.get("user_type"), token.get("role"), token.get("network_status"),
				token.get("company_auth_flag"), token.get("external_allowed"));
		AllResult<Common_UserDetail> detail = ApiRequest.requestResult(ResourceUtil.buildUrl("/user/detail", null),
				Common_UserDetail.class);
		if (detail.object != null) {
			manager.saveUserDetail(detail.object);
		}
		LocalDb.getInstance(context).saveLoginAccount(new LoginAccount(username, password, projectId));
		return result;
	}

	@Override
	protected void onPostExecute(AllResult<CompanyProject> result) {
		super.onPostExecute(result);
		if (hasError(context, result)) {
			return;
		}
		if (result.list != null) {
			if (context instanceof CreateAccountActivity && !result.list.isEmpty()) {
				CreateAccountActivity activity = (CreateAccountActivity) context;
				activity.list = result.list;
				activity.showWangluoDialog();
			} else {
				DialogUtil.showToast(context, R.string.error_login_failed);
			}
			return;
		}
		Intent intent = next != null ? next : new Intent(context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}

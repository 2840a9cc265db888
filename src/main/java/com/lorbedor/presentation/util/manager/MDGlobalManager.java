/*
 * Holds the logged-in flag and passes each session and company-list event to the registered
 * elements. Elements sit in a list created on the first registration and are notified in
 * registration order. login, resumeSession and logout set the flag before notifying, so an element
 * that calls isLogin from its callback sees the new state. destroy drops the list; after that,
 * events reach no element until one registers again.
 */
package com.lorbedor.presentation.util.manager;

import android.content.Context;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.util.IMDGlobalManager;
import com.lorbedor.data.util.IMDGlobalManagerElement;

import java.util.ArrayList;
import java.util.List;

public class MDGlobalManager implements IMDGlobalManager {

    private Context mContext;
    private List<IMDGlobalManagerElement> mManagerEngines;
    /**
     * Stays false until login or resumeSession runs.
     */
    private boolean mIsLogin;

    public MDGlobalManager(Context context) {
        super();
        mContext = context;
    }

    @Override
    public void login() {
        mIsLogin = true;
        // login has no already-logged-in guard, so each call notifies onLogin again.
        if (mManagerEngines != null && mManagerEngines.size() > 0) {
            for (IMDGlobalManagerElement engine : mManagerEngines) {
                engine.onLogin();
            }
        }
    }

    @Override
    public void resumeSession() {
        // Skips the resume when already logged in, so onSessionResume never follows onLogin in the
        // same session.
        if (mIsLogin) return;

        mIsLogin = true;
        if (mManagerEngines != null && mManagerEngines.size() > 0) {
            for (IMDGlobalManagerElement engine : mManagerEngines) {
                engine.onSessionResume();
            }
        }
    }

    @Override
    public void logout(String message) {
        mIsLogin = false;
        if (mManagerEngines != null && mManagerEngines.size() > 0) {
            for (IMDGlobalManagerElement engine : mManagerEngines) {
                engine.onLogout(message);
            }
        }
    }

    @Override
    public void logout(int messageResId) {
        // Resolves the message from the stored context, then takes the string path so both
        // overloads notify the same way.
        String message = mContext.getString(messageResId);
        logout(message);
    }

    @Override
    public void companyListUpdate(List<Company> allCompanies) {
        if (mManagerEngines != null && mManagerEngines.size() > 0) {
            for (IMDGlobalManagerElement engine : mManagerEngines) {
                engine.onCompanyListUpdate(allCompanies);
            }
        }
    }

    @Override
    public void registerEngine(IMDGlobalManagerElement element) {
        if (mManagerEngines == null) {
            mManagerEngines = new ArrayList<>();
        }

        // Duplicates are allowed: an element added twice is notified twice, and each remove takes
        // out one copy.
        mManagerEngines.add(element);
    }

    @Override
    public void unregisterEngine(IMDGlobalManagerElement element) {
        if (mManagerEngines != null) {
            mManagerEngines.remove(element);
        }
    }

    @Override
    public boolean isLogin() {
        return mIsLogin;
    }

    @Override
    public void destroy() {
        if (mManagerEngines != null) {
            mManagerEngines.clear();
        }
        // The login flag is left unchanged, so isLogin keeps its last value after destroy.
        mManagerEngines = null;
    }
}

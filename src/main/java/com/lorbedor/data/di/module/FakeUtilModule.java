/*
 * Supplies do-nothing implementations of IResUtil, INetworkManager and IMDGlobalManager as
 * @Singleton Dagger bindings, written as anonymous classes with fixed return values. Code that
 * receives these objects sees resources that are empty or absent, a network that reports itself
 * available, and a session that reports not logged in. None of the three keeps state or calls out
 * to the platform.
 */
package com.lorbedor.data.di.module;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lorbedor.data.exception.NetworkConnectionException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.util.IMDGlobalManager;
import com.lorbedor.data.util.IMDGlobalManagerElement;
import com.lorbedor.data.util.INetworkManager;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.data.util.NetworkChangeListener;

import dagger.Module;
import dagger.Provides;

import java.io.InputStream;
import java.util.List;

import javax.inject.Singleton;

@Module
public class FakeUtilModule {
    @Provides
    @Singleton
    IResUtil provideResUtil() {
        // Array lookups return new empty arrays, so loops over the result run zero times. Object
        // lookups such as bitmaps, strings, drawables and streams return null, and numeric lookups
        // return 0. No method here throws the declared Resources.NotFoundException, whatever id is
        // passed.
        return new IResUtil() {
            @Override
            public String[] getStringArray(int id) throws Resources.NotFoundException {
                return new String[0];
            }

            @Override
            public int[] getIntArray(int id) throws Resources.NotFoundException {
                return new int[0];
            }

            @Override
            public Bitmap getBitmap(int id) {
                return null;
            }

            @Override
            public int getColor(int id) throws Resources.NotFoundException {
                return 0;
            }

            @Override
            public int getColor(int id, Resources.Theme theme) throws Resources.NotFoundException {
                return 0;
            }

            @Override
            public ColorStateList getColorStateList(int id) throws Resources.NotFoundException {
                return null;
            }

            @Override
            public ColorStateList getColorStateList(int id, Resources.Theme theme) throws Resources.NotFoundException {
                return null;
            }

            @Override
            public float getDimension(int id) throws Resources.NotFoundException {
                return 0;
            }

            @Override
            public int getDimensionPixelOffset(int id) throws Resources.NotFoundException {
                return 0;
            }

            @Override
            public int getDimensionPixelSize(int id) throws Resources.NotFoundException {
                return 0;
            }

            @Override
            public Drawable getDrawable(int id) throws Resources.NotFoundException {
                return null;
            }

            @Override
            public Drawable getDrawable(int id, Resources.Theme theme) throws Resources.NotFoundException {
                return null;
            }

            // Returning 0 matches the Android convention for "no such resource", so callers that
            // compare the identifier with 0 will treat every name as missing.
            @Override
            public int getIdentifier(String name, String defType) {
                return 0;
            }

            @Override
            public int getIdentifier(String name, String defType, String defPackage) {
                return 0;
            }

            // Both string getters ignore the id and any format arguments and return null, so a
            // caller that dereferences the result needs its own null check.
            @Override
            public String getString(int id) throws Resources.NotFoundException {
                return null;
            }

            @Override
            public String getString(int id, Object... formatArgs) throws Resources.NotFoundException {
                return null;
            }

            @Override
            public InputStream openRawResource(int id) throws Resources.NotFoundException {
                return null;
            }
        };
    }

    @Provides
    @Singleton
    INetworkManager provideNetworkManager() {
        // isAvailable returns true, so code that gates requests on connectivity goes ahead.
        // exception() returns null because this manager produces no failure.
        return new INetworkManager() {
            @Override
            public boolean isAvailable() {
                return true;
            }

            @Override
            public NetworkConnectionException exception() {
                return null;
            }

            // The listener is discarded and never called, so registrants get no
            // connectivity-change events.
            @Override
            public void registerNetworkCallback(NetworkChangeListener listener) {

            }

            @Override
            public String getErrorConnectMsg() {
                // The same fixed English text is returned every time, even though isAvailable
                // never reports an outage.
                return "Network is not available";
            }

            @Override
            public void showNotAvailable() {

            }
        };
    }

    @Provides
    @Singleton
    IMDGlobalManager provideMDGlobalManager() {
        // isLogin is fixed at false and every other method has an empty body. Login, logout,
        // session resume, engine registration and company-list updates therefore have no effect,
        // and nothing is stored.
        return new IMDGlobalManager() {
            @Override
            public boolean isLogin() {
                return false;
            }

            @Override
            public void login() {

            }

            @Override
            public void resumeSession() {

            }

            @Override
            public void logout(int type) {

            }

            @Override
            public void logout(String reason) {

            }

            @Override
            public void destroy() {

            }

            @Override
            public void registerEngine(IMDGlobalManagerElement element) {

            }

            @Override
            public void unregisterEngine(IMDGlobalManagerElement element) {

            }

            @Override
            public void companyListUpdate(List<Company> companies) {

            }
        };
    }
}

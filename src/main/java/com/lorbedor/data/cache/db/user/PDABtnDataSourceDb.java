/*
 * Persists PDABindBtn records through DbHelper, offering save, delete, a full listing and lookup
 * by id. Save and delete run immediately when called, and only their boolean result is wrapped
 * with Observable.just. The write therefore happens even if nobody subscribes.
 */
package com.lorbedor.data.cache.db.user;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.user.IPDABtnDataSource;
import com.lorbedor.data.model.local.app.PDABindBtn;
import com.lorbedor.data.model.local.app.PDABindBtn_Table;

import java.util.List;

import rx.Observable;

public class PDABtnDataSourceDb implements IPDABtnDataSource {

    private final DbHelper mDbHelper;

    public PDABtnDataSourceDb(DbHelper helper){
        mDbHelper = helper;
    }

    @Override
    public Observable<Boolean> saveBtn(PDABindBtn btn) {
        return Observable.just(mDbHelper.save(btn));
    }

    @Override
    public Observable<List<PDABindBtn>> getBtnList() {
        return mDbHelper.select(PDABindBtn.class);
    }

    @Override
    public Observable<List<PDABindBtn>> getBtnById(String id) {
        return mDbHelper.select(PDABindBtn.class, PDABindBtn_Table.id.eq(id));
    }

    @Override
    public Observable<Boolean> deleteBtn(PDABindBtn btn) {
        return Observable.just(mDbHelper.delete(PDABindBtn.class, btn));
    }
}

package com.lorbedor.data.cache.db;

import android.text.TextUtils;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Access to the local database (DBFlow) for the data sources.
 * <p>
 * Tables with a {@code curUserId} column hold the rows of every user that signed in on the
 * device: reads, updates and deletes here only touch the rows of the signed-in user (when one is
 * signed in), and saving a {@link BaseDbModel} without a user, here or by its own save(), stores it
 * for the signed-in user.
 * The "Stateless" methods ignore the user. Observables run their query when subscribed; a single
 * row that is not found is emitted as null.
 */
public class DbHelper {

    private static final String CUR_USER_ID = "curUserId";

    private static volatile DbHelper sInstance;

    private final GlobalEntity mGlobalEntity;

    private DbHelper(GlobalEntity globalEntity) {
        mGlobalEntity = globalEntity;
        // Models saved by themselves (model.save()) get their user too.
        FlowManager.setSaveHook(new FlowManager.SaveHook() {
            @Override
            public void beforeSave(Object model) {
                fillUser(model);
            }
        });
    }

    public static DbHelper getInstance(GlobalEntity globalEntity) {
        if (sInstance == null || sInstance.mGlobalEntity != globalEntity) {
            synchronized (DbHelper.class) {
                if (sInstance == null || sInstance.mGlobalEntity != globalEntity) {
                    sInstance = new DbHelper(globalEntity);
                }
            }
        }
        return sInstance;
    }

    private String getCurUserId() {
        return mGlobalEntity != null ? mGlobalEntity.getCurUserId() : null;
    }

    /**
     * The given conditions (nulls dropped), plus "curUserId = signed-in user" when the table has
     * that column and a user is signed in.
     */
    private <T> SQLOperator[] scoped(Class<T> cls, SQLOperator... conditions) {
        List<SQLOperator> list = new ArrayList<>();
        if (conditions != null) {
            for (SQLOperator condition : conditions) {
                if (condition != null) {
                    list.add(condition);
                }
            }
        }
        String userId = getCurUserId();
        if (!TextUtils.isEmpty(userId) && hasUserColumn(cls)) {
            list.add(new Property<String>(cls, CUR_USER_ID).eq(userId));
        }
        return list.toArray(new SQLOperator[list.size()]);
    }

    private static SQLOperator[] nonNull(SQLOperator... conditions) {
        List<SQLOperator> list = new ArrayList<>();
        if (conditions != null) {
            for (SQLOperator condition : conditions) {
                if (condition != null) {
                    list.add(condition);
                }
            }
        }
        return list.toArray(new SQLOperator[list.size()]);
    }

    private static <T> boolean hasUserColumn(Class<T> cls) {
        try {
            return FlowManager.getModelAdapter(cls).getProperty(CUR_USER_ID) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Rows saved without a user belong to the signed-in user; the user's own row belongs to the
     * user (it is saved at login, before the user is signed in here).
     */
    private void fillUser(Object model) {
        if (model instanceof CurUser) {
            CurUser curUser = (CurUser) model;
            if (TextUtils.isEmpty(curUser.curUserId)) {
                curUser.curUserId = curUser.contactId;
            }
        } else if (model instanceof BaseDbModel) {
            BaseDbModel dbModel = (BaseDbModel) model;
            if (TextUtils.isEmpty(dbModel.curUserId)) {
                dbModel.curUserId = getCurUserId();
            }
        }
    }

    private <T> Where<T> where(Class<T> cls, SQLOperator... conditions) {
        return SQLite.select().from(cls).where(scoped(cls, conditions));
    }

    // ---------------------------------------------------------------- reading

    public <T> Observable<T> selectSingle(final Class<T> cls, final SQLOperator... conditions) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                return selectSingleNormal(cls, conditions);
            }
        });
    }

    public <T> T selectSingleNormal(Class<T> cls, SQLOperator... conditions) {
        return where(cls, conditions).querySingle();
    }

    public <T> Observable<List<T>> select(final Class<T> cls, final SQLOperator... conditions) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return where(cls, conditions).queryList();
            }
        });
    }

    public <T> Observable<List<T>> select(final Class<T> cls, final IProperty orderBy, final boolean ascending,
                                          final SQLOperator... conditions) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return selectNormal(cls, orderBy, ascending, conditions);
            }
        });
    }

    /**
     * One page: at most limit rows after skipping offset rows, in the given order.
     */
    public <T> Observable<List<T>> select(final Class<T> cls, final int limit, final int offset, final IProperty orderBy,
                                          final boolean ascending, final SQLOperator... conditions) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return where(cls, conditions).orderBy(orderBy, ascending).limit(limit).offset(offset).queryList();
            }
        });
    }

    public <T> List<T> selectNormal(Class<T> cls, IProperty orderBy, boolean ascending, SQLOperator... conditions) {
        return where(cls, conditions).orderBy(orderBy, ascending).queryList();
    }

    /**
     * Rows matching (or1 OR or2) and all the other conditions; a null or-condition is left out.
     */
    public <T> List<T> selectNormalOr(Class<T> cls, IProperty orderBy, boolean ascending, SQLOperator or1, SQLOperator or2,
                                      SQLOperator... conditions) {
        SQLOperator[] ors = nonNull(or1, or2);
        SQLOperator[] ands = scoped(cls, conditions);
        List<SQLOperator> all = new ArrayList<>();
        if (ors.length > 0) {
            OperatorGroup orGroup = OperatorGroup.clause();
            for (SQLOperator or : ors) {
                orGroup.or(or);
            }
            all.add(orGroup);
        }
        for (SQLOperator and : ands) {
            all.add(and);
        }
        return SQLite.select().from(cls).where(all.toArray(new SQLOperator[all.size()]))
                .orderBy(orderBy, ascending).queryList();
    }

    /**
     * Rows ordered by orderBy1, then orderBy2.
     */
    public <T> Observable<List<T>> orderBy(final Class<T> cls, final IProperty orderBy1, final boolean ascending1,
                                           final IProperty orderBy2, final boolean ascending2, final SQLOperator... conditions) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return where(cls, conditions).orderBy(orderBy1, ascending1).orderBy(orderBy2, ascending2).queryList();
            }
        });
    }

    /**
     * One row per value of groupBy among the rows matching both conditions (a null condition is
     * left out).
     */
    public <T> Observable<List<T>> groupBy(final Class<T> cls, final SQLOperator condition1, final SQLOperator condition2,
                                           final IProperty groupBy) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return where(cls, nonNull(condition1, condition2)).groupBy(groupBy).queryList();
            }
        });
    }

    public <T> Observable<List<T>> groupByAndOrderBy(final Class<T> cls, final SQLOperator condition1,
                                                     final SQLOperator condition2, final IProperty orderBy,
                                                     final boolean ascending, final IProperty groupBy) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return where(cls, nonNull(condition1, condition2)).groupBy(groupBy).orderBy(orderBy, ascending).queryList();
            }
        });
    }

    public <T> Observable<Long> count(final Class<T> cls, final SQLOperator... conditions) {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                return SQLite.selectCountOf().from(cls).where(scoped(cls, conditions)).count();
            }
        });
    }

    // ---------------------------------------------------------------- writing

    /**
     * Inserts the row or replaces the stored row with the same key.
     */
    @SuppressWarnings("unchecked")
    public <T> boolean save(T model) {
        if (model == null) {
            return false;
        }
        fillUser(model);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter((Class<T>) model.getClass());
        return adapter.save(model);
    }

    public <T> boolean save(Class<T> cls, T model) {
        if (model == null) {
            return false;
        }
        fillUser(model);
        return FlowManager.getModelAdapter(cls).save(model);
    }

    /**
     * Saves all rows in one transaction; false when the list is null or a row could not be saved.
     */
    public <T> boolean save(Class<T> cls, List<T> models) {
        if (models == null) {
            return false;
        }
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(cls);
        DatabaseWrapper db = FlowManager.getWritableDatabaseForTable(cls);
        boolean result = true;
        db.beginTransaction();
        try {
            for (T model : models) {
                fillUser(model);
                result &= adapter.save(model, db);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Saves the rows read for an organisation together with the organisation row (its sync
     * timestamp), in one transaction. The organisation may be null.
     */
    @SuppressWarnings("unchecked")
    public <T> boolean save(List<T> models, Company company) {
        boolean result = true;
        DatabaseWrapper db = FlowManager.getWritableDatabaseForTable(Company.class);
        db.beginTransaction();
        try {
            if (models != null) {
                for (T model : models) {
                    if (model == null) {
                        continue;
                    }
                    fillUser(model);
                    ModelAdapter<T> adapter = FlowManager.getModelAdapter((Class<T>) model.getClass());
                    result &= adapter.save(model, db);
                }
            }
            if (company != null) {
                fillUser(company);
                result &= FlowManager.getModelAdapter(Company.class).save(company, db);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    public <T> boolean insert(Class<T> cls, T model) {
        if (model == null) {
            return false;
        }
        fillUser(model);
        return FlowManager.getModelAdapter(cls).insert(model) > 0;
    }

    /**
     * Sets the given columns on the rows matching the conditions.
     */
    public <T> boolean update(Class<T> cls, SQLOperator[] values, SQLOperator... conditions) {
        if (values == null || values.length == 0) {
            return false;
        }
        SQLite.update(cls).set(values).where(scoped(cls, conditions)).execute();
        return true;
    }

    /**
     * Deletes the rows matching the conditions (all rows of the user without conditions).
     */
    public <T> boolean delete(Class<T> cls, SQLOperator... conditions) {
        SQLite.delete(cls).where(scoped(cls, conditions)).execute();
        return true;
    }

    public <T> boolean delete(Class<T> cls, T model) {
        if (model == null) {
            return false;
        }
        return FlowManager.getModelAdapter(cls).delete(model);
    }

    /**
     * Deletes every row of the table, whichever user it belongs to.
     */
    public <T> boolean deleteUserStateless(Class<T> cls) {
        SQLite.delete(cls).execute();
        return true;
    }
}

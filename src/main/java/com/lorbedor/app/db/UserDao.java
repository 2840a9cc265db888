/*
 * Static helpers that read and write User rows through ORMLite, each method fetching the
 * runtime-exception DAO from OrmLiteDBHelper with the App's database context and key. No state is
 * kept between calls. Every method catches any exception, logs it through L.e and returns a
 * default instead of throwing: an empty list for queries, 0 for the count and nothing for writes.
 * Lists come back ordered by pinyin, ordered by pinyinDepart, or unsorted. The isCommon flag set
 * by updateCloseContact selects the rows that queryClose returns.
 */
package com.lorbedor.app.db;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.lorbedor.app.common.App;
import com.lorbedor.app.models.User;
import com.dalteza.log.L;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class UserDao {
	
	public UserDao(){
		
	}
	
	public static void save(User user){
    	
    	RuntimeExceptionDao<User, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(),App.getInstance().getDbKey()).getRuntimeExceptionDao(User.class);
    	 try {  
			// createOrUpdate inserts when the user's id is not yet in the table and updates the
			// existing row otherwise, so saving the same user twice leaves a single row.
			dao.createOrUpdate(user);
    	 }catch (Exception e) {
			L.e(e);
		}
	}
	public static void saves(List<User> users){
    	
    	RuntimeExceptionDao<User, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(),App.getInstance().getDbKey()).getRuntimeExceptionDao(User.class);
    	 try {  
    		 // Each user is written on its own with no enclosing transaction, so an exception ends
    		 // the loop and leaves the users before it already saved.
    		 for (User user : users) {
    			 dao.createOrUpdate(user);
			}
    		
    	 }catch (Exception e) {
			L.e(e);
		}
	}
	public static void updateCloseContact(List<User> users){
    	
    	RuntimeExceptionDao<User, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(),App.getInstance().getDbKey()).getRuntimeExceptionDao(User.class);
    	 try {  
    		 for (User user : users) {
    			 // A fresh builder per user issues one UPDATE per id. isCommon is only ever set to
    			 // true here, so users missing from the list keep whatever flag they had.
    			 UpdateBuilder<User, Integer> uBuilder = dao.updateBuilder();
    			 uBuilder.updateColumnValue("isCommon", true).where().eq("id", user.id);
    			 uBuilder.update();
			}
    	 }catch (Exception e) {
			L.e(e);
		}
	}
	public static List<User> query(){
    	   	
		RuntimeExceptionDao<User, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(),App.getInstance().getDbKey()).getRuntimeExceptionDao(User.class);
    	
    	 List<User> users = new ArrayList<User>();
    	 try {  
            // On failure the empty list created above is returned, never null.
            users =dao.queryForAll();   
         } catch (Exception e) {
			L.e(e);
         }
		return users;
	}
	public static List<User> queryABC(){
    	   	
		RuntimeExceptionDao<User, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(),App.getInstance().getDbKey()).getRuntimeExceptionDao(User.class);
    	
    	 List<User> users = new ArrayList<User>();
    	 try {  
            QueryBuilder<User, Integer> qBuilder = dao.queryBuilder();
            // Ascending by the pinyin column, so this list is in alphabetical order by that value.
            qBuilder.orderBy("pinyin", true);
            users =qBuilder.query();
         } catch (Exception e) {
			L.e(e);
         }
		return users;
	}
	public static List<User> queryClose(){
    	   	
		RuntimeExceptionDao<User, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(),App.getInstance().getDbKey()).getRuntimeExceptionDao(User.class);
    	
    	 List<User> users = new ArrayList<User>();
    	 try {  
    		 QueryBuilder<User, Integer> uBuilder = dao.queryBuilder();
    		 uBuilder.orderBy("pinyin", true);
    		 Where<User, Integer> where = uBuilder.where();
    		 where.eq("isCommon", true);
    		 // The where taken from this builder is attached before query, so the pinyin-ordered
    		 // result holds only rows whose isCommon is true.
    		 uBuilder.setWhere(where);
            users =uBuilder.query();
         } catch (Exception e) {
			L.e(e);
         }
		return users;
	}
	
	public static List<User> queryDepart(){
    	   	
		RuntimeExceptionDao<User, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(),App.getInstance().getDbKey()).getRuntimeExceptionDao(User.class);
    	
    	 List<User> users = new ArrayList<User>();
    	 try {  
            QueryBuilder<User, Integer> uBuilder = dao.queryBuilder();
            // Ascending by pinyinDepart rather than pinyin, so users come back in that column's
            // order.
            uBuilder.orderBy("pinyinDepart", true);
            users =uBuilder.query();
         } catch (Exception e) {
			L.e(e);
         }
		return users;
	}

	public static void delete(String id){
    	
    	RuntimeExceptionDao<User, Integer> runtimeDao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(),App.getInstance().getDbKey()).getRuntimeExceptionDao(User.class);
    	 try {  
    		 DeleteBuilder<User, Integer> deleteBuilder = runtimeDao.deleteBuilder();
    		 Where<User, Integer> where = deleteBuilder.where();
    		 where.eq("id", id) ;  
    		 // Removes rows whose id column equals the given string; an id that matches nothing
    		 // deletes nothing and raises no error.
    		 deleteBuilder.delete();
    	 }catch (Exception e) {
 			L.e(e);
 		}
	}
	
	public static void clear(){
    	
    	RuntimeExceptionDao<User, Integer> runtimeDao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(),App.getInstance().getDbKey()).getRuntimeExceptionDao(User.class);
    	 try {  
    		 DeleteBuilder<User, Integer> deleteBuilder = runtimeDao.deleteBuilder();
    		 // With no where clause the builder deletes every User row.
    		 deleteBuilder.delete();
    	 }catch (Exception e) {
 			L.e(e);
 		}
	}
	
	public static long countOf(){
		
		RuntimeExceptionDao<User, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(),App.getInstance().getDbKey()).getRuntimeExceptionDao(User.class);
		long result = 0;
		try {
			// A failure leaves result at 0, the same value an empty table gives.
			result = dao.countOf();
		} catch (Exception e) {
			L.e(e);
		}
		return result;
	}
	
	public static List<User> search(String str){
    	   	
		RuntimeExceptionDao<User, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(),App.getInstance().getDbKey()).getRuntimeExceptionDao(User.class);
    	
    	 List<User> users = new ArrayList<User>();
    	 try {  
            // The term is wrapped as %str% and tested with LIKE against seven columns joined by
            // OR, so a row matches when any one of them contains str; for example "li" finds a
            // user whose name or email contains it. SQLite LIKE ignores ASCII case, a % or _
            // inside str acts as a wildcard, and an empty str matches every row with a non-null
            // value in any of these columns.
            Where<User, Integer> where = dao.queryBuilder().where();
            where.like("pinyin", "%"+str+"%").or().like("alphabet", "%"+str+"%").or().like("name", "%"+str+"%").or().like("job", "%"+str+"%").or().like("department", "%"+str+"%").or().like("mobilephone", "%"+str+"%").or().like("email", "%"+str+"%");
            // The prepared SQL is logged before the query runs on the same builder.
            Logger.d(where.prepare().getStatement());
            users = where.query();
         } catch (Exception e) {
			L.e(e);
         }
		return users;
	}
}

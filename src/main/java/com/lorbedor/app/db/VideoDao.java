/*
 * Static helpers that store VideoEntity rows through the same ORMLite helper and change them by
 * the pair of key and filepath values. Upload progress, the finished flags and the result JSON are
 * each written by a separate UPDATE, and each update method returns the number of rows it changed.
 * Any exception is caught and logged via L.e, so callers see 0 rows, an empty list or no effect
 * rather than an error.
 */
package com.lorbedor.app.db;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.VideoEntity;
import com.lorbedor.app.utils.FastJsonUtil;
import com.dalteza.log.L;
import com.qiniu.resumableio.PutExtra;

import java.util.ArrayList;
import java.util.List;

public class VideoDao {
	
    public VideoDao() {
        
    }
    
	public static void save(List<VideoEntity> list) {
             
        RuntimeExceptionDao<VideoEntity, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(), App.getInstance().getDbKey()).getRuntimeExceptionDao(VideoEntity.class);
        try {  
        	  for (VideoEntity entity : list) {
        		  // create always inserts, unlike createOrUpdate. An exception ends the loop and
        		  // leaves the entities before it already stored.
        		  dao.create(entity);
        	}
        	
         } catch (Exception e) {
             L.e(e);
         }
    }
   
	public static void save(VideoEntity entity) {
		
		RuntimeExceptionDao<VideoEntity, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(), App.getInstance().getDbKey()).getRuntimeExceptionDao(VideoEntity.class);
		try {  
			dao.create(entity);
		} catch (Exception e) {
			L.e(e);
		}
	}
   
	public static List<VideoEntity> query() {
    	   	
		RuntimeExceptionDao<VideoEntity, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(), App.getInstance().getDbKey()).getRuntimeExceptionDao(VideoEntity.class);
	    	
		List<VideoEntity> entities = new ArrayList<VideoEntity>();
		try {  
			// On failure the empty list created above is returned.
			entities = dao.queryForAll();   
		} catch (Exception e) {
			L.e(e);
		}
		return entities;
	}
    
	public static void delete(String key, String filePath) {
	    	
	    RuntimeExceptionDao<VideoEntity, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(), App.getInstance().getDbKey()).getRuntimeExceptionDao(VideoEntity.class);
	    try {  
	           DeleteBuilder<VideoEntity, Integer> dBuilder = dao.deleteBuilder();
	           // A row must match both key and filepath, and every row sharing that pair is
	           // deleted.
	           dBuilder.where().eq("key", key).and().eq("filepath", filePath);
	           dBuilder.delete(); 
	     } catch (Exception e) {
	           L.e(e);
	    }
	}
	
	public static int updateStatus(String key, String filePath, long process, PutExtra extra, boolean isRuning) {
		
		int result = 0;
		RuntimeExceptionDao<VideoEntity, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(), App.getInstance().getDbKey()).getRuntimeExceptionDao(VideoEntity.class);
		try {  
			UpdateBuilder<VideoEntity, Integer> uBuilder = dao.updateBuilder();
			uBuilder.updateColumnValue("process", process);
			// The PutExtra is stored serialized as a JSON string in extraJson.
			uBuilder.updateColumnValue("extraJson", FastJsonUtil.toJsonString(extra));
			// isRuning is written as the integer 1 or 0 rather than as a boolean.
			uBuilder.updateColumnValue("isRuning", isRuning? 1: 0);
			uBuilder.where().eq("key", key).and().eq("filepath", filePath);
			// Returns the number of rows matched by key and filepath; 0 means either that no row
			// matched or that a failure was caught.
			result = uBuilder.update();
		} catch (Exception e) {
			L.e(e);
		}
		return result;
	}
	
	public static int updateStatus(String key, String filePath, boolean isUploaded, boolean sendSuccess) {
		
		RuntimeExceptionDao<VideoEntity, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(), App.getInstance().getDbKey()).getRuntimeExceptionDao(VideoEntity.class);
		int result = 0;
		try {  
			UpdateBuilder<VideoEntity, Integer> uBuilder = dao.updateBuilder();
			// Only these two flags change; the progress and JSON columns keep their values.
			uBuilder.updateColumnValue("isUploaded", isUploaded);
			uBuilder.updateColumnValue("sendSuccess", sendSuccess);
			uBuilder.where().eq("key", key).and().eq("filepath", filePath);
			result = uBuilder.update();
		} catch (Exception e) {
			L.e(e);
		}
		return result;
	}
	
	
	public static int update(String key, String filePath, String resultJson) {
     
		RuntimeExceptionDao<VideoEntity, Integer> dao = OrmLiteDBHelper.getInstance(App.getInstance().getDbContext(), App.getInstance().getDbKey()).getRuntimeExceptionDao(VideoEntity.class);
		int result = 0;
		try {  
			UpdateBuilder<VideoEntity, Integer> uBuilder = dao.updateBuilder();
			// resultJson is replaced with the given string exactly as passed.
			uBuilder.updateColumnValue("resultJson", resultJson);
			uBuilder.where().eq("key", key).and().eq("filepath", filePath);
			result = uBuilder.update();
		} catch (Exception e) {
			L.e(e);
		}   
		return result;
    }
   
}

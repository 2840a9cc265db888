/*
 * Serializable stage with an ID, a name and a number. Equality and hashing use only stageID.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class TaskStage implements Serializable{
	public TaskStage(){

	}
	public TaskStage(String stageID, String stageName){
		this.stageID = stageID;
		this.stageName = stageName;
	}

	public String stageID;
	public String stageName;
	public String stageNo;

	@Override
	public boolean equals(Object o) {
		// A null stageID on either side gives false, so such stages never match, even themselves.
		if (o != null && stageID != null && ((TaskStage)o).stageID != null) {
			return stageID.equals(((TaskStage) o).stageID);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return stageID == null ? 0 : stageID.hashCode();
	}
}

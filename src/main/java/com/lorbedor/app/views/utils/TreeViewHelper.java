/*
 * Flattens a stage's task tree into a depth-first list and marks tasks as expanded down to a given
 * level. It also filters that list to the rows that should show and picks an expand or collapse
 * icon for a task. getSortedTask walks each root through the recursive addTask, which changes each
 * task's expand flag as it goes.
 */
package com.lorbedor.app.views.utils;

import com.lorbedor.R;
import com.lorbedor.app.models.Stage;
import com.lorbedor.app.models.Task;

import java.util.ArrayList;
import java.util.List;

public class TreeViewHelper {

	/**
	 * 将源数据经过处理展开成待显示的列表
	 * @return
	 */
	public static List<Task> getSortedTask(Stage stage,
			int defaultExpandLevel) {
		// Stays empty when the stage or its task list is null.
		final ArrayList<Task> result = new ArrayList<Task>();
		if (stage != null) {
			List<Task> list = stage.getTasks();
			if (list != null) {
				for (Task root : list) {
					// Roots start at level 1, so a defaultExpandLevel of 0 expands nothing and 1
					// expands only the roots.
					addTask(result, root, defaultExpandLevel, 1);
				}
			}
		}
		return result;
	}
	/**
	 * 过滤出需要显示的Node
	 * @param sourceTasks
	 * @return
	 */
	public static List<Task> filterVisibleTasks(List<Task> sourceTasks) {
		List<Task> result = new ArrayList<Task>();
		for (Task node : sourceTasks) {
			// Keeps the input order and drops any task that is not a root and does not report an
			// expanded parent.
			if (node.isRoot() || node.isParentExpand()) {
				result.add(node);
			}
		}
		return result;
	}

	/**
	 *
	 * @param result
	 * @param task
	 * @param defaultExpandLevel 默认展开的层级
	 * @param currentLevel 当前层级（由外层传进来的）
	 */
	private static void addTask(List<Task> result, Task task,
			int defaultExpandLevel, int currentLevel) {

		// Adding the parent before recursing gives pre-order, e.g. A, A1, A2, B.
		result.add(task);

		// Only ever sets true, so a task already expanded stays expanded at deeper levels.
		if (defaultExpandLevel >= currentLevel)
			task.setIsExpand(true);

		// 如果到了最后一层，或者没有子任务，则不继续添加
		if (task.isLeaf() || task.getSubTasks() == null || task.getSubTasks().size() <= 0) {
			return;
		}

		// 添加节点的子节点
		for (Task t : task.getSubTasks()) {
			addTask(result, t, defaultExpandLevel, currentLevel + 1);
		}
	}

	/**
	 * 获取节点的展开、折叠图标
	 * @param task
	 * @return
	 */
	public static int getTaskExpandIcon(Task task) {
		int retVal;
		// Decides by sub_count rather than the sub-task list and returns -1 instead of a drawable
		// id.
		if (task.getSub_count() == 0) {
			retVal = -1;
		} else {
			retVal = task.isExpand() ? R.drawable.stage_collapse
					: R.drawable.stage_expand;
		}
		return retVal;
	}
}

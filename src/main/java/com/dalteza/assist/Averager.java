/*
 * Collects numbers one at a time and recomputes their mean over the whole list on each request,
 * until clear empties it.
 */
package com.dalteza.assist;

import com.dalteza.log.L;

import java.util.ArrayList;

/**
 * 取连续输入的数字平均数
 * 
 */
public class Averager {
	private static final String TAG = "Averager";

	private ArrayList<Number> numList = new ArrayList<Number>();

	/**
	 * 添加一个数字，供计算
	 * 
	 * @param num
	 * @note 该方法为线程安全类型，可多线程调用
	 */
	public synchronized void add(Number num) {
		numList.add(num);
	}

	/**
	 * 清空数值列表
	 * 
	 * 后续新输入数字的计算将以新开始的列表为准
	 */
	public synchronized void clear() {
		numList.clear();
	}

	/**
	 * 返回当前添加个数
	 */
	public Number size() {
		return numList.size();
	}

	/**
	 * 取平均数结果
	 */
	public synchronized Number getAverage() {
		// An empty list yields Integer 0; otherwise the values are summed as floats and divided by
		// the count, so 1, 2 and 4 give the Float 7/3, about 2.333.
		Number sum = 0;
		if (numList.size() == 0) {
			return sum;
		}
		Float _sum = 0f;
		int _size = numList.size();
		for (int i = 0; i < _size; i++) {
			_sum += numList.get(i).floatValue();
		}
		sum = _sum / numList.size();
		return sum;
	}

	/**
	 * 打印列表内容
	 */
	public String print() {
		String str = "PrintList(" + size() + "): " + numList;
		L.i(TAG, str);
		return str;
	}

}

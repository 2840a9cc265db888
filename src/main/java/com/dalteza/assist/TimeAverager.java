/*
 * Times repeated runs of a task: start records the wall-clock start, and end measures the
 * milliseconds since then and adds that interval to a running mean, which average reports.
 */
package com.dalteza.assist;

/**
 * 平均计时器
 *
 */
public class TimeAverager {
	/** 时间计数器：对一个单一事物计时 */
	private TimeCounter tc = new TimeCounter();
	/** 平均数计数器：对连续的事物计时结果求平均 */
	private Averager av = new Averager();
	
	/**
	 * 开始计时 
	 * 
	 * @return 计时起始时间戳
	 */
	public long start() {
		return tc.go();
	}
	
	/**
	 * 计时一次结束，并将结果添加到平均数计数器 
	 * 
	 * @return 当前计时耗时
	 */
	public long end() {
		long interval = tc.stop();
		av.add(interval);
		return interval;
	}
	
	/**
	 * 获取平均计时结果
	 */
	public Number average() {
		return av.getAverage();
	}
	
	/** 
	 * 打印计时结果
	 */
	public void print() {
		av.print();
	}
	
	/**
	 * 清空平均计数器
	 */
	public void clear() {
		av.clear();
	}
}

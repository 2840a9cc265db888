package com.dalteza.assist;

/**
 * 时间计数器
 *
 */
public class TimeCounter {
	private long startTime;
	/**
	 * 开始计时 
	 * 
	 * @return 计时起始时间戳
	 */
	public long go() {
		startTime = System.currentTimeMillis();
		return startTime;
	}
	
	/**
	 * 计时一次结束 
	 * 
	 * @return 当前计时耗时
	 */
	public long stop() {
		return System.currentTimeMillis() - startTime;
	}
}

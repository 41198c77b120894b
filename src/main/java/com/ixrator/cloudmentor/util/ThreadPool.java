/*
 * Single process-wide fixed thread pool. It is created when the class loads, and commands passed
 * to execute are queued on it.
 */
package com.ixrator.cloudmentor.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 *
 */
public final class ThreadPool {

	private static final ThreadPool instance = new ThreadPool();
	private ExecutorService executor;

	/**
	 * 私有构造
	 */
	private ThreadPool() {
		int processors = Runtime.getRuntime().availableProcessors();
		// The pool has twice as many threads as there are processors, so 4 cores give 8 threads.
		this.executor = Executors.newFixedThreadPool(processors * 2);
	}

	/**
	 * 获得实例
	 * 
	 * @return ThreadPool 实例
	 */
	public static ThreadPool getInstance() {
		return instance;
	}

	/**
	 * 执行
	 * 
	 * @param command
	 *            执行
	 */
	public void execute(Runnable command) {
		this.executor.execute(command);
	}
}

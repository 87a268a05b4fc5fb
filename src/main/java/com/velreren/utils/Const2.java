package com.velreren.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Const2 {

	/**
	 * At most five tasks run at once; the others wait in the queue.
	 */
	public static final Executor LIMITED_TASK_EXECUTOR2 = new ThreadPoolExecutor(5, 5, 30,
			TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
}

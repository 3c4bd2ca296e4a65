/*
 * Runs tasks periodically on single-thread scheduled executors: each task runs at once, then again
 * once each run ends and the given delay passes. Start always builds a new executor. AddStart
 * reuses the current one unless it is absent or shut down, so added tasks share one thread and
 * never overlap.
 */
package com.zenbetia.nbport.tools.sszz;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Schedule {

	ScheduledExecutorService service;
	/**
	 * 开始同步
	 * @param command 执行线程
	 * @param interval 执行间隔，单位分钟
	 *
	 * */
	public void Start(Runnable command,int interval)
	{
		service = Executors.newSingleThreadScheduledExecutor();
		// 立即首次执行，之后每次执行结束后间隔 interval 再执行
		service.scheduleWithFixedDelay(command,0, interval , TimeUnit.MINUTES);
	}
	
	public void Start(Runnable command,int interval ,TimeUnit timeUnit)
	{
		service = Executors.newSingleThreadScheduledExecutor();
		// 立即首次执行，之后每次执行结束后间隔 interval 再执行
		service.scheduleWithFixedDelay(command,0, interval , timeUnit);
	}
	public void AddStart(Runnable command,int interval) {
		if (service==null || service.isShutdown())
			service = Executors.newSingleThreadScheduledExecutor();
		service.scheduleWithFixedDelay(command,0, interval , TimeUnit.MINUTES);
	}
	public void AddStart(Runnable command,int interval,TimeUnit timeUnit) {
		if (service==null || service.isShutdown())
			service = Executors.newSingleThreadScheduledExecutor();
		service.scheduleWithFixedDelay(command,0, interval , timeUnit);
	}
	/**
	 * Requires a prior Start or AddStart; shutdownNow interrupts the running task and drops queued
	 * runs.
	 */
	public void Stop()
	{
		if (!service.isShutdown())
			service.shutdownNow();
		
	}
}

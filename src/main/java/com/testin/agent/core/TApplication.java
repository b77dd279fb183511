/*
 * Holds process-wide agent state in static fields (config, context, timing, foreground flag, event
 * manager, session info and cache) and hands out one lazily created instance, whose construction
 * sets initialized to true.
 */
package com.testin.agent.core;

import android.app.Application;
import android.content.Context;

import com.testin.agent.TestinAgentConfig;

import java.util.HashSet;
import java.util.Set;

public class TApplication  extends Application{

	public static TestinAgentConfig config;
    public static Context context=null;
    public static long startTime=0;
    public static long endTime=0; 
    public static boolean inForeground=false;
    public static boolean initialized=false;
    public static com.testin.agent.b.e eventManager=new com.testin.agent.b.e();
    public static i sessionInfo=new i();
    public static a_2 cacheStore=new a_2();
    public static Long pauseTime=null;
    public static Long resumeTime=null;
    
    /**
     * Per-instance set, unlike the static fields shared across the process.
     */
    public Set activities=new HashSet();
    private static TApplication instance = null;
    
	private TApplication() {
		initialized=true;
	}
	
	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized TApplication getInstance(){
		if(null == instance){
			instance = new TApplication();
		}
		 return instance;
	 }
}

/*
 * An Application subclass that publishes itself through a static field in onCreate, sets up the
 * global ImageLoader there, and keeps a list of activities that exit() finishes in the order they
 * were added.
 */
package com.callatix.zhaopin.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up ImageLoader and keeps the activities that exit() finishes.
 */
public class ZhaoPinApplication extends Application {

	/**
	 * Null until onCreate runs, so getAppContext called before then throws a NullPointerException.
	 */
	private static ZhaoPinApplication application;
	/**
	 * Holds each added activity until exit(); nothing here removes an activity that finished on
	 * its own.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static ZhaoPinApplication getApplication() {
		return application;
	}

	public static Context getAppContext() {
		return application.getApplicationContext();
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every activity added so far.
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Cleared after finishing, so a later exit() only finishes activities added since then.
		activities.clear();
	}
}

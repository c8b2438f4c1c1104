/*
 * Looks up the launch activity through the package manager, builds it with Robolectric's full
 * setup, and prints the text of its window. The server starts first and is stopped in finally, so
 * its port is freed even when setup throws.
 */
package com.callatix.zhaopin;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import recruitserver.RecruitServer;

/**
 * Starts the app as a launcher would, with Robolectric as the host and the server stand-in
 * running, and prints what the launcher screen shows. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		RecruitServer server = RecruitServer.start();
		try {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			// The launch intent's component gives only a class name, so the class is loaded by
			// reflection and narrowed to Activity.
			Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			Activity screen = Robolectric.buildActivity(type, launch).setup().get();
			System.out.println("Launcher screen " + type.getSimpleName() + " shows:");
			System.out.print(AppTest.texts(screen.getWindow().getDecorView()));
		} finally {
			server.stop();
		}
	}
}

/*
 * Stand-in for the share SDK's platform list; only the listener type the app passes in.
 */
package cn.sharesdk.onekeyshare;

import android.view.View;

import java.util.List;

public class PlatformListFakeActivity {

	/**
	 * OnekeyShare here never invokes it.
	 */
	public interface OnShareButtonClickListener {
		void onClick(View v, List<Object> checkPlatforms);
	}
}

/*
 * Stand-in for the share SDK's one-key share sheet, which can't be had here. show() hands the
 * title, text and link to Android's own share sheet (an ACTION_SEND chooser); the settings that
 * only the SDK's own platforms use (images, site link, SSO, the button listener) are accepted and
 * not used.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
	private String title;
	private String text;
	private String url;
	private String site;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setImagePath(String imagePath) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setOnShareButtonClickListener(
			PlatformListFakeActivity.OnShareButtonClickListener listener) {
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		// Text and link go out as one body, the link on its own line.
		send.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
		// Chooser title is the setSite value.
		context.startActivity(Intent.createChooser(send, site));
	}
}

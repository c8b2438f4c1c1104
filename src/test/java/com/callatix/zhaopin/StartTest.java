/*
 * Checks the entry screen. The social-recruitment button only shows an under-construction toast.
 * The campus button opens MainActivity and finishes the entry screen, and MainActivity's text then
 * includes the work-location label.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.callatix.zhaopin.controller.common.MainActivity;
import com.callatix.zhaopin.controller.main.RoomInActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

	@Test
	public void campusEntryOpensMainScreenAndSocialEntryIsUnderConstruction() {
		RoomInActivity room = start(RoomInActivity.class, new Intent());
		room.findViewById(R.id.id_sociology_recruit).performClick();
		assertEquals("正在建设中，敬请期待！", ShadowToast.getTextOfLatestToast());
		room.findViewById(R.id.id_campus_recruitment).performClick();
		MainActivity main = next(room, MainActivity.class);
		assertEquals(true, room.isFinishing());
		assertEquals(true, texts(main.getWindow().getDecorView()).contains("工作地点"));
	}
}

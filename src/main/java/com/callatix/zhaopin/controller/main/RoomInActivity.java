/*
 * Landing menu with two recruitment entries: the campus entry opens MainActivity and closes this
 * screen, while the other entry only shows a short toast. onCreate hands this activity to the
 * application object's addActivity before wiring both layouts to the shared onClick.
 */
package com.callatix.zhaopin.controller.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.ZhaoPinApplication;
import com.callatix.zhaopin.controller.common.MainActivity;

public class RoomInActivity extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roomin);
		ZhaoPinApplication.getApplication().addActivity(this);
		RelativeLayout campus_recruitment=(RelativeLayout) findViewById(R.id.id_campus_recruitment);//校园招聘
		campus_recruitment.setOnClickListener(this);
		RelativeLayout sociology_recruit=(RelativeLayout) findViewById(R.id.id_sociology_recruit);//社会招聘
		sociology_recruit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_campus_recruitment:
			Intent campusit= new Intent(RoomInActivity.this, MainActivity.class);
			startActivity(campusit);
			// Finishing here removes this menu from the back stack, so back from MainActivity does
			// not return to it.
			finish();
			break;
		case R.id.id_sociology_recruit:
			Toast.makeText(getApplicationContext(), "正在建设中，敬请期待！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}

/*
 * Lets the user pick one of two question categories for a ContactUs form and returns to
 * ContactUsActivity with the choice. The ContactUs object arrives serialized under an extra key
 * and is sent back under the same key. The current choice is marked by showing one of two check
 * images. Each click reads the extra again, updates questionType, starts ContactUsActivity with a
 * slide animation and finishes this screen.
 */
package com.callatix.zhaopin.controller.dict;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.controller.question.ContactUsActivity;
import com.callatix.zhaopin.model.ContactUs;

public class DictQuestionType extends BaseActivity implements View.OnClickListener {
	private TextView bodyaccount;
	private TextView passparttv;
	private ImageView image_part;
	private ImageView image_doc;
	/**
	 * Holds the category shown as selected. It starts from the incoming ContactUs and changes when
	 * a category is tapped.
	 */
	private String questionType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setdocumenttype);
		initcopmment();
	}


	@Override
	protected void initcopmment() {
		super.initcopmment();
		// Requires the extra and its questionType to be non-null, because equals is called on
		// questionType below.
		ContactUs cu = (ContactUs) getIntent().getSerializableExtra("com.andy.ser");
		questionType=cu.getQuestionType();
		TextView tv_title = (TextView) findViewById(R.id.centertv);
		tv_title.setText("问题类型");
		ImageView leftiv = (ImageView) findViewById(R.id.leftiv);
		bodyaccount = (TextView) findViewById(R.id.id_tv_bodyaccount);
		passparttv = (TextView) findViewById(R.id.id_tv_passpart);
		image_part = (ImageView) findViewById(R.id.image_part);
		image_doc = (ImageView) findViewById(R.id.image_doc);
		bodyaccount.setText("平台功能及使用方法咨询");
		passparttv.setText("招聘制度政策咨询");

		bodyaccount.setOnClickListener(this);
		passparttv.setOnClickListener(this);

		// The comparisons use the same strings the labels are given above, so a value chosen
		// earlier on this screen marks its row on return. Any other value leaves both images as
		// the layout sets them.
		if (questionType.equals("平台功能及使用方法咨询")) {
			image_doc.setVisibility(View.VISIBLE);
			image_part.setVisibility(View.GONE);

		} else if (questionType.equals("招聘制度政策咨询")) {
			image_part.setVisibility(View.VISIBLE);
			image_doc.setVisibility(View.GONE);

		}

		leftiv.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
		// The object is read again from the intent on each click, and only its questionType is set
		// before it is sent back.
		ContactUs cu = (ContactUs) getIntent().getSerializableExtra("com.andy.ser");
		Intent toIntent = new Intent(getApplicationContext(), ContactUsActivity.class);
		Bundle bundle=new Bundle();
		switch (v.getId()) {
		case R.id.id_tv_bodyaccount:
			image_doc.setVisibility(View.VISIBLE);
			image_part.setVisibility(View.GONE);
			// The label text is the stored value, so editing a label string changes what
			// ContactUsActivity receives and what the check in initcopmment matches.
			questionType = bodyaccount.getText().toString();
			cu.setQuestionType(questionType);
			bundle.putSerializable("com.andy.ser", cu);
			toIntent.putExtras(bundle);
			startActivity(toIntent);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			finish();
			break;
		case R.id.id_tv_passpart:
			image_part.setVisibility(View.VISIBLE);
			image_doc.setVisibility(View.GONE);
			questionType = passparttv.getText().toString();
			cu.setQuestionType(questionType);
			bundle.putSerializable("com.andy.ser", cu);
			toIntent.putExtras(bundle);
			startActivity(toIntent);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			finish();
			break;
		// Back passes the form on with the current questionType unchanged instead of only
		// finishing.
		case R.id.leftiv:				
			cu.setQuestionType(questionType);
			bundle.putSerializable("com.andy.ser", cu);
			toIntent.putExtras(bundle);
			startActivity(toIntent);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			finish();
			break;
		}
	}

}

/*
 * Shows a contact form with name, ID card number, email, phone, question type and description,
 * checks it, and posts it to HttpCofig.CONTACT_US_URL through HttpClientServer. The form's values
 * travel in a ContactUs object stored under KEY. Tapping the question type packs them into an
 * intent for DictQuestionType and closes this screen. When such an extra is present, initcopmment
 * fills the fields back from it. Submitting first rejects any empty field, then checks the ID
 * number, email and phone with EditUtil, and only when all pass sends the request, whose JSON
 * result is reported by a toast.
 */
package com.callatix.zhaopin.controller.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.controller.dict.DictQuestionType;
import com.callatix.zhaopin.model.ContactUs;
import com.callatix.zhaopin.util.DataCallBack;
import com.callatix.zhaopin.util.EditUtil;
import com.callatix.zhaopin.util.HttpClientServer;
import com.callatix.zhaopin.view.ContactItemsView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:联系我们
 */
@SuppressLint("HandlerLeak")
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Extra key for the serialized ContactUs form; onClick writes the form under it and
	 * initcopmment reads it back.
	 */
	public static final String KEY = "com.andy.ser";

	/**
	 * Shows the chosen question type; its getTexts() value is saved into the form and, after
	 * mapping, sent as questionType.
	 */
	private ContactItemsView rules;
	private TextView commit;
	private EditText edit_name, docnum_number_edit, contact_email_edit, contact_phone_edit, direct_edit;
	/**
	 * Scrolled by changeScrollView whenever the description field is touched.
	 */
	private ScrollView sl_center;
	private ImageView iv_contact_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initcopmment, whose findViewById calls would otherwise
		// find no views.
		setContentView(R.layout.contact_us);
		initcopmment();
	}

	@Override
	protected void initcopmment() {
		super.initcopmment();
		ImageView leftiv = (ImageView) findViewById(R.id.leftiv);
		TextView center = (TextView) findViewById(R.id.centertv);
		center.setText("联系我们");
		commit = (TextView) findViewById(R.id.id_btn_commit);// 提交按钮
		rules = (ContactItemsView) findViewById(R.id.id_rules);// 问题类型显示

		edit_name = (EditText) findViewById(R.id.docnum_edit);// 用户姓名
		iv_contact_img = (ImageView) findViewById(R.id.id_contact_img);// 添加图片
		iv_contact_img.setVisibility(View.GONE);

		docnum_number_edit = (EditText) findViewById(R.id.docnum_number_edit);// 用户身份证信息
		contact_email_edit = (EditText) findViewById(R.id.contact_email_edit);// 用户邮箱
		contact_phone_edit = (EditText) findViewById(R.id.contact_phone_edit);// 联系电话
		direct_edit = (EditText) findViewById(R.id.direct_edit);
		leftiv.setOnClickListener(this);
		commit.setOnClickListener(this);
		rules.setOnClickListener(this);
		TextView direct_edit = (TextView) findViewById(R.id.direct_edit);
		sl_center = (ScrollView) findViewById(R.id.sl_center);
		// 从意图中恢复已填写的表单内容
		Intent intent = ContactUsActivity.this.getIntent();
		Serializable extra = intent.getSerializableExtra(KEY);
		// With no extra the fields keep their layout defaults; with one, each field is refilled
		// from the saved ContactUs.
		if (extra != null) {
			ContactUs cu = (ContactUs) intent.getSerializableExtra(KEY);
			// An empty saved type falls back to the first of the two labels the submit mapping
			// knows, so a restored form shows a type rather than a blank.
			if (TextUtils.isEmpty(cu.getQuestionType())) {
				rules.setText("平台功能及使用方法咨询");
			} else {
				rules.setText(cu.getQuestionType());
			}
			edit_name.setText(cu.getUsername());
			// 设置焦点
			edit_name.requestFocus();
			docnum_number_edit.setText(cu.getAccountNumber());
			contact_email_edit.setText(cu.getEmail());
			contact_phone_edit.setText(cu.getTelphoneNumber());
			direct_edit.setText(cu.getDescrible());
		}

		direct_edit.setOnClickListener(this);
		// Returning false lets the field still handle the touch itself (focus, cursor), while a
		// delayed scroll is queued on every touch event, down, move and up alike.
		direct_edit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				changeScrollView();
				return false;
			}
		});
	}

	/** 更新ScrollView的位置 */
	private void changeScrollView() {
		// Runs 300 ms after the touch; ScrollView clamps scrollTo to its content range, so asking
		// for y equal to its own height scrolls as far toward the bottom as the content allows.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 改变滚动条的位置
				sl_center.scrollTo(0, sl_center.getHeight());
			}
		}, 300);
	}

	/**
	 * Handles no messages; it only serves changeScrollView's postDelayed, running the scroll on
	 * the thread that created it.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}

	};

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.id_rules:
			// The whole form, not just the type, is copied into the extra because this activity
			// finishes right after and its field values go with it.
			Intent it = new Intent(getApplicationContext(), DictQuestionType.class);
			Log.i("问题类型", "====================== type:" + rules.getTexts().toString() + " ==================");
			Bundle bundle = new Bundle();
			ContactUs cu = new ContactUs();
			cu.setUsername(edit_name.getText().toString());
			cu.setAccountNumber(docnum_number_edit.getText().toString());
			cu.setEmail(contact_email_edit.getText().toString());
			cu.setTelphoneNumber(contact_phone_edit.getText().toString());
			cu.setQuestionType(rules.getTexts().toString());
			cu.setDescrible(direct_edit.getText().toString());
			System.out.println("=============== cu.getquestionType:" + cu.getQuestionType());
			// 封装到意图类型
			bundle.putSerializable(KEY, cu);
			it.putExtras(bundle);
			startActivity(it);
			// Once closed, the form exists only in the extra; if this screen is opened again with
			// it, initcopmment restores the fields from KEY.
			this.finish();
			break;
		case R.id.id_btn_commit:
			String name = edit_name.getText().toString();
			String docment_type = docnum_number_edit.getText().toString();
			String email = contact_email_edit.getText().toString();
			String phone = contact_phone_edit.getText().toString();
			String direct = direct_edit.getText().toString();
			String questionType = rules.getTexts().toString();
			// 所有的编辑内容不为空才提交

			if (TextUtils.isEmpty(edit_name.getText().toString()) == false
					&& TextUtils.isEmpty(docnum_number_edit.getText().toString()) == false
					&& TextUtils.isEmpty(contact_email_edit.getText().toString()) == false
					&& TextUtils.isEmpty(contact_phone_edit.getText().toString()) == false
					&& TextUtils.isEmpty(direct_edit.getText().toString()) == false) {
				// 一、身份证校验
				if (!EditUtil.IDCardValidate(docment_type)) {
					// Checks run in the order ID, email, phone; each break leaves the switch, so
					// only the first failure is toasted and nothing is sent.
					Toast.makeText(getApplicationContext(), "证件号码不合法！", Toast.LENGTH_SHORT).show();
					break;
				}
				// 二、邮箱校验
				if (!EditUtil.isEmail(email)) {
					Toast.makeText(getApplicationContext(), "邮箱不合法！", Toast.LENGTH_SHORT).show();
					break;
				}
				// 三、联系电话校验
				if (!EditUtil.checkPhone(phone)) {
					Toast.makeText(getApplicationContext(), "联系电话不合法！", Toast.LENGTH_SHORT).show();
					break;
				}
				// 校验成功之后，传递到后台
				if (EditUtil.IDCardValidate(docment_type) == true && EditUtil.isEmail(email) == true
						&& EditUtil.checkPhone(phone) == true) {
					String url = HttpCofig.CONTACT_US_URL;
					List<NameValuePair> params = new ArrayList<>();
					params.add(new BasicNameValuePair("username", name));
					// 账户类型：1.身份证
					params.add(new BasicNameValuePair("accountType", "1"));
					params.add(new BasicNameValuePair("accountNumber", docment_type));
					params.add(new BasicNameValuePair("email", email));
					params.add(new BasicNameValuePair("telphoneNumber", phone));
					// 问题类型：1.平台功能及使用方法咨询；2.招聘制度政策咨询
					if ("平台功能及使用方法咨询".equals(questionType)) {
						questionType = "1";
					} else if ("招聘制度政策咨询".equals(questionType)) {
						questionType = "2";
					}
					// Only the two known labels are mapped, so 招聘制度政策咨询 becomes 2; any other text,
					// such as an empty type field, is sent unchanged.
					params.add(new BasicNameValuePair("questionType", questionType));
					params.add(new BasicNameValuePair("describle", direct));
					// A null response shows nothing. A result of 1 or 0 gives a success or failure
					// toast, and any other value gives none. A missing result key throws
					// JSONException, which is only printed.
					new HttpClientServer(url, ContactUsActivity.this, null, params).postRequest(new DataCallBack() {
						@Override
						public void callback(JSONObject jsonObject) {
							if (jsonObject != null) {
								String result;
								try {
									result = jsonObject.getString("result");
									if (result.equals("1")) {
										Toast.makeText(getApplicationContext(), "提交成功！", Toast.LENGTH_SHORT).show();
									} else if (result.equals("0")) {
										Toast.makeText(getApplicationContext(), "提交失败！", Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
				}
				// 有空项目的检测
			} else {
				// Only the first empty field is reported per tap, in the order name, ID, email,
				// phone, description.
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(getApplicationContext(), "请填写姓名！", Toast.LENGTH_SHORT).show();
					break;
				}
				if (TextUtils.isEmpty(docment_type)) {
					Toast.makeText(getApplicationContext(), "请填写有效身份证！", Toast.LENGTH_SHORT).show();
					break;
				}
				if (TextUtils.isEmpty(email)) {
					Toast.makeText(getApplicationContext(), "请填写有效邮箱！", Toast.LENGTH_SHORT).show();
					break;
				}
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(getApplicationContext(), "请填写有效联系电话！", Toast.LENGTH_SHORT).show();
					break;
				}
				if (TextUtils.isEmpty(direct)) {
					Toast.makeText(getApplicationContext(), "请填写问题描述！", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			break;
		case R.id.leftiv:
			// The back arrow closes the screen without saving the form into any extra.
			finish();
			break;
		default:
			break;
		}

	}

}

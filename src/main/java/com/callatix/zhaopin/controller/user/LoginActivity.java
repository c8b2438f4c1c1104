/*
 * Signs a user in against the login endpoint and keeps the result in the private "config"
 * preferences. On creation the ID and password fields are pre-filled from the saved account, and
 * the stored password is decoded through DES3 first. On the login tap the password is encoded the
 * same way and posted with the ID. A reply whose result is "1" is written back to the preferences,
 * announced by an in-package ACTION_EDIT broadcast, and the screen closes. Any other result shows
 * the server's message, and a null reply leaves the screen open with no change.
 */
package com.callatix.zhaopin.controller.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.util.DES3;
import com.callatix.zhaopin.util.DataCallBack;
import com.callatix.zhaopin.util.HttpClientServer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private ImageView left_iv;
	private TextView title_tv, login_btn;
	private EditText idcard_edit, password_edit;
	/**
	 * These hold the last values read from the fields. After a login tap, password holds the
	 * encoded form, and the async callback reads both fields when it saves.
	 */
	private String idcard, password;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// The resume screen reads memberId and resumeid from this same "config" file, so the key
		// names used here and there must match.
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		initcopmment();
	}

	@Override
	protected void initcopmment() {
		super.initcopmment();
		left_iv = (ImageView) findViewById(R.id.leftiv);
		title_tv = (TextView) findViewById(R.id.centertv);

		title_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		TextPaint tp = title_tv.getPaint();
		tp.setFakeBoldText(true);

		idcard_edit = (EditText) findViewById(R.id.docnum_edit);
		password_edit = (EditText) findViewById(R.id.pass_edit);
		login_btn = (TextView) findViewById(R.id.id_btn_login);
		left_iv.setOnClickListener(this);
		login_btn.setOnClickListener(this);
		// These are read right after the layout is inflated, so they are empty unless the layout
		// gives the fields default text. The saved account only fills a field that is still empty.
		idcard = idcard_edit.getText().toString();
		password = password_edit.getText().toString();

		if ("".equals(idcard)) {
			String spIdcard = sp.getString("accountNumber", "");
			if (spIdcard == null || "".equals(spIdcard)) {
				idcard_edit.requestFocus();
			} else {
				idcard_edit.setText(spIdcard);
			}


		}

		if ("".equals(password)) {
			String pwd = sp.getString("accountPwd", "");
			if (pwd == null || "".equals(pwd)) {
				// Focus moves to the password only when the ID field now has text, so a user with
				// nothing saved starts at the ID field.
				if (!"".equals(idcard_edit.getText().toString())) {
					password_edit.requestFocus();
				}

			} else {
				try {
					// The login callback saves accountPwd in encoded form. If decoding fails, the
					// exception is logged and the password field stays empty.
					pwd = DES3.decode(pwd);
					password_edit.setText(pwd);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftiv:
			finish();
			break;
		case R.id.id_btn_login:
			idcard = idcard_edit.getText().toString();
			password = password_edit.getText().toString();
			
			try {
				// The emptiness checks below test the raw field text, not this encoded value.
				password = DES3.encode(password);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(TextUtils.isEmpty(idcard_edit.getText().toString())){
				Toast.makeText(this, "证件号不能为空", Toast.LENGTH_SHORT).show();
				// This break leaves the switch, so no request is sent.
				break;
			}
			if(TextUtils.isEmpty(password_edit.getText().toString())){
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// The credentials go in the POST form, not in the URL.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("idCard", idcard));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("channelId", "123456"));
			HttpClientServer httpclientServer = new HttpClientServer(HttpCofig.USER_LOGIN_URL, this,
					null, params);
			httpclientServer.postRequest(new DataCallBack() {
				@Override
				public void callback(JSONObject jsonObject) {
					String sresult = "";
					String message = "";
					if (jsonObject != null) {
						Log.d("TAG",jsonObject.toString());
						try {
							sresult = jsonObject.getString("result");
							// message is read before result is tested, so a reply without it
							// throws and is only logged, even when result is "1".
							message = jsonObject.getString("message");
							if (sresult.equals("1")) {
								// Nothing is stored until commit below. If a later getString
								// throws on a missing key, the pending values are dropped and the
								// screen stays open.
								SharedPreferences.Editor editor = sp.edit();
								editor.putString("accountNumber", idcard);
								editor.putString("accountPwd", password);

								String headurl = jsonObject.getString("headUrl");
								String resumeid = jsonObject
										.getString("resumeId");
								String username = jsonObject
										.getString("userName");
								String memberId = jsonObject
										.getString("memberId");
								editor.putString("resumeid", resumeid);
								editor.putString("username", username);
								editor.putString("headurl", headurl);
								// The encoded password and the ID are saved a second time, under
								// "password" and "idcard".
								editor.putString("password", password);
								editor.putString("idcard", idcard);
								editor.putString("memberId", memberId);
								editor.commit();
								Log.i("user","user......."+resumeid);
								Intent intent = new Intent(
										Intent.ACTION_EDIT);
								// setPackage limits delivery to receivers in this app.
								intent.setPackage(getPackageName());
								intent.putExtra("head_url", headurl);
								intent.putExtra("resumeid", resumeid);
								intent.putExtra("username", username);
								intent.putExtra("memberId", memberId);
								sendBroadcast(intent);
								finish();
							} else {
								Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			});
			break;
		default:
			break;
		}

	}
}

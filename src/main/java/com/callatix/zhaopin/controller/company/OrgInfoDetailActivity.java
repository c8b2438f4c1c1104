/*
 * Shows an organisation's detail from a CompanyBean that initcopmment fills with fixed values in
 * code rather than from a request. Only the description reaches the screen: it is converted from
 * HTML and set on the text view bound to R.id.webView, which is then made scrollable. The back
 * button finishes the activity, and mHandler shows a tip view on message 0.
 */
package com.callatix.zhaopin.controller.company;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.model.CompanyBean;

/****
 * 单位详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class OrgInfoDetailActivity extends BaseActivity implements View.OnClickListener {
	/** 返回 */
	private ImageView goback;
	private TextView company_detail_tip;
	private String sresult;
	/** 放大 */
	private ImageView size_image;
	private LinearLayout mloading;
	
	private String id;
	private String companyNo;
	private TextView nameTv;
	private TextView descriptionTv;
	private TextView hirePhoneTv;
	private TextView supervisionPhoneTv;
	private TextView emailTv;
	private TextView urlTv;
	private TextView addressTv;
	private LinearLayout main;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_detail);
		id = getIntent().getStringExtra("id");
		companyNo = getIntent().getStringExtra("companyNo");
		initcopmment();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void initcopmment() {
		super.initcopmment();
		// Every value set on this bean is a constant. The id and companyNo extras read in onCreate
		// play no part in what is shown.
		CompanyBean company = new CompanyBean();
		company.setName("示例实业");
		company.setDescriptions("<p style='font-size:20px;'><br/>示例实业</p><p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; 示例实业位于草原明珠--内蒙古自治区首府呼和浩特市，占地3000亩，是内蒙古自治区境内唯一的一家炼油企业。公司原名示例旧厂，是国家&quot;八五&quot;重点工程之一。示例控股重组改制后，于2000年7月1日划归示例控股直接管理，并正式更名为&quot;示例控股示例实业&quot;。</p><p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; 公司现有500万吨/年常压蒸馏、280万吨/年催化裂化、140万吨/年柴油加氢降凝、120万吨/年汽油加氢脱硫、90万吨/年柴油加氢改质、60万吨/年连续重整、50万吨/年气体分馏、30万吨/年轻汽油醚化、30万吨/年煤油加氢精制、10万吨/年苯抽提、8万吨/年MTBE、3万标立/小时氢提纯、1.2万标立/小时氢提纯、0.5万吨/年硫磺回收等14套炼油装置及配套系统，1套15万吨/年聚丙烯化工装置。</p><p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; 公司配套建设有长（长庆）--呼（呼和浩特）原油管道和呼（呼和浩特）--包（包头）--鄂（鄂尔多斯）成品油管道。主要生产汽柴油、航空煤油、燃料油、液化气、聚丙烯、苯、硫磺等7大类17种产品，主要满足内蒙古、山西及周边地区市场需求，并出口蒙古国。</p><p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; 公司秉承以人为本的理念，本着对毕业生和企业负责的态度，认真考虑引进人才的职业生涯发展，为各类人才提供施展才华的舞台。热诚欢迎应届高校毕业生来我公司工作创业！让我们用知识和智慧为祖国的边疆经济建设做出贡献！</p>");
		company.setUrl("");
		company.setHirePhone("010-55501234");
		company.setSupervisionPhone("010-55505678");
		company.seteMail("hr@company.example");
		company.setSupervisionAddress("示例市示例区示例路1号示例大厦");
		
		goback = (ImageView) findViewById(R.id.goback_id);
		main = (LinearLayout)findViewById(R.id.company_detail_main);
		// All five text fields are looked up with the same R.id.webView, so they refer to one
		// view, and only descriptionTv receives text.
		descriptionTv = (TextView)findViewById(R.id.webView);
		hirePhoneTv = (TextView)findViewById(R.id.webView);
		supervisionPhoneTv = (TextView)findViewById(R.id.webView);
		emailTv = (TextView)findViewById(R.id.webView);
		urlTv = (TextView)findViewById(R.id.webView);
		
		// The description HTML is passed to Html.fromHtml, which turns the p and br tags into line
		// breaks and decodes entities such as &nbsp; and &quot;.
		descriptionTv.setText(Html.fromHtml(company.getDescriptions()));
		// ScrollingMovementMethod lets the TextView scroll its own text, so a description taller
		// than the view can still be read in full.
		descriptionTv.setMovementMethod(ScrollingMovementMethod.getInstance());//加滚动条

		goback.setOnClickListener(this);
	}

	private void showLoading() {
		mloading.setVisibility(View.VISIBLE);
	}
	
	private void hideLoading() {
		mloading.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback_id:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Message 0 reveals the company_detail_tip view, and every other message code is ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				company_detail_tip.setVisibility(View.VISIBLE);
				break;
				
			default:
				break;
			}
		}
	};
}

/*
 * Shows a fixed eight-step recruitment process guide in a list. onCreate sets the layout, wires
 * the title bar through initcopmment, then hands the steps built by getData to a GuideInfoAdapter.
 * The back icon closes the screen.
 */
package com.callatix.zhaopin.controller.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.GuideInfoAdapter;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.model.RecruitProcessBean;

import java.util.ArrayList;
import java.util.List;

public class GuideInfoActivity extends BaseActivity implements View.OnClickListener {
	private ImageView left_iv;
	private Context mContext;
	private ListView process_lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		this.setContentView(R.layout.guide_info);
		// initcopmment must follow setContentView, since it looks views up in that layout, and
		// must precede setAdapter, because it assigns process_lv.
		initcopmment();
		List<RecruitProcessBean> list = getData();
		process_lv.setAdapter(new GuideInfoAdapter(list, mContext));

	}

	@Override
	protected void initcopmment() {
		super.initcopmment();
		left_iv = (ImageView) this.findViewById(R.id.leftiv);
		TextView title_tv = (TextView) this.findViewById(R.id.centertv);
		title_tv.setText("招聘流程");
		process_lv = (ListView) this.findViewById(R.id.process_lv);
		process_lv.setVerticalScrollBarEnabled(false);

		left_iv.setOnClickListener(this);

	}

	/**
	 * Builds a new list on each call, in step order 1 to 8. Each entry pairs the step number with
	 * the matching process_N drawable, a title numbered the same, and its description text.
	 */
	public List<RecruitProcessBean> getData() {
		List<RecruitProcessBean> listData = new ArrayList<RecruitProcessBean>();
		listData.add(new RecruitProcessBean(1, R.drawable.process_1, "1.查询职位",
				"学历为必选项，请至少选择两项搜索条件并及时将您感兴趣的职位加入收藏夹备查。"));

		listData.add(new RecruitProcessBean(2, R.drawable.process_2, "2.注册简历",
				"毕业生应对个人简历及材料的内容、格式的完整性、真实性和准确性承担全部责任提供虚假信息者其后果由本人负责。"));

		listData.add(new RecruitProcessBean(3, R.drawable.process_3, "3.发送求职意向",
				"毕业生同时向最多三家招聘单位投递简历，如被其中一家单位录用，则其他单位的求职意向同时失效。"));

		listData.add(new RecruitProcessBean(4, R.drawable.process_4, "4.面试考核",
				"招聘单位将根据工作需要决定面试考核的方式，并通过招聘平台向您注册的电子邮箱发送面试(考核)通知，提前告知您时间、地点、面试考核内容、注册事项等信息。"));

		listData.add(new RecruitProcessBean(5, R.drawable.process_5, "5.录用签约",
				"招聘单位将通过招聘平台向您注册的电子邮箱发送录用通知，提前告知您时间、地点、注意事项等信息。"));

		listData.add(new RecruitProcessBean(6, R.drawable.process_6, "6.录用公示",
				"签约毕业生信息将在招聘平台通知公告栏目公示15天，内容包括招聘单位、姓名、性别、院校、学历、外语水平和公示时间。"));

		listData.add(new RecruitProcessBean(7, R.drawable.process_7, "7.入职体检",
				"入职体检由各招聘单位根据工作需要统一安排，对于体检健康状况不符合实际岗位要求的、按照就业协议约定处理。"));

		listData.add(new RecruitProcessBean(8, R.drawable.process_8, "8.报到",
				"毕业生报到时应出具就业报到证、毕业证、学位证、户口迁移证、人事档案等相关材料。材料不齐全的，将暂缓办理入职手续；弄虚作假的，将予以解除协议。"));
		return listData;

	}

	@Override
	public void onClick(View v) {
		// Only the back icon is registered with this listener, so any other id falls through
		// unhandled.
		switch (v.getId()) {
		case R.id.leftiv:
			this.finish();
			break;
		}
	}

}

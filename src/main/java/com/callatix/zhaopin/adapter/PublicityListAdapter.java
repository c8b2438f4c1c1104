/*
 * Binds publicity entries to list rows that show a company name, an optional numbered applicant
 * name, a detail line and a date range. Each call to getView reuses the row's ViewHolder and
 * rewrites every view, so recycled rows keep nothing from the entry they showed before.
 */
package com.callatix.zhaopin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.model.PublicityBean;

import java.util.List;

public class PublicityListAdapter extends BaseAdapter {
  private List<PublicityBean> list;
  private Context mContext;
  private  int page;
  class ViewHolder{
    public TextView name;
    public TextView detail;
    public TextView date;
    public TextView member_name;// 申请职位人员的信息
  }
  public PublicityListAdapter(List<PublicityBean> list,Context mContext,int page){
    this.list = list;
    this.mContext = mContext;
    this.page=page;
  }
  
  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports the same id, 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if(convertView == null){
      holder = new ViewHolder();
      convertView = LayoutInflater.from(mContext).inflate(R.layout.publicity_item, null);
      holder.name = (TextView) convertView.findViewById(R.id.pub_name_tv);
      holder.detail = (TextView) convertView.findViewById(R.id.pub_detail_tv);
      holder.date = (TextView) convertView.findViewById(R.id.pub_date_tv);
      holder.member_name = (TextView) convertView.findViewById(R.id.member_name);
      convertView.setTag(holder);
    }else{
      holder = (ViewHolder) convertView.getTag();
    }
    final PublicityBean re = list.get(position);

    // An empty company name clears the name a recycled row showed before.
    if(!TextUtils.isEmpty(re.getCompanyName())){

      holder.name.setText(re.getCompanyName());
    }else{
      holder.name.setText("");
    }
    if(!TextUtils.isEmpty(re.getMemberName())){
      // The list holds every loaded page, so the position alone numbers the row.
      String rowno=(position+1)+"、";
      holder.member_name.setVisibility(View.VISIBLE);
      holder.member_name.setText(rowno + re.getMemberName());
    }else{
      // Without a member name the row number and the name are both hidden, so such rows show no
      // number.
      holder.member_name.setVisibility(View.GONE);
    }
    holder.detail.setVisibility(View.VISIBLE);
    // Four fields are joined with " | ", for example "男 | 本科 | 四级 | 某大学"; a null field appears as
    // the text "null" through string concatenation.
    holder.detail.setText(re.getSex() + " | " + re.getEducationName() + " | " + re.getLanguageLevel() + " | " + re.getSchoolName());
    // Start and end times are joined with "至" between them.
    holder.date.setText(re.getStartTime() + "至" + re.getEndTime());
    return convertView;
  }

}

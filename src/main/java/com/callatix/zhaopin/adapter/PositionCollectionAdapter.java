/*
 * Shows a user's saved job positions as swipeable rows with a discipline name, recruit title and
 * collect date, and turns row taps into server requests. Tapping a row's front highlights it and
 * opens a popup whose buttons either send a resume or remove the saved entry through a URL
 * request, then toast the server's result code. The swipe-out delete button only passes the
 * position to the owner's Callback. getView reloads ids from the "config" preferences on each
 * bind, and the popup reads the memberId held from the latest bind.
 */
package com.callatix.zhaopin.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.collect.PositionCollectionActivity;
import com.callatix.zhaopin.model.PositionCollectionBean;
import com.callatix.zhaopin.other.swipefresh.SwipeLayout;
import com.callatix.zhaopin.util.DataCallBack;
import com.callatix.zhaopin.util.HttpClientServer;
import com.callatix.zhaopin.view.SettingPopupWindow;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionCollectionAdapter extends BaseAdapter {
  private List<PositionCollectionBean> list;
  private Context mContext;
  PositionCollectionActivity activity;
  /**
   * Replaced by a new popup on each row tap; the menu handlers dismiss whichever popup this field
   * holds at that moment.
   */
  private SettingPopupWindow p;
  /**
   * Set only when getView inflates a fresh row, then used as the anchor that settingPopupWindow
   * shows the popup against.
   */
  private SwipeLayout collection_layout;
  private SharedPreferences sharedPreferences;
  /**
   * Rows that have started opening and have not started closing; closeAllLayout empties it after
   * closing each one.
   */
  private HashSet<SwipeLayout> mOpenedLayouts = new HashSet<SwipeLayout>();
  private String resumeId;
  /**
   * Reloaded from preferences on every bind; settingPopupWindow puts this value into the
   * send-resume URL.
   */
  private String memberId;
  /**
   * Receives the position when a row's delete button is tapped; this adapter does not remove that
   * entry itself.
   */
  private Callback iClickListener;

  class ViewHolder {
    public TextView name;
    public TextView content;
    public TextView time;
    public RelativeLayout item_left;
    public RelativeLayout btn_delete;
  }

  public PositionCollectionAdapter(List<PositionCollectionBean> list,
      Context mContext, Callback itemListener) {
    this.list = list;
    this.mContext = mContext;
    this.iClickListener = itemListener;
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
  public long getItemId(final int position) {
    // The id is the position, so after a removal every later row's id moves down by one.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    // Preferences are read again on each bind, so resumeId and memberId follow any change made
    // elsewhere while the list is on screen.
    sharedPreferences = mContext.getSharedPreferences("config",
        Context.MODE_PRIVATE);
    resumeId = sharedPreferences.getString("resumeid", "");
    memberId = sharedPreferences.getString("memberId", "");
    ViewHolder holder = null;
    SwipeLayout view = (SwipeLayout) convertView;
    if (view == null) {

      holder = new ViewHolder();
      view = (SwipeLayout) LayoutInflater.from(mContext).inflate(
          R.layout.position_list_item, null);
      holder.name = (TextView) view
          .findViewById(R.id.collection_title);
      holder.content = (TextView) view
          .findViewById(R.id.collection_content);
      holder.time = (TextView) view.findViewById(R.id.collection_date);
      holder.item_left = (RelativeLayout) view.findViewById(R.id.items_left);
      holder.btn_delete = (RelativeLayout) view.findViewById(R.id.btn_delete);
      // Looked up inside the freshly inflated row, so the field ends up holding a layout from the
      // last row created.
      collection_layout = (SwipeLayout) view
          .findViewById(R.id.collection_layout);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    // A recycled row may still be swiped open from the entry it showed before, so it is closed
    // before it is bound to this position.
    view.close(false, false);
    view.setSwipeListener(mSwipeListener);
    final PositionCollectionBean re = list.get(position);

    holder.name.setText(re.getDisciplinetypeName());// 职位
    holder.content.setText(re.getRecruitTitle());
    // Keeps the date part (first ten characters) of the collect date; a shorter string throws
    // StringIndexOutOfBoundsException here.
    holder.time.setText(re.getCollectDate().substring(0, 10));
    // The id is written on every bind, so the stored "infoId" is that of the last row bound;
    // binding rows 0, 1 and 2 leaves row 2's id.
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString("infoId", re.getId());
    editor.commit();
    // Only the row whose position equals selectItem gets the grey front; every other row is reset
    // to transparent, which also clears grey left on recycled rows.
    if (position == selectItem) {
      view.getFrontView().setBackgroundColor(Color.LTGRAY);
    } else {
      view.getFrontView().setBackgroundColor(Color.TRANSPARENT);
    }
    view.getFrontView().setOnClickListener(new View.OnClickListener() {

                                             @Override
                                             public void onClick(View v) {
                                               // Storing the position and then invalidating makes
                                               // every visible row rebind, so the grey highlight
                                               // moves to the tapped row before the popup opens.
                                               setSelectItem(position);
                                               notifyDataSetInvalidated();
                                               settingPopupWindow(re,position);
                                             }
                                           }
    );


    holder.btn_delete.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {

        iClickListener.refreshUI(position);
      }
    });
    return view;
  }

  /**
   * Keeps mOpenedLayouts in step with the rows' swipe state: a row joins the set when it starts
   * opening and leaves it when it starts closing.
   */
  SwipeLayout.SwipeListener mSwipeListener = new SwipeLayout.SwipeListener() {
    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
      mOpenedLayouts.add(layout);
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
      mOpenedLayouts.remove(layout);
    }

    @Override
    public void onClose(SwipeLayout layout) {
      // When one row finishes closing, any rows still recorded as open are closed too.
      closeAllLayout();

    }
  };

  public void closeAllLayout() {
    if (mOpenedLayouts.size() == 0)
      return;
    // Each recorded row is closed and the set is cleared afterwards, so the loop never changes the
    // set it is iterating.
    for (SwipeLayout layout2 : mOpenedLayouts) {
      layout2.close(true, false);
    }
    mOpenedLayouts.clear();
  }

  public void settingPopupWindow(final PositionCollectionBean ret,
      final int position) {

    p = new SettingPopupWindow(mContext, new View.OnClickListener() {

      public void onClick(View v) {
        switch (v.getId()) {
        case R.id.id_system_resume:
          // The entry id, its company id and the memberId from the latest bind are passed as query
          // parameters.
          String url = HttpCofig.SEND_RESUME_URL + "?id="+ ret.getId() + "&companyNo=" + ret.getCompanyInfoId()+"&memberId="+memberId;
          HttpClientServer h = new HttpClientServer(url, mContext, null);
          h.getData(new DataCallBack() {
            @Override
            public void callback(JSONObject jsonObject) {

              if(jsonObject!=null){
                Log.d("TAG", jsonObject.toString());
                try {
                  String result = jsonObject.getString("result");
                  // Each known result code maps to one toast; for example "13" reports a
                  // successful delivery, while a code not listed here only produces the log line.
                  if(result.equals("11")){
                    Toast.makeText(mContext, "您已经申请了该企业相关职位，请撤消后再投递！", Toast.LENGTH_SHORT).show();
                  }else if(result.equals("12")){
                    Toast.makeText(mContext, "您申请的职位已达5次，无法再次投递简历！", Toast.LENGTH_SHORT).show();
                  }else if(result.equals("13")){
                    Toast.makeText(mContext, "投递成功！", Toast.LENGTH_SHORT).show();
                  }else if(result.equals("201")){
                    Toast.makeText(mContext, "您还没有设置最高学历，暂不能投递简历！", Toast.LENGTH_SHORT).show();
                  }else if(result.equals("202")){
                    Toast.makeText(mContext, "您还没有设置第一学历，暂不能投递简历！", Toast.LENGTH_SHORT).show();
                  }else if(result.equals("408")){
                    Toast.makeText(mContext, "您还没有设置第一外语，暂不能投递简历！", Toast.LENGTH_SHORT).show();
                  }else if(result.equals("403")){
                    Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
                  }
                  else if(result.equals("404")){
                    Toast.makeText(mContext, "请先创建一份简历，再申请相应的职位！", Toast.LENGTH_SHORT).show();
                  }
                  else if(result.equals("666")){
                    Toast.makeText(mContext, "您已意向签约不可再次投递简历！", Toast.LENGTH_SHORT).show();
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            }
          });
          // The popup closes as soon as the request is started, without waiting for the server's
          // answer.
          p.dismiss();
          break;
        case R.id.id_system_del:

          // Only the entry's id is sent; whether the row disappears depends on the server's reply.
          String urlD = HttpCofig.POSITION_COLLECT_DEL_URL + "?" + "infoId="+ ret.getId();
          HttpClientServer hD = new HttpClientServer(urlD, mContext, null);
          hD.getData(new DataCallBack() {
            @Override
            public void callback(JSONObject jsonObject) {

              if(jsonObject!=null){
                Log.d("TAG", jsonObject.toString());
                try {
                  // The row is removed only when the server answers result "1": the deleted item
                  // itself, wherever it stands in the list by then.
                  if(jsonObject.getString("result").equals("1")){
                    list.remove(ret);
                    PositionCollectionAdapter.this.notifyDataSetInvalidated();
                    Toast.makeText(mContext, "删除成功！", Toast.LENGTH_SHORT).show();
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            }
          });
          p.dismiss();
          break;
        case R.id.id_take_cancel:
          p.dismiss();
          break;
        }

      }
    });
    // The popup is shown at the bottom of the window containing the anchor layout.
    p.showAtLocation(collection_layout, Gravity.BOTTOM, 0, 0);
    p.update();
  }

  /**
   * -1 matches no position, since positions start at 0, so no row is highlighted until one is
   * tapped.
   */
  private int selectItem = -1;

  public void setSelectItem(int selectItem) {
    this.selectItem = selectItem;
  }
  /**
   * Implemented by the screen that owns the list; refreshUI gets the position of the row whose
   * delete button was tapped.
   */
  public interface Callback {
    void refreshUI(int position);
  }
}

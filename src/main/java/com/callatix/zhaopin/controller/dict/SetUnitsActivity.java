/*
 * Shows a searchable list of employer units. On create it seeds the list with a "不限" entry, builds
 * the views, and starts a background download whose parsed units are appended after that entry.
 * One DictUnitAdapter over that single list feeds both the main list and the list inside a
 * full-screen search popup. Tapping the search label slides the page up by the title bar's height,
 * hides the title bar, and opens the popup with the keyboard. Each dismissal of the popup goes
 * through onDismiss, which restores the title bar and slides the page back, while typing filters
 * the adapter on every change.
 */
package com.callatix.zhaopin.controller.dict;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.DictUnitAdapter;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.model.SetUnitBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetUnitsActivity extends BaseActivity implements View.OnClickListener,
        PopupWindow.OnDismissListener {
    private ListView city_lv;

    private ImageView ivdelete,left_iv;
    private TextView cancelTextView, tv_search;
    private ListView filterListView;
    private View searchView;
    private EditText searchEditText;
    private RelativeLayout titleBarLayout;
    private LinearLayout mainLayout;
    private PopupWindow popupWindow;
    private int statusBarHeight;
    private int moveHeight;
    private View alphaView;
    private DictUnitAdapter ad;

    private SharedPreferences sp;
    private String resumeid;

    private Context mContext;

    /**
     * Backing data for the shared adapter. The adapter is built on this instance, so downloaded
     * units are added to it in place rather than replacing it.
     */
    private List<SetUnitBean> list = new ArrayList<>();
    private List<SetUnitBean> alist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setunits);
        mContext = this;
        sp = getSharedPreferences("config", MODE_PRIVATE);
        resumeid = sp.getString("resumeid", "");

        // 不限
        alist.add(new SetUnitBean("0", "不限", "不限"));
        // The fixed entry goes in first, so it stays at position 0 and downloaded units follow it.
        list.addAll(alist);

        // initcopmment runs before loadData because it creates ad, which onPostExecute later
        // attaches to city_lv and fills.
        initcopmment();
        loadData();

    }

    @Override
    protected void initcopmment() {
        super.initcopmment();
        left_iv = (ImageView) findViewById(R.id.leftiv);
        TextView title_tv = (TextView) findViewById(R.id.centertv);
        title_tv.setText("选择单位");

        city_lv = (ListView) findViewById(R.id.id_city_lv);
        city_lv.setVerticalScrollBarEnabled(false);
        city_lv.setTextFilterEnabled(true);

        left_iv.setOnClickListener(this);
        ad = new DictUnitAdapter(list, mContext);
        searchView = LayoutInflater.from(this).inflate(R.layout.search_edit, null);
        searchEditText = (EditText) searchView.findViewById(R.id.editsearch);
        // 使控件可获得焦点
        searchEditText.setFocusable(true);
        searchEditText.addTextChangedListener(textWatcher);
        cancelTextView = (TextView) searchView.findViewById(R.id.btn_cancle);
        cancelTextView.setOnClickListener(this);
        filterListView = (ListView) searchView.findViewById(R.id.popup_window_lv);
        alphaView = searchView.findViewById(R.id.popup_window_v_alpha);
        alphaView.setOnClickListener(this);
        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);

        // filterListView here and city_lv in onPostExecute get this same adapter instance, so both
        // show the same list.
        filterListView.setAdapter(ad);
        ivdelete = (ImageView) searchView.findViewById(R.id.ivdelete);
        ivdelete.setOnClickListener(this);
        popupWindow = new PopupWindow(searchView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // 设置焦点
        popupWindow.setFocusable(true);
        // 点击外部区域时关闭
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Giving the popup a background drawable is what lets older platform versions dismiss it
        // on outside touches or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(this);
        // 搜索框为空时，隐藏右边的删除键
        if (searchEditText.getText().toString().equals("")) {
            ivdelete.setVisibility(View.GONE);
        } else {
            ivdelete.setVisibility(View.VISIBLE);
        }

    }

    private void getStatusBarHeight() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the window's visible frame is taken as the status bar height and is later the
        // y offset at which the popup is placed.
        statusBarHeight = frame.top;
    }

    /**
     * Measures the title bar on each call, then slides mainLayout up by that height over 300 ms.
     * For example, a 120 px title bar makes moveHeight 120, and the page ends 120 px higher.
     */
    private void showSearchBar() {
        getStatusBarHeight();
        moveHeight = titleBarLayout.getHeight();
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f,
                0.0f, -moveHeight);
        animation.setDuration(300);
        mainLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 因为之前已经向上移动了moveHeight，所以现在应该将其恢复
                TranslateAnimation anim = new TranslateAnimation(0.0f,
                        0.0f, 0.0f, 0.0f);
                mainLayout.setAnimation(anim);
                // 使标题栏不可见
                titleBarLayout.setVisibility(View.GONE);
                // 将标题栏所占据的高度置空
                titleBarLayout.setPadding(0, -moveHeight, 0, 0);
                // 在状态栏高度处显示搜索界面
                popupWindow.showAtLocation(mainLayout, Gravity.CLIP_VERTICAL, 0,
                        statusBarHeight);
                // The keyboard is opened only after the popup is shown, at the end of the slide.
                openKeyboard();

            }
        });
    }

    /**
     * Does nothing when the popup is missing or already closed; a real dismiss triggers onDismiss
     * and so resetUI.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Toggles rather than forces the keyboard, so it opens it only if the keyboard is hidden when
     * the search bar appears. The zero-delay Timer runs the toggle on the timer's own thread, which
     * then ends.
     */
    private void openKeyboard() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 0);
    }

    /**
     * Undoes showSearchBar by restoring the title bar and sliding mainLayout from -moveHeight back
     * to 0 over 300 ms. It reuses moveHeight from the last showSearchBar, so with 120 px the page
     * starts 120 px up and settles in place.
     */
    private void resetUI() {
        // 恢复标题栏，并向下移动moveHeight
        titleBarLayout.setPadding(0, 0, 0, 0);
        titleBarLayout.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f,
                -moveHeight, 0.0f);
        animation.setDuration(300);
        mainLayout.startAnimation(animation);
        // 标题栏偏移量复原
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TranslateAnimation anim = new TranslateAnimation(0.0f,
                        0.0f, 0.0f, 0.0f);
                mainLayout.setAnimation(anim);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        String cityurl = HttpCofig.SET_UNIT_URL;

        new CityAsyncTask().execute(cityurl);

    }

    /**
     * Returns null for null input; otherwise it returns units read from the "companyList" array,
     * each with only id and name set. A missing array gives an empty list, and an error partway
     * returns the units parsed before it, because the list exists before the try block.
     */
    private List<SetUnitBean> parseCartonToJson(String data) {
        List<SetUnitBean> list = null;
        if (data != null) {
            list = new ArrayList<>();
            try {
                JSONObject obj1 = new JSONObject(data);
                JSONArray array = obj1.getJSONArray("companyList");
                for (int n = 0; n < array.length(); n++) {

                    JSONObject obj = array.getJSONObject(n);
                    SetUnitBean info = new SetUnitBean();
                    info.setUnit_id(obj.getString("id"));
                    info.setUnit_name(obj.getString("name"));
                    list.add(info);
                }

                return list;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return list;

    }

    /**
     * Runs on the task's worker thread. It fetches the body with the inherited getJsonForGet and
     * parses it, and any exception during fetching, logging or parsing makes it return null.
     */
    private List<SetUnitBean> getJsonData(String url) {
        try {
            String str = getJsonForGet(url);
            Log.e("得到---", str);
            return parseCartonToJson(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches and parses in doInBackground off the UI thread, then updates the list views in
     * onPostExecute on the UI thread.
     */
    class CityAsyncTask extends AsyncTask<String, Void, List<SetUnitBean>> {


        @Override
        protected List<SetUnitBean> doInBackground(String... params) {
            return getJsonData(params[0]);
        }

        @Override
        protected void onPostExecute(List<SetUnitBean> result) {
            super.onPostExecute(result);
            // With no result the list keeps only the "不限" entry; otherwise units are appended
            // after it, so 2 downloaded units give 3 rows. Either way city_lv receives its adapter
            // only here, so it is empty until the download ends.
            if (result == null || result.size() == 0) {
                city_lv.setAdapter(ad);
                ad.notifyDataSetChanged();
            } else {
                list.addAll(result);
                city_lv.setAdapter(ad);
                ad.notifyDataSetChanged();
            }
        }

    }

    /**
     * Created at construction, before onCreate calls initcopmment, so it already exists when
     * registered on searchEditText. It touches ad and the popup views only when text changes,
     * after setup.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Empty text shows the dimmed overlay, which dismisses the popup when tapped, and
            // hides the results; any text hides the overlay and shows the filtered list.
            ad.getFilter().filter(s);
            if (s.toString().equals("")) {
                alphaView.setVisibility(View.VISIBLE);
                filterListView.setVisibility(View.GONE);
            } else {
                alphaView.setVisibility(View.GONE);
                filterListView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivdelete:
                // Clearing the text fires the watcher, which switches the popup back to the
                // overlay.
                searchEditText.setText("");
                break;
            case R.id.btn_cancle:
                // Cancel also clears the text so the next search starts empty; the dismiss then
                // runs onDismiss.
                searchEditText.setText("");
                city_lv.setVisibility(View.VISIBLE);
                dismissPopupWindow();
                break;
            case R.id.popup_window_v_alpha:
                dismissPopupWindow();
                break;
            case R.id.tv_search:
                showSearchBar();
                break;
            case R.id.leftiv:
                this.finish();
                break;
        }

    }

    @Override
    public void onDismiss() {
        // Runs on each dismissal, whether from cancel, the overlay, an outside touch or the back
        // key, so the title bar comes back in every case.
        resetUI();
    }

}

/*
 * Presents document types for login, but only the resident ID card option is visible: the passport
 * label, its check image and its border are hidden after their texts are set. Choosing the ID
 * card, or pressing back, starts LoginActivity with the ID card label text as the accounttype
 * extra and closes this screen with a slide-and-zoom transition. The passport branch would send
 * the passport label the same way, but without the transition.
 */
package com.callatix.zhaopin.controller.dict;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.controller.user.LoginActivity;

public class SetDocumentType extends BaseActivity implements View.OnClickListener {
    private TextView bodyaccount;
    private TextView passparttv;
    private ImageView image_part;
    private ImageView image_doc;
    private View passpart_border;
    private TextView tv_title;
    private ImageView leftiv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setdocumenttype);
        initcopmment();
    }


    @Override
    protected void initcopmment() {
        super.initcopmment();
        // This local variable shadows the tv_title field, so the field stays null.
        TextView tv_title = (TextView) findViewById(R.id.centertv);
        bodyaccount = (TextView) findViewById(R.id.id_tv_bodyaccount);
        passparttv = (TextView) findViewById(R.id.id_tv_passpart);
        image_part = (ImageView) findViewById(R.id.image_part);
        image_doc = (ImageView) findViewById(R.id.image_doc);
        tv_title.setText("证件类型");
        bodyaccount.setText("居民身份证");
        passparttv.setText("护照");
        // INVISIBLE keeps the space of the hidden passport row in the layout, unlike GONE.
        passparttv.setVisibility(View.INVISIBLE);
        image_part.setVisibility(View.INVISIBLE);
        passpart_border = findViewById(R.id.id_view_passpart_border);
        passpart_border.setVisibility(View.INVISIBLE);
        bodyaccount.setOnClickListener(this);
        passparttv.setOnClickListener(this);
        // The ID card check is always shown, marking it as the only and default choice.
        image_doc.setVisibility(View.VISIBLE);
        leftiv = (ImageView) findViewById(R.id.leftiv);
        leftiv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Shared by the ID card and back branches; the passport branch builds its own intent.
        final Intent it = new Intent(getApplicationContext(),
                LoginActivity.class);
        switch (view.getId()) {
            case R.id.id_tv_bodyaccount:
                image_doc.setVisibility(View.VISIBLE);
                String bodyaccout = bodyaccount.getText().toString();
                // LoginActivity receives the label text itself, so the string set in initcopmment
                // is the value passed on.
                it.putExtra("accounttype", bodyaccout);
                startActivity(it);
                overridePendingTransition(R.anim.ebpay_slide_from_left,R.anim.zoomout);
                finish();
                break;
            case R.id.id_tv_passpart:
                image_part.setVisibility(View.VISIBLE);
                String passpart = passparttv.getText().toString();
                Intent intent = new Intent(getApplicationContext(),
                        LoginActivity.class);
                intent.putExtra("accounttype", passpart);
                startActivity(intent);
                finish();
                break;
            case R.id.leftiv:
                // Back also reports the ID card type, so returning without a tap still gives
                // LoginActivity an accounttype.
                String accoutout = bodyaccount.getText().toString();
                it.putExtra("accounttype", accoutout);
                startActivity(it);
                overridePendingTransition(R.anim.ebpay_slide_from_left,R.anim.zoomout);
                finish();
                break;
        }
    }
}

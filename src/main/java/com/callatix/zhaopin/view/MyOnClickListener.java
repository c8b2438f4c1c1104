/*
 * Abstract click listener that holds a TextView reference for its subclass's onClick to use.
 * ApplicationPopupWindow's constructor takes this type, and the reference can be given at
 * construction or swapped later through the setter.
 */
package com.callatix.zhaopin.view;

import android.view.View;
import android.widget.TextView;

public abstract class MyOnClickListener implements View.OnClickListener {

	public TextView tv_revoke;

	public MyOnClickListener(TextView tv_revoke) {
		super();
		this.tv_revoke = tv_revoke;
	}

	public TextView getTv_revoke() {
		return tv_revoke;
	}

	public void setTv_revoke(TextView tv_revoke) {
		this.tv_revoke = tv_revoke;
	}

	@Override
	public abstract void onClick(View v);

}

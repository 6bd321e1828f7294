/*
 * Shows the bank-card management screen: createView inflates a fixed layout with no listeners or
 * lookups, and initData does nothing, so the class only displays that layout and reports page
 * analytics.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 银行卡管理
 */
public class BankManagerFragment extends BaseFragment {

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_bank_manager, null);
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Each onPageStart here is matched by onPageEnd in onPause under the same simple class
		// name, bracketing the visible period.
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
}

package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.base.BaseFragment;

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
		com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
}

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
	public void f() {
		super.f();
		com.umeng.a.b.a(getClass().getSimpleName());
	}

	@Override
	public void g() {
		super.g();
		com.umeng.a.b.b(getClass().getSimpleName());
	}
}

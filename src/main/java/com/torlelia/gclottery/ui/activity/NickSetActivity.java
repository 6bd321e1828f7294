/*
 * Lets the user type a nickname and send it to the server as a PUT request. initViews sets the
 * layout and finds the back button, save button and input field; initData then attaches this
 * activity as their click listener, so initViews must run first. A tap on back closes the screen,
 * and a tap on save calls submitNickname. The result of the request goes to NickSetCallback, which
 * receives this activity.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.base.BaseActivity;
import com.torlelia.gclottery.util.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NickSetActivity extends BaseActivity implements OnClickListener {
	private ImageView backButton;
	EditText nicknameInput;
	private TextView saveButton;
	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_nickname);
		backButton  = (ImageView) findViewById(R.id.iv_back);
		saveButton = (TextView) findViewById(R.id.titlebar_save);
		nicknameInput = (EditText) findViewById(R.id.et_nickname);
	}

	@Override
	protected void initData() {
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The page name passed here matches the one given to onPageEnd in onPause, so the two
		// calls pair up as one page visit.
		MobclickAgent.onPageStart("NickSetActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NickSetActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_back:
			finish();			
			break;
		case R.id.titlebar_save:
			submitNickname();
			break;
		default:
			break;
		}
	}
	
	private void submitNickname() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The text is trimmed, so "  Tom " is sent as "Tom". Nothing is checked here, so blank
		// input is sent as an empty string.
		params.put("nickname", nicknameInput.getText().toString().trim());
		ApiClient.put(getApplicationContext(), params, ApiUrls.nicknameUrl, new NickSetCallback(this));		
	}
}

/*
 * Screen for entering a new delivery address. BaseActivity calls initViews, which binds the form
 * and click listeners, then initData, which sets the title. Saving reads the four text fields and
 * the default checkbox, rejects the first empty field with a toast, and otherwise posts the values
 * to locationsQueryUrl while a loading dialog is shown; SaveLocationCallback receives both the
 * activity and that dialog.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.base.BaseActivity;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AddLocationActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText nameInput;
	private EditText mobileInput;
	private EditText areaInput;
	private EditText detailInput;
	private CheckBox defaultCheckBox;
	private TextView cancelButton;
	private TextView saveButton;
	private TextView titleText;
	private ImageView backButton;
	private ImageView titleImage;
	/**
	 * Trimmed copies of the inputs, filled by saveLocation each time Save is pressed.
	 */
	private String name;
	private String mobile;
	private String area;
	private String detail;
	private int isDefault;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_addlocation);
		titleText = (TextView) this.findViewById(R.id.titlebar_content);
		nameInput = (EditText) this.findViewById(R.id.et_addlocation_name);
		mobileInput = (EditText) this.findViewById(R.id.et_addlocation_mobile);
		areaInput = (EditText) this.findViewById(R.id.et_addlocation_area);
		detailInput = (EditText) this.findViewById(R.id.et_addlocation_detail);
		defaultCheckBox = (CheckBox) this.findViewById(R.id.cb_addlocation_flag);
		cancelButton = (TextView) this.findViewById(R.id.tv_addlocation_cancel);
		saveButton = (TextView) this.findViewById(R.id.tv_addlocation_save);
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		titleImage = (ImageView) this.findViewById(R.id.titlebar_img);
		titleImage.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleText.setText("添加地址");
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_addlocation_cancel:
			this.finish();
			break;
		case R.id.tv_addlocation_save:
			saveLocation();
			break;
		case R.id.iv_back:
			this.onBackPressed();
			break;		     	
		default:
			break;
		}
	}

	private void saveLocation() {
		name = nameInput.getText().toString().trim();
		mobile = mobileInput.getText().toString().trim();
		area = areaInput.getText().toString().trim();
		detail = detailInput.getText().toString().trim();
		// Checked becomes 1 and unchecked 2; AddrManagerActivity shows the default flag only for
		// 1.
		isDefault = defaultCheckBox.isChecked() ? 1 : 2;

		// Fields are checked in the order name, mobile, area, detail, and only the first empty one
		// is reported; trim makes whitespace-only input count as empty.
		if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
			ToastUtil.showShortToast(getApplicationContext(), "姓名不能为空");
		} else if (TextUtils.isEmpty(mobileInput.getText().toString().trim())) {
			ToastUtil.showShortToast(getApplicationContext(), "联系电话不能为空");
		} else if (TextUtils.isEmpty(areaInput.getText().toString().trim())) {
			ToastUtil.showShortToast(getApplicationContext(), "所在地区不能为空");
		} else if (TextUtils.isEmpty(detailInput.getText().toString().trim())) {
			ToastUtil.showShortToast(getApplicationContext(), "街道不能为空");
		}else {
			// isDefault goes in as an Integer, the other four values as Strings.
			Map<String, Object> parms = new HashMap<String, Object>();
			parms.put("name", name);
			parms.put("mobile", mobile);
			parms.put("area", area);
			parms.put("detail", detail);
			parms.put("isDefault", isDefault);
			// The dialog is shown before the request starts and is handed to the callback along
			// with this activity.
			Dialog loadingDialog = LoadingDialog
					.createLoadingDialog(AddLocationActivity.this);
			loadingDialog.setTitle("正在保存...");
			loadingDialog.show();
			ApiClient.post(getApplicationContext(), parms, ApiUrls.locationsQueryUrl,
					new SaveLocationCallback(this, loadingDialog));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// BaseActivity.onResume has already started the page "SplashScreen" and called
		// MobclickAgent.onResume, so both run again here under this page name.
		MobclickAgent.onPageStart("AddLocationActivity"); // 统计屏幕
		MobclickAgent.onResume(this); // 友盟统计
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AddLocationActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// The back arrow also lands here through onClick, so it and the system back key share this
		// path.
		super.onBackPressed();
		finish();
	}


}

/*
 * Shows one saved address, taken from the launching intent, in editable fields and lets the user
 * save changes or delete it. Saving first checks that all four text fields are non-blank after
 * trimming. It then sends a PUT with the trimmed texts, the address id and a 1/2 default flag.
 * Deleting sends the id to the detail URL. Each request shows a loading dialog and hands that
 * dialog to its callback together with this activity. Page events go to MobclickAgent on resume
 * and pause.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;
import android.content.Intent;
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

/**
 * 地址详情页
 *
 */
public class ShowLocationActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameInput, mobileInput, areaInput, detailInput;
    private CheckBox defaultCheckBox;
    private ImageView titleImage, backButton;
    private TextView saveButton, deleteButton, titleView;
    private String name ,area ,detail,mobile ;
    /**
     * isDefault uses 1 for the default address and 2 otherwise, the same coding saveLocation
     * sends. addressId names the record for both update and delete.
     */
    private int isDefault, addressId;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_showlocation);
        titleView = (TextView) findViewById(R.id.titlebar_content);
        nameInput = (EditText) findViewById(R.id.et_addlocation_name);
        mobileInput = (EditText) findViewById(R.id.et_addlocation_mobile);
        areaInput = (EditText) findViewById(R.id.et_addlocation_area);
        detailInput = (EditText) findViewById(R.id.et_addlocation_detail);
        defaultCheckBox = (CheckBox) findViewById(R.id.cb_addlocation_flag);
        deleteButton = (TextView) findViewById(R.id.tv_addlocation_delete);
        saveButton = (TextView) findViewById(R.id.tv_addlocation_save);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleImage = (ImageView) findViewById(R.id.titlebar_img);
        titleImage.setVisibility(View.VISIBLE);
        // All three buttons share this activity's onClick, which switches on the view id.
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }
    @Override
    protected void initData() {
    	Intent intent = getIntent();
		if(intent != null){
			name = intent.getStringExtra("name");
			area = intent.getStringExtra("area");
			detail = intent.getStringExtra("detail");
			// A missing isDefault extra falls back to 2, which leaves the checkbox unchecked. A
			// missing id falls back to 0.
			isDefault = intent.getIntExtra("isDefault", 2);
			// The mobile number is read from the "moblie" key, so the sender must put it under
			// that exact key or the field stays empty.
			mobile = intent.getStringExtra("moblie");
			addressId = intent.getIntExtra("id", 0);
			nameInput.setText(name);
			mobileInput.setText(mobile);
			areaInput.setText(area);
			detailInput.setText(detail);
			// Only 1 checks the box; the fallback 2 and any other value leave it unchecked.
			defaultCheckBox.setChecked(isDefault == 1);
		}
		// Set outside the null check, so the title appears even when there is no intent.
		titleView.setText("地址管理");
    }
        
    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShowLocationActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShowLocationActivity");
		MobclickAgent.onPause(this);
	}

	@Override
    public void onClick(View v) {
        // Clicks on views with any other id do nothing.
        switch (v.getId()) {
        case R.id.tv_addlocation_save:
            saveLocation();
            break;
        case R.id.iv_back:
            onBackPressed();
            break;
        case R.id.tv_addlocation_delete:
            deleteLocation();
            break;
        }
    }

    private void deleteLocation() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("id", addressId);
        Dialog dialog = LoadingDialog.createLoadingDialog(this);
        dialog.setTitle("正在删除...");
        dialog.show();
        // The id goes both into params and onto the end of locationDetailUrl; for example, id 7
        // gives locationDetailUrl + "7".
        ApiClient.delete(getApplicationContext(), params, ApiUrls.locationDetailUrl+addressId, new DeleteLocationCallback(this, dialog));
    }
    private void saveLocation() {
        // Each field is trimmed before the check, so input of only spaces counts as empty. The
        // first empty field, in the order name, mobile, area, detail, stops the save with its own
        // toast, and no request is sent.
        if(TextUtils.isEmpty(nameInput.getText().toString().trim())){
            ToastUtil.showShortToast(getApplicationContext(),"姓名不能为空");
            return;
        }
        if(TextUtils.isEmpty(mobileInput.getText().toString().trim())){
            ToastUtil.showShortToast(getApplicationContext(), "联系电话不能为空");
            return;
        }
        if(TextUtils.isEmpty(areaInput.getText().toString().trim())){
            ToastUtil.showShortToast(getApplicationContext(), "所在地区不能为空");
            return;
        }
        if(TextUtils.isEmpty(detailInput.getText().toString().trim())){
            ToastUtil.showShortToast(getApplicationContext(), "街道不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        // The values sent are the current trimmed texts, not those loaded from the intent;
        // addressId selects the record to update.
        params.put("id", addressId);
        params.put("name", nameInput.getText().toString().trim());
        params.put("mobile", mobileInput.getText().toString().trim());
        params.put("area", areaInput.getText().toString().trim());
        params.put("detail", detailInput.getText().toString().trim());
        // A checked box sends 1 and an unchecked one 2, matching the coding read in initData.
        params.put("isDefault", defaultCheckBox.isChecked() ? 1 : 2);
        Dialog dialog = LoadingDialog.createLoadingDialog(this);
        dialog.setTitle("正在保存...");
        dialog.show();
        // Unlike the delete call, here the id travels only in params and not in the URL path.
        ApiClient.put(getApplicationContext(), params, ApiUrls.locationsQueryUrl, new UpdateLocationCallback(this, dialog));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() after super's Back handling makes sure the activity closes.
        this.finish();
    }
}

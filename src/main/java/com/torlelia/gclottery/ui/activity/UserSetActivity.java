/*
 * Hosts the personal-settings screen. On create it registers with BaseApplication, finds the title
 * and back views, then puts a new UserSettingsFragment into the content layout and sets the title
 * and back listener. settingsFragment is kept so that a nickname result can be written into the
 * fragment's usernameText, and it is cleared when Back is pressed. Resume and pause are reported
 * to MobclickAgent.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.ui.user.UserSettingsFragment;
import com.umeng.analytics.MobclickAgent;

public class UserSetActivity extends FragmentActivity {
    private UserSettingsFragment settingsFragment;
    private ImageView backButton;
    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_user_set);
        // initViews must run before showSettingsFragment, which uses titleView and backButton and
        // would throw a NullPointerException without them.
        initViews();
    	showSettingsFragment();
    }
    private void initViews(){
    	titleView = (TextView) findViewById(R.id.titlebar_content);
    	backButton = (ImageView) findViewById(R.id.iv_back);
    }
    private void showSettingsFragment(){
    	settingsFragment = new UserSettingsFragment();
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.ll_userset_content, settingsFragment, "UserSet")
            .commit();
        titleView.setText("个人设置");
        backButton.setOnClickListener(new UserSetBackClickListener(this));
    }    
    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK updates the nickname. The fragment's usernameText is
        // written directly, so that view must already exist when the result arrives.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            settingsFragment.usernameText.setText(data.getStringExtra("nickname"));
        }
    }  
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The field is dropped before finishing, so the activity no longer holds the fragment.
        settingsFragment = null;
        this.finish();
    }
}

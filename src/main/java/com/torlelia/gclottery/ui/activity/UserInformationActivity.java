/*
 * Shows the user's identity-information screen and picks its content from the "auth" boolean
 * extra. An unauthorized user gets an input fragment with its own title. An authorized user gets a
 * display fragment, a different title and a hidden input layout. The activity registers itself
 * with BaseApplication on create, wires the back button to UserInfoBackClickListener, and reports
 * resume and pause to MobclickAgent.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.ui.user.UserInfoDisplayFragment;
import com.torlelia.gclottery.ui.user.UserInfoInputFragment;
import com.umeng.analytics.MobclickAgent;

public class UserInformationActivity extends FragmentActivity {
    /**
     * Stays false only if getIntent() returns null; a missing "auth" extra reads as true.
     */
    private boolean authorized;
    private TextView titleView; 
    private LinearLayout inputLayout,contentLayout;
    private ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_user_information);
        Intent intent = getIntent();        
        if(intent != null){
            authorized = intent.getBooleanExtra("auth", true);
        }
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.titlebar_content);
        inputLayout = (LinearLayout) findViewById(R.id.ll_userinfo_input);
        contentLayout = (LinearLayout) findViewById(R.id.ll_userinfor_content);
        backButton.setOnClickListener(new UserInfoBackClickListener(this));
        if(!authorized){  //未认证
            UserInfoInputFragment inputFragment = new UserInfoInputFragment();
            // Both branches use replace on ll_userinfor_content, so only one fragment sits in the
            // container. The tags UserInfor1 and UserInfor2 tell them apart for findFragmentByTag.
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_userinfor_content, inputFragment, "UserInfor1")
                .commit();
            titleView.setText("添加身份信息");
        } else {   //已认证
            // Hidden only for authorized users; in the other branch inputLayout keeps the
            // visibility set in the layout.
            inputLayout.setVisibility(View.GONE);
            UserInfoDisplayFragment displayFragment = new UserInfoDisplayFragment();
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_userinfor_content, displayFragment, "UserInfor2")
                .commit();
            titleView.setText("身份信息");
        }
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
    public void onBackPressed() {
        super.onBackPressed();
        // finish() after super's Back handling makes sure the activity closes.
        this.finish();
    }
}

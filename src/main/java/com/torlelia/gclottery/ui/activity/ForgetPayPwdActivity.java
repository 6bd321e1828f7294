/*
 * Hosts the forgotten-payment-password flow, starting with a ForgetPayPwdFragment that is itself
 * pushed onto the back stack. The back icon and the Back key both go to goBack. goBack finishes
 * the activity when currentFragment is a ForgetPayPwdFragment and otherwise pops one back-stack
 * entry. currentFragment is public and never assigned in this class, so whatever step is showing
 * has to set it for goBack to choose correctly.
 */
package com.torlelia.gclottery.ui.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.base.BaseActivity;
import com.torlelia.gclottery.ui.user.ForgetPayPwdFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记支付密码
 */
public class ForgetPayPwdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout contentLayout;
    /**
     * goBack reads this field, and while it is null, goBack pops the back stack instead of
     * finishing.
     */
    public Fragment currentFragment;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_forgetpwd);
        titleText = (TextView) findViewById(R.id.titlebar_content);
        backButton = (ImageView) findViewById(R.id.iv_back);
        contentLayout = (LinearLayout) findViewById(R.id.ll_forgetpaypwd_content);

        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleText.setText("");
        ForgetPayPwdFragment forgetPayPwdFragment=new ForgetPayPwdFragment();
        // Adding the first step to the back stack means popping it would leave the container
        // empty, and goBack avoids that by finishing while this fragment is current.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_forgetpaypwd_content, forgetPayPwdFragment, "ForgetPayPwdFragment1")
                .addToBackStack(null).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ForgetPayPwdActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetPayPwdActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the Back key here (returning true) keeps onBackPressed from running for it, so
        // goBack alone decides between popping and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void goBack() {
        if (currentFragment instanceof ForgetPayPwdFragment) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        // finish() after the default handling closes the screen whatever the default did.
        super.onBackPressed();
        finish();
    }
}

package com.torlelia.gclottery.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.user.LoginFragment;
import com.torlelia.gclottery.ui.user.UserCenterFragment;
import com.torlelia.gclottery.util.PrefsUtil;

/**
 * Swaps the content fragment for the checked tab and sets the title bar to match.
 */
class HomeTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final HomeActivity activity;
    // RadioGroup.check() reports the same id twice; replacing the fragment that is already in place
    // would detach it, so a repeated id is skipped.
    private int lastCheckedId = -1;

    HomeTabCheckedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String token;
        String mobile;
        if (checkedId == lastCheckedId)
            return;
        lastCheckedId = checkedId;
        // Ids without a case change nothing.
        switch (checkedId) {
        case R.id.rb_scan_center:
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, activity.scanFragment, "ScanIndiana").commit();
            activity.titleBar.setVisibility(View.GONE);
            break;
        case R.id.rb_notice_center:
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, activity.noticeCenterFragment, "NoticeCenter").commit();
            activity.titleText.setText("开奖公告");
            activity.titleBar.setVisibility(View.VISIBLE);
            break;
        case R.id.rb_user_center:
            token = PrefsUtil.getStringFromFile(activity, "token", "");
            mobile = PrefsUtil.getStringFromFile(activity, "id", "");
            // The login fragment is shown if token or id is empty. A new LoginFragment is created
            // each time.
            if ("".equals(token) || "".equals(mobile)) {
                activity.loginFragment = new LoginFragment();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, activity.loginFragment, "Login").commit();
                activity.titleBar.setVisibility(View.VISIBLE);
                activity.titleText.setText("登录");
            } else {
                // Reuse order: the cached field first, then whatever findFragmentByTag("UserCenter") returns, and
                // only after that a new instance.
                if (activity.userCenterFragment == null) {
                    UserCenterFragment userCenterFragment = (UserCenterFragment) activity.getSupportFragmentManager().findFragmentByTag("UserCenter");
                    if (userCenterFragment == null) {
                        activity.userCenterFragment = new UserCenterFragment();
                    } else {
                        activity.userCenterFragment = (UserCenterFragment) activity.getSupportFragmentManager().findFragmentByTag("UserCenter");
                    }
                }
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, activity.userCenterFragment, "UserCenter").commit();
                activity.titleBar.setVisibility(View.GONE);
            }
        }
    }
}

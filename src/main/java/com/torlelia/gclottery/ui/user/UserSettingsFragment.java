/*
 * Settings screen with nickname, reset-password and exit rows. initData gives each row its click
 * listener and shows the nickname from the host activity's starting intent. Exit goes through
 * ExitClickListener and then ExitCallback, which call logout. logout blanks the cached session
 * values, broadcasts an action and finishes the host activity.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;

public class UserSettingsFragment extends BaseFragment {
    public TextView usernameText;
    private RelativeLayout resetPwdRow;
    private RelativeLayout exitRow;
    private RelativeLayout nicknameRow;

    public UserSettingsFragment() {
       
        super();
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        this.rootView = inflater.inflate(R.layout.fragment_user_set, null);
        this.exitRow = (RelativeLayout)this.rootView.findViewById(R.id.rl_user_exit);
        this.resetPwdRow = (RelativeLayout)this.rootView.findViewById(R.id.rl_reset_pwd);         
        this.nicknameRow = (RelativeLayout)this.rootView.findViewById(R.id.rl_setnickname);
        this.usernameText = (TextView)this.rootView.findViewById(R.id.tv_username);
        return this.rootView;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Nickname changes return through the host activity's onActivityResult, because
        // NickSetClickListener starts the screen from the activity.
        this.nicknameRow.setOnClickListener(new NickSetClickListener(this));
        this.resetPwdRow.setOnClickListener(new ResetPwdClickListener(this));
        this.exitRow.setOnClickListener(new ExitClickListener(this));
        Intent intent = this.getActivity().getIntent();
        if(intent != null) {
            // A missing nickname extra gives null, which leaves the text view empty.
            this.usernameText.setText(intent.getStringExtra("nickname"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * Each key is overwritten with an empty string rather than removed. Readers such as
     * UserInfoDisplayFragment then get an empty value, which Gson turns into a null user.
     */
    final void logout() {
        PrefsUtil.putStringInFile(this.getActivity(), "token", "");
        PrefsUtil.putStringInFile(this.getActivity(), "password", "");
        PrefsUtil.putStringInFile(this.getActivity(), "order", "");
        PrefsUtil.putStringInFile(this.getActivity(), "user", "");
        PrefsUtil.putStringInFile(this.getActivity(), "info", "");
        PrefsUtil.putStringInFile(this.getActivity(), "sign", "");
        // The broadcast, whose action string is "ScanIndianaFragment", goes out before finish,
        // while the activity is still running.
        this.getActivity().sendBroadcast(new Intent("ScanIndianaFragment"));
        this.getActivity().finish();
    }
}

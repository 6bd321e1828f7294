/*
 * Shows the verified real name and a masked ID number, read from the user JSON cached in
 * preferences under "user". UserInfoRequestCallback writes that cache and logout blanks it.
 * createView inflates the layout and binds the two text views, then initData parses the cache with
 * Gson and fills them. Analytics page events bracket each resume and pause.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.User;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;

public class UserInfoDisplayFragment extends BaseFragment {
    private TextView nameText;
    private TextView codeText;

    public UserInfoDisplayFragment() {
       
        super();
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        this.rootView = inflater.inflate(R.layout.fragment_user_information2, null);
        this.nameText = (TextView)this.rootView.findViewById(R.id.tv_userinfo_name);
        this.codeText = (TextView)this.rootView.findViewById(R.id.tv_userinfo_code);
        return this.rootView;
    }

    @Override
    protected void initData(Bundle bundle) {
        User user = new Gson().fromJson(PrefsUtil.getStringFromFile(this.getActivity(), "user", ""), User.class);
        // Nothing is cached (never loaded, or cleared at logout): the views keep their defaults.
        if(user == null) {
            return;
        }
        // The name is optional, but the masking below reads the ID without a null check and needs
        // at least four characters. For an 18-character ID ABCDEFGHIJKLMNOPQR the view shows ABC,
        // then eleven asterisks, then OPQR. The asterisk count stays at eleven whatever the ID's
        // length.
        if(user.getRealName() != null) {
            this.nameText.setText(user.getRealName());
        }

        // Show only the first 3 and last 4 characters of the ID card number
        this.codeText.setText(user.getIdCard().substring(0, 3) + "***********"
                + user.getIdCard().substring(user.getIdCard().length() - 4));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page key is the simple class name, so renaming the class changes the page reported
        // to analytics.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}

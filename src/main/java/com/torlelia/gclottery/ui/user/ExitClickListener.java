/*
 * When the exit row is tapped, posts a JSON logout request with an empty parameter map.
 * ExitCallback then decides from the outcome whether to clear the session.
 */
package com.torlelia.gclottery.ui.user;

import android.view.View;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ApiUrls;

import java.util.HashMap;

class ExitClickListener implements View.OnClickListener {
    final UserSettingsFragment owner;

    ExitClickListener(UserSettingsFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        ApiClient.postJson(new HashMap(), ApiUrls.logoutUrl, new ExitCallback(this));
    }
}

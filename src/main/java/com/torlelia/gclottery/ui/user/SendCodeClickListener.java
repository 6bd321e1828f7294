/*
 * Handles the send-code tap on the find-password screen. Once the fragment accepts the phone
 * number, it prepares a fresh countdown timer and sends a GET to the mobile-check URL with the
 * number appended. FindPwdPhoneCheckCallback receives this listener so it can reach the timer.
 */
package com.torlelia.gclottery.ui.user;

import android.view.View;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ApiUrls;

class SendCodeClickListener implements View.OnClickListener {
    FindPasswordFragment.FindPasswordCountDownTimer countDownTimer;
    final FindPasswordFragment owner;

    SendCodeClickListener(FindPasswordFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if(this.owner.validatePhone()) {
            // 60000 ms in 1000 ms steps gives 60 ticks. Each click replaces the timer, and only
            // FindPwdPhoneCheckCallback starts it.
            this.countDownTimer = this.owner.new FindPasswordCountDownTimer(60000, 1000);
            StringBuilder url = new StringBuilder();
            // The phone text is appended raw, without trimming, unlike the trimmed copy that
            // VerifyCallback keeps.
            url.append(ApiUrls.registerMobileUrl).append(this.owner.phoneInput.getText().toString());
            ApiClient.get(this.owner.getActivity(), url.toString(), new FindPwdPhoneCheckCallback(this));
        }
    }
}

/*
 * Checks the phone through the fragment, then requires a non-empty trimmed code. Only then does it
 * post mobile and smsCode to the SMS check URL, with VerifyCallback handling the reply.
 */
package com.torlelia.gclottery.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class VerifyClickListener implements View.OnClickListener {
    final FindPasswordFragment owner;

    VerifyClickListener(FindPasswordFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if(this.owner.validatePhone()) {
            // A failed phone check stops here with no code check. The fragment's validatePhone
            // decides what the user sees.
            if(TextUtils.isEmpty(this.owner.codeInput.getText().toString().trim())) {
                ToastUtil.showShortToast(this.owner.getActivity(), "验证码您是不是忘输入了呀");
            }
            else {
                Map<String, Object> params = new HashMap<>();
                // The mobile value is sent untrimmed while the code is trimmed. VerifyCallback
                // captures its own trimmed phone when constructed.
                params.put("mobile", this.owner.phoneInput.getText().toString());
                params.put("smsCode", this.owner.codeInput.getText().toString().trim());
                ApiClient.post(this.owner.getActivity(), params, ApiUrls.smsCheckUrl, new VerifyCallback(this));
            }
        }
    }
}

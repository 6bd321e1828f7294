/*
 * Validates the identity form when submit is tapped. Once every check passes, it shows a
 * confirmation alert whose confirm handler calls the fragment's submitInfo.
 */
package com.torlelia.gclottery.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.util.ValidationUtil;
import com.torlelia.gclottery.view.alertview.AlertView;

class SubmitClickListener implements View.OnClickListener {
    final UserInfoInputFragment owner;

    SubmitClickListener(UserInfoInputFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // The checks run in a fixed order: name empty, name not Chinese-only, ID empty, ID format
        // invalid, agreement not ticked. The first failure shows its toast and stops the rest. For
        // example, a blank name with the box unticked reports only the name.
        if(TextUtils.isEmpty(this.owner.nameEdit.getText().toString().trim())) {
            ToastUtil.showCustomToast(this.owner.getActivity(), "姓名为空");
        }
        else if(!ValidationUtil.isChineseOnly(this.owner.nameEdit.getText().toString().trim())) {
            ToastUtil.showCustomToast(this.owner.getActivity(), "目前只支持中文");
        }
        else if(TextUtils.isEmpty(this.owner.codeEdit.getText().toString().trim())) {
            ToastUtil.showCustomToast(this.owner.getActivity(), "身份证号码为空");
        }
        else if(!ValidationUtil.isIdCard(this.owner.codeEdit.getText().toString().trim())) {
            ToastUtil.showCustomToast(this.owner.getActivity(), "身份证号不合法");
        }
        else if(!this.owner.agreementCheck.isChecked()) {
            ToastUtil.showCustomToast(this.owner.getActivity(), "请勾选用户协议");
        }
        else {
            // The alert is built on the fragment's context field and has both a cancel-style label
            // and a confirm button. SubmitConfirmAlertListener acts on every position except -1.
            // SubmitDismissListener is attached for when the alert closes.
            new AlertView("温馨提示", "请仔细核对身份信息", "检查一下", new String[]{"确定提交"}, null, this.owner.context, AlertView.Style.Alert, new SubmitConfirmAlertListener(this)).setOnDismissListener(new SubmitDismissListener(this)).show();
        }
    }
}

/*
 * Collects a real name and an ID card number for identity verification. initData connects both
 * text watchers and the agreement checkbox to updateSubmitState, which keeps the next button's
 * look and clickability in step with the form. The button's SubmitClickListener validates the
 * fields and, after alert confirmation, calls submitInfo. submitInfo posts the data and
 * SubmitInfoCallback reports the result. The package-private fields are read directly by those
 * helper classes.
 */
package com.torlelia.gclottery.ui.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UserInfoInputFragment extends BaseFragment {
    private Button nextButton;
    EditText nameEdit;
    EditText codeEdit;
    /**
     * A new dialog is created on each submitInfo call, and SubmitInfoCallback dismisses whichever
     * instance is current.
     */
    ProgressDialog progressDialog;
    CheckBox agreementCheck;

    public UserInfoInputFragment() {
       
        super();
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        this.rootView = inflater.inflate(R.layout.fragment_user_information1, null);
        this.nameEdit = (EditText)this.rootView.findViewById(R.id.et_userinfoname);
        this.codeEdit = (EditText)this.rootView.findViewById(R.id.et_userinfocode);
        this.nextButton = (Button)this.rootView.findViewById(R.id.btn_userinfor_next);
        this.agreementCheck = (CheckBox)this.rootView.findViewById(R.id.cb_agreement);
        return this.rootView;
    }

    /**
     * Relies on the views bound in createView. Every listener attached here holds this fragment
     * and calls back into it.
     */
    @Override
    protected void initData(Bundle bundle) {
        this.nameEdit.addTextChangedListener(new NameTextWatcher(this));
        this.codeEdit.addTextChangedListener(new CodeTextWatcher(this));
        this.agreementCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));
        this.nextButton.setOnClickListener(new SubmitClickListener(this));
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
     * Shows a non-cancelable spinner dialog, then posts the name and ID.
     * SubmitInfoCallback dismisses the dialog on 200, on 500 and on network failure.
     */
    final void submitInfo() {
        this.progressDialog = new ProgressDialog(this.getActivity());
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage("提交中...");
        // Not cancelable, so the back key cannot close it. Only SubmitInfoCallback dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        Map<String, Object> params = new HashMap<>();
        // The name is only trimmed.
        params.put("realName", this.nameEdit.getText().toString().trim());
        // The ID is trimmed and upper-cased, so a trailing lowercase x is sent as X. For example,
        // "...123x " becomes "...123X".
        params.put("idCard", this.codeEdit.getText().toString().trim().toUpperCase());
        ApiClient.post(this.getActivity(), params, ApiUrls.authenticationUrl, new SubmitInfoCallback(this));
    }

    /**
     * Enables the button only when the trimmed name and the trimmed ID are both non-empty and the
     * agreement is ticked. For example, name "A", ID " " and a ticked box stays disabled because
     * the ID trims to empty. Every disabled branch sets the same grey drawable and turns clicking
     * off.
     */
    final void updateSubmitState() {
        if(TextUtils.isEmpty(this.nameEdit.getText().toString().trim())) {
            this.nextButton.setBackgroundResource(R.drawable.btnn_unclick);
            this.nextButton.setClickable(false);
        }
        else if(TextUtils.isEmpty(this.codeEdit.getText().toString().trim())) {
            this.nextButton.setBackgroundResource(R.drawable.btnn_unclick);
            this.nextButton.setClickable(false);
        }
        else if(this.agreementCheck.isChecked()) {
            this.nextButton.setClickable(true);
            this.nextButton.setBackgroundResource(R.drawable.btn_selector);
        }
        else {
            this.nextButton.setBackgroundResource(R.drawable.btnn_unclick);
            this.nextButton.setClickable(false);
        }
    }
}

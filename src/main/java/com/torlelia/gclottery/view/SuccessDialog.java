/*
 * A dialog that shows a given amount, with continue and share buttons. A single
 * SuccessClickListener serves both buttons and forwards each click to the SuccessDialogListener
 * given to the constructor.
 */
package com.torlelia.gclottery.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlelia.gclottery.R;

public class SuccessDialog extends Dialog {

    /**
     * Package-visible for SuccessClickListener. It must be non-null, since clicks call it
     * directly.
     */
    SuccessDialogListener listener;
    /**
     * Shown once onCreate runs; an amount of 50 puts 50 between the text's prefix and its currency
     * suffix.
     */
    private int amount;

    private View.OnClickListener clickListener = new SuccessClickListener(this);

    public SuccessDialog(Context context, int amount, int theme, SuccessDialogListener successDialogListener) {
        super(context, theme);
        this.listener = successDialogListener;
        this.amount = amount;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        Button continueButton = (Button) this.findViewById(R.id.btn_continue);
        Button shareButton = (Button) this.findViewById(R.id.btn_share);
        TextView text = (TextView) this.findViewById(R.id.tv_number);
        text.setText("赢得"+amount + "牛币");
        continueButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
    }

    public interface SuccessDialogListener {
        void onContinue();
        void onShare();
    }
}

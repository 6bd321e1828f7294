/*
 * A dialog with retry and share buttons. A single FailedClickListener serves both buttons and
 * forwards each click to the FailedDialogListener given to the constructor.
 */
package com.torlelia.gclottery.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torlelia.gclottery.R;

public class FailedDialog extends Dialog {

    /**
     * Package-visible so that FailedClickListener can reach it. It must be non-null, since clicks
     * call it without a check.
     */
    FailedDialogListener listener;

    private View.OnClickListener clickListener = new FailedClickListener(this);

    public FailedDialog(Context context, int theme, FailedDialogListener failedDialogListener) {
        super(context, theme);
        this.listener = failedDialogListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed);
        Button reButton = (Button) this.findViewById(R.id.btn_game_agin);
        Button shareButton = (Button) this.findViewById(R.id.btn_share);
        reButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
    }

    public interface FailedDialogListener {
        void onRetry();
        void onShare();
    }

}

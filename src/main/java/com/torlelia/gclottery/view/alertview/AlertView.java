/*
 * Builds an Android Dialog in code: a vertical LinearLayout with an optional bold title, an
 * optional message and a row of equal-width buttons. A button click calls the item listener with
 * that button's fixed position and then dismisses the dialog, which fires the dismiss listener.
 * When cancelling is allowed, back or an outside tap fires the cancel listener and then dismissal.
 * The setters return this so that calls can chain before show().
 */
package com.torlelia.gclottery.view.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and a row of buttons: the cancel button (position -1) first,
 * then the destructive buttons and the other buttons, numbered from 0. A click reports the
 * position to the item listener and dismisses the alert. It cannot be cancelled by back or a tap
 * outside unless setCancelable(true).
 */
public class AlertView {

    public enum Style {
        Alert
    }

    private final Dialog dialog;
    private final AlertItemListener itemListener;
    /**
     * Set after construction. The dialog's own listeners read these fields when they fire, so
     * setting them at any time before dismissal takes effect.
     */
    private AlertDismissListener dismissListener;
    private AlertDismissListener cancelListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, AlertItemListener itemListener) {
        this.itemListener = itemListener;
        dialog = new Dialog(context);
        // Reassigned to the dialog's context so the views are created with the dialog's theme.
        context = dialog.getContext();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // 16 dp in pixels, truncated. At density 2.0 it is 32, and the bottom padding is half
        // that, 16.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        if (msg != null) {
            TextView msgView = new TextView(context);
            msgView.setText(msg);
            msgView.setGravity(Gravity.CENTER);
            msgView.setPadding(0, padding, 0, padding);
            root.addView(msgView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (cancel != null) {
            // The cancel button is added first, so it sits at the left end of the row and reports
            // -1.
            addButton(buttons, cancel, -1);
        }
        // One counter runs across both arrays. With two destructive buttons and one other button,
        // the positions are 0, 1 and 2.
        int position = 0;
        if (destructive != null) {
            for (String text : destructive) {
                addButton(buttons, text, position++);
            }
        }
        if (others != null) {
            for (String text : others) {
                addButton(buttons, text, position++);
            }
        }
        root.addView(buttons);
        dialog.setContentView(root);
        // Registered once here. The wrappers check the fields when they fire, so a listener that
        // was never set is simply skipped.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(AlertView.this);
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (cancelListener != null) {
                    cancelListener.onDismiss(AlertView.this);
                }
            }
        });
    }

    /**
     * position is final so that each click listener captures the value for its own button.
     */
    private void addButton(LinearLayout buttons, String text, final int position) {
        Button button = new Button(buttons.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(AlertView.this, position);
                }
                // Dismissal comes after the callback, so the item listener runs while the alert is
                // still showing; the dismiss listener then fires as well.
                dialog.dismiss();
            }
        });
        // Width 0 with weight 1 gives every button an equal share of the row.
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * true lets back or a tap outside cancel the alert.
     */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        // Both settings change together, so back and outside taps are either both allowed or both
        // blocked.
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(AlertDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public AlertView setOnCancelListener(AlertDismissListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}

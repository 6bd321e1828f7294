/*
 * Collects a six-digit numeric password. A 1 px EditText with transparent text and no cursor holds
 * the real digits. Its TextWatcher redraws all six cells from the current length after every edit,
 * then calls onPasswordChange each time and onPasswordComplete when the length reaches six.
 * Clicking the row moves focus to that EditText and asks the input method to show. getPassWord and
 * clearPassword act on the same EditText, so clearing also blanks every cell and reports an empty
 * change.
 */
package com.torlelia.gclottery.view.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six cells for a six-digit password. The digits go into a narrow EditText (number input, at
 * most 6) at the end of the row; each typed digit shows as a dot in its cell. Tapping the row
 * focuses the input and opens the keyboard.
 */
public class GridPasswordView extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;

    private EditText inputView;
    /**
     * Cell i shows a dot once at least i + 1 digits are typed.
     */
    private TextView[] cells = new TextView[PASSWORD_LENGTH];
    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        super(context);
        init(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public interface OnPasswordChangedListener {
        /** after every change, with the digits typed so far */
        void onPasswordChange(String psw);

        /** once all six digits are in */
        void onPasswordComplete(String psw);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // requestFocus() on the row lands on the input
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.LTGRAY);
            cell.setBackground(border);
            // 44 dp, truncated to pixels, is the minimum height of the row, because the cells
            // match the parent height.
            cell.setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
            // Width 0 with weight 1 splits the row evenly among the six cells. The 1 px input has
            // no weight.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter rejects a seventh digit, so the text never exceeds six characters.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        inputView.setCursorVisible(false);
        inputView.setBackground(null);
        // Transparent text and no cursor keep the real digits hidden, so only the dots in the
        // cells show progress.
        inputView.setTextColor(Color.TRANSPARENT);
        addView(inputView, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    // Every cell is rewritten on each change, so deleting also clears trailing
                    // dots. For example, going from 4 digits to 3 leaves dots in cells 0 to 2 and
                    // blanks cell 3.
                    cells[i].setText(i < psw.length() ? "●" : "");
                }
                if (listener != null) {
                    listener.onPasswordChange(psw);
                    // Checked on every change, so deleting the sixth digit and typing it again
                    // fires onPasswordComplete again.
                    if (psw.length() == PASSWORD_LENGTH) {
                        listener.onPasswordComplete(psw);
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.requestFocus();
                // The keyboard is requested after focus moves, because showSoftInput acts on the
                // view that now has focus.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public String getPassWord() {
        return inputView.getText().toString();
    }

    public void clearPassword() {
        inputView.setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }
}

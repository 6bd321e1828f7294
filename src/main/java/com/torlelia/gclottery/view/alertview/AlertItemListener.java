/*
 * AlertView dismisses itself right after this returns, so a handler does not need to dismiss it.
 */
package com.torlelia.gclottery.view.alertview;

/**
 * A button of an AlertView was clicked: position -1 is the cancel button, the others count from
 * 0 (destructive buttons first, then the others).
 */
public interface AlertItemListener {
    void onItemClick(Object o, int position);
}

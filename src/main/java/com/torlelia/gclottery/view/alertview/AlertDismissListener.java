/*
 * AlertView uses this both for dismissal and, set separately, for cancellation, passing itself as
 * o.
 */
package com.torlelia.gclottery.view.alertview;

/**
 * An AlertView was dismissed (or, given to setOnCancelListener, cancelled by back or a tap
 * outside). o is the AlertView.
 */
public interface AlertDismissListener {
    void onDismiss(Object o);
}

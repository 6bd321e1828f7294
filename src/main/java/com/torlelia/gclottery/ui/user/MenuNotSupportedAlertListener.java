/*
 * Item listener for the "not supported" alert that UserMenuItemClickListener shows. Its handler
 * takes no action on any button position.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.view.alertview.AlertItemListener;

class MenuNotSupportedAlertListener implements AlertItemListener {
    final UserMenuItemClickListener owner;

    MenuNotSupportedAlertListener(UserMenuItemClickListener listener) {
       
        super();
        this.owner = listener;
    }

    @Override
    public void onItemClick(Object source, int position) {
    }
}

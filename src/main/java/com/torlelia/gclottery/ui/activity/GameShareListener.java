/*
 * Share callback for GameActivity that grants the share bonus through addShareBonus when a post
 * completes with status 200. Other statuses and the start event are ignored.
 */
package com.torlelia.gclottery.ui.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class GameShareListener implements SocializeListeners.SnsPostListener {
    final GameActivity activity;

    GameShareListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        if (stCode == 200) {
            activity.addShareBonus();
        }
    }
}

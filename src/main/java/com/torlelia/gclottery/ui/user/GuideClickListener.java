/*
 * Dismisses the first-run guide overlay when it is tapped and stores guideButton as false, so
 * ScanGameFragment skips showGuide on later launches.
 */
package com.torlelia.gclottery.ui.user;

import android.view.View;

import com.torlelia.gclottery.util.PrefsUtil;

class GuideClickListener implements View.OnClickListener {
	final ScanGameFragment fragment;

	GuideClickListener(ScanGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.windowManager.removeView(fragment.guideView);
		PrefsUtil.putBooleanInFile(fragment.getActivity(), "guideButton", false);
	}
}

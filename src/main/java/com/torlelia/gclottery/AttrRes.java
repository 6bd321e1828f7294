package com.torlelia.gclottery;

/**
 * Styleable arrays read by the custom views.
 */
public final class AttrRes {

	public static final class Styleable {
		/** declare-styleable ImgListView; index 0 is the header image (a reference) */
		public static final int[] ImgListView = R.styleable.ImgListView;
	}
}

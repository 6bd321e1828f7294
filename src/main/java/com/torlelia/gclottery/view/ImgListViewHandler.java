/*
 * Animates ImgListView's header image back to its normal size after a pull. Each message 0 scales
 * the image by the zoom that dragOffset implies, halves dragOffset less 1, and reposts itself
 * after 20 ms. Once dragOffset is no longer positive, the handler restores the original size and
 * matrix and clears zooming.
 */
package com.torlelia.gclottery.view;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

class ImgListViewHandler extends Handler {

    final ImgListView view;

    ImgListViewHandler(ImgListView imgListView) {
        this.view = imgListView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                float zoomRatio = (view.dragOffset / 2 + view.imageHeight) / view.imageHeight;
                if (view.dragOffset > 0) {
                    view.zooming = true;
                    view.matrix.set(view.savedMatrix);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            (int) (view.imageWidth * zoomRatio), (int) (view.imageHeight * zoomRatio));
                    view.imageView.setLayoutParams(layoutParams);
                    view.matrix.postScale(zoomRatio, zoomRatio, view.imageWidth / 2, 0);
                    view.imageView.setImageMatrix(view.matrix);
                    // Shrinks fast: offsets of 120, 59, 28.5, 13.25, 5.625 and 1.8125 give six
                    // frames, then -0.09375 ends the animation.
                    view.dragOffset = view.dragOffset / 2 - 1;
                    view.animHandler.sendEmptyMessageDelayed(0, 20);
                } else {
                    view.dragOffset = 0;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            (int) view.imageWidth, (int) view.imageHeight);
                    view.imageView.setLayoutParams(layoutParams);
                    view.matrix.set(view.originalMatrix);
                    view.imageView.setImageMatrix(view.matrix);
                    view.zooming = false;
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

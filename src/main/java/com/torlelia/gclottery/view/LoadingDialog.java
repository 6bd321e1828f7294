/*
 * Builds a cancelable dialog that holds the loading layout with its image already animating, but
 * does not show it; callers call show and dismiss on the returned Dialog.
 */
package com.torlelia.gclottery.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlelia.gclottery.R;

public class LoadingDialog {

    public static Dialog createLoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        ImageView loadingImage = (ImageView) view.findViewById(R.id.img);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // The animation starts before the dialog is shown, so it is already running when the
        // dialog appears.
        loadingImage.startAnimation(animation);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // Cancelable, so the back key can close it.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(layout,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return loadingDialog;

    }
}

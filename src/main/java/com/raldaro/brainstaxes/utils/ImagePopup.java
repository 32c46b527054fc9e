package com.raldaro.brainstaxes.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one image, loaded by Glide from a URL, in a dialog over the activity: on the background
 * colour given, full screen if asked, and closed by a tap on the image if asked.
 */
public class ImagePopup {
    private Activity activity;
    private ImageView imageView;
    private int backgroundColor;
    private boolean fullScreen, imageOnClickClose;

    public ImagePopup(Activity activity) {
        this.activity = activity;
        this.imageView = new ImageView(activity);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setImageOnClickClose(boolean imageOnClickClose) {
        this.imageOnClickClose = imageOnClickClose;
    }

    public void initiatePopupWithGlide(String url) {
        Glide.with(activity).load(url).into(imageView);
    }

    public void viewPopup() {
        final Dialog dialog = fullScreen ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(imageView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        if (imageOnClickClose) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
}

package com.vansuita.pickimage.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PickImage library's picker dialog, which no registry here serves. It lists the
 * image files in the device's Pictures folder: choosing one hands its path to the IPickResult, and
 * Cancel calls the IPickCancel.
 */
public class PickImageDialog extends DialogFragment {
    private IPickCancel onPickCancel;
    private IPickResult onPickResult;

    /**
     * This build ignores its PickSetup and always makes an unconfigured dialog, unlike the
     * PickImage library, whose build applies the setup's options to the picker.
     */
    public static PickImageDialog build(PickSetup setup) {
        return new PickImageDialog();
    }

    public PickImageDialog setOnPickCancel(IPickCancel onPickCancel) {
        this.onPickCancel = onPickCancel;
        return this;
    }

    public PickImageDialog setOnPickResult(IPickResult onPickResult) {
        this.onPickResult = onPickResult;
        return this;
    }

    public void show(FragmentActivity activity) {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
        }
        show(activity.getSupportFragmentManager(), "PickImageDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        final List<String> paths = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().matches("(?i).+\\.(png|jpe?g|gif|bmp|webp)")) {
                paths.add(file.getPath());
                names.add(file.getName());
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("Choose an image")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPickResult.onPickResult(new PickResult(paths.get(which)));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPickCancel.onCancelClick();
                    }
                })
                .create();
    }
}

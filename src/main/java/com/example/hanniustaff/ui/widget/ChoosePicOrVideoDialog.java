/*
 * Wraps a BottomSheetDialog with camera, image, video and cancel rows. Tapping camera, image or
 * video sends "1", "2" or "3", with an empty second value, to the Choose2Result callback and
 * closes the sheet. Both constructors call init, which inflates the layout and wires every row
 * before show can be used.
 */
package com.example.hanniustaff.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.hanniustaff.Constans;
import com.example.hanniustaff.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elritra.common.utils.ClickProxy;

public class ChoosePicOrVideoDialog {
    private Activity context;
    private View layout;
    private BottomSheetDialog bottomSheetDialog;

    private TextView tvCamera;
    private TextView tvImage;
    private TextView tvVideo;
    private TextView tvCancel;

    /**
     * Any value other than "2" or "6", including this default, leaves the video row as the layout
     * declares it.
     */
    private String isShowVideo = "1";//是否显示视频选项

    /**
     * choose2Result stays null with this constructor, and the row handlers call it without a
     * check.
     */
    public ChoosePicOrVideoDialog(Activity activity) {
        this.context = activity;
        init();
    }

    Constans.Choose2Result choose2Result;

    /**
     * isShow must be non-null, because init calls equals on it.
     */
    public ChoosePicOrVideoDialog(Activity activity, Constans.Choose2Result result, String isShow) {
        this.context = activity;
        this.choose2Result = result;
        this.isShowVideo = isShow;
        init();
    }


    private void init() {
        bottomSheetDialog = new BottomSheetDialog(context);
        layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_condition_single, null);
        bottomSheetDialog.setContentView(layout);

        // The rows with ids tv_attention and tv_report act as the camera and image options.
        tvCamera = layout.findViewById(R.id.tv_attention);
        tvImage = layout.findViewById(R.id.tv_report);
        tvVideo = layout.findViewById(R.id.tv_video);
        tvCancel = layout.findViewById(R.id.tv_cancel);

        if (isShowVideo.equals("2")) {
            tvVideo.setVisibility(View.GONE);
        }
        if (isShowVideo.equals("6")) {
            tvVideo.setVisibility(View.VISIBLE);
        }

        tvCamera.setOnClickListener(v -> {
            choose2Result.ChooseData("1", "");
            dismiss();
        });

        tvImage.setOnClickListener(v -> {
            choose2Result.ChooseData("2", "");
            dismiss();
        });

        tvVideo.setOnClickListener(new ClickProxy(v -> {
            choose2Result.ChooseData("3", "");
            dismiss();
        }));
        tvCancel.setOnClickListener(v -> dismiss());
    }

    public void show() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }
    }

    public void dismiss() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }
}

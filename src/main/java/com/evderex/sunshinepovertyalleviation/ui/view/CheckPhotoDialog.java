/*
 * A title-less dialog that loads the image at imageUri into a window 90% of the screen wide and
 * 60% high. icon_register is shown while loading and if loading fails. A tap outside closes the
 * dialog. A tap on the image only calls the listener, which decides whether to close it.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evderex.sunshinepovertyalleviation.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the photo at the given address. A tap on the photo calls dosn.
 */
public class CheckPhotoDialog extends Dialog {
    private OnClickListenerInterface inface;
    private Context context;
    private String imageUri;

    public CheckPhotoDialog(Context context, String imageUri) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.imageUri = imageUri;
        // The window feature is requested in the constructor so that it comes before
        // setContentView, which init calls from onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setOnClickListener(OnClickListenerInterface inface) {
        this.inface = inface;
    }

    public interface OnClickListenerInterface {
        void dosn();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_check_photo, null);
        // Found on the inflated view before it is set as content, so it can be wired up before the
        // window is sized.
        ImageView iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        Picasso.with(context).load(imageUri)
                .placeholder(R.drawable.icon_register)
                .error(R.drawable.icon_register).into(iv_photo);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        lp.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕宽度的0.9
        lp.height = (int) (d.heightPixels * 0.6); // 高度为屏幕高度的0.6
        dialogWindow.setAttributes(lp);
        // Tapping outside dismisses without calling dosn, so the listener sees no callback in that
        // case.
        this.setCanceledOnTouchOutside(true);
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inface is called without a check, so setOnClickListener must run before the user
                // can tap the image.
                inface.dosn();
            }
        });
    }
}

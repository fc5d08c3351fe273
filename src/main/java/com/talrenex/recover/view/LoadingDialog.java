package com.talrenex.recover.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Simple loading dialog: an indeterminate progress bar that the user cannot cancel.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        //加载进度条
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        setContentView(progressBar);
        //不可取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}

/*
 * Builds and shows a small modal prompt with a message and up to two buttons through a fluent
 * chain. builder() inflates the layout, hides every optional piece and creates the Dialog. The
 * setters then fill in text and listeners and raise boolean flags. show() reads those flags
 * through setLayout() to decide what becomes visible, then displays the dialog. builder() must run
 * before any setter because the setters use the views and dialog it creates, and the setters must
 * run before show(), since visibility is only applied there.
 */
package com.velvoto.titan.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.DensityUtils;

public class PromptAlertDialog {
    private final Display display;
    private final boolean showTitle = false;
    private boolean showMsg = false;
    private TextView txt_msg;
    private boolean showPosBtn = false;
    private Button btn_pos;
    private boolean showNegBtn = false;
    private Button btn_neg;
    private final Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private ImageView img_line;

    public PromptAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public PromptAlertDialog builder() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.view_prompt_alertdialog, null);

        lLayout_bg = view.findViewById(R.id.lLayout_bg);

        txt_msg = view.findViewById(R.id.txt_msg);
        // INVISIBLE rather than GONE keeps the message's layout space inside the fixed-size
        // background until setLayout() reveals it.
        txt_msg.setVisibility(View.INVISIBLE);

        btn_neg = view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                DensityUtils.dip2px(270),
                DensityUtils.dip2px(130)));

        // Returns itself so the setters can be chained after builder().
        return this;
    }

    public PromptAlertDialog setMsg(String msg) {
        showMsg = true;
        // Only an empty string falls back to the fixed default text; any other value, null
        // included, goes to the TextView as is.
        if ("".equals(msg)) {
            txt_msg.setText("内容");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }

    public PromptAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PromptAlertDialog setPositiveButton(String text,
            View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        // The wrapper runs the caller's listener first and then dismisses, so listener must not be
        // null, as it is called on every tap.
        btn_pos.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public PromptAlertDialog setNegativeButton(String text,
            View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * No button set gives a default positive button that only dismisses; both set puts the
     * positive on the right selector, the negative on the left and shows the divider; a single one
     * gets the single-button selector.
     */
    private void setLayout() {
        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            btn_pos.setOnClickListener(v -> dialog.dismiss());
        }

        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos
                    .setBackgroundResource(R.drawable.alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg
                    .setBackgroundResource(R.drawable.alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show() {
        // Visibility is applied here, so it reflects every setter called before show().
        setLayout();
        dialog.show();
    }
}

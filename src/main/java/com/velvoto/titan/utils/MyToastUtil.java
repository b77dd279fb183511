/*
 * Shows a short custom toast near the bottom of the screen, with a title line and a content line
 * taken from comp_toast_layout.
 */
package com.velvoto.titan.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;

public class MyToastUtil {
    public static void show(String title, String content) {
        // Both the toast and its view are built from the application context TTApp.c(), so callers
        // need no Activity.
        Toast toast = new Toast(TTApp.c());
        toast.setDuration(Toast.LENGTH_SHORT);
        View view = View.inflate(TTApp.c(), R.layout.comp_toast_layout, null);
        TextView tvTitle = view.findViewById(R.id.tv_toast_title);
        TextView tvContent = view.findViewById(R.id.tv_toast_content);
        tvTitle.setText(title);
        tvContent.setText(content);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }
}

/*
 * Clickable text span that starts the given intent from the clicked view's context and draws its
 * text in a color resource without an underline.
 */
package com.velvoto.titan.view;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.velvoto.titan.app.TTApp;

/**
 * 带意图点击事件的span
 */
public class IntentSpan extends ClickableSpan {
  private final Intent mIntent;
  private final int color;

  public IntentSpan(Intent mIntent, int color) {
      this.mIntent = mIntent;
      this.color = color;
  }

  @Override
  public void onClick(@NonNull View widget) {
    widget.getContext().startActivity(mIntent);
  }

  @Override
  public void updateDrawState(@NonNull TextPaint ds) {
    super.updateDrawState(ds);
    // color is a resource id resolved through the application context, not an ARGB value; bgColor
    // 0 clears the highlight background.
    ds.setColor(TTApp.c().getResources().getColor(color));
    ds.setUnderlineText(false);
    ds.bgColor = 0;
  }
}

/*
 * Does all its work in afterTextChanged; the other two callbacks are empty. An over-long edit is
 * trimmed and the method returns at once, so the send-view update and the listener call happen on
 * the nested call that the trim triggers, and they see the shortened text. maxLength 0 or below
 * turns the length check off.
 */
package com.velvoto.titan.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.velvoto.titan.utils.ToastUtils;

/**
 * Watches an input field: cuts the text to maxLength characters (with a toast), enables the send
 * view only while there is non-blank text, and tells an AfterTextChangeListener after each change.
 */
public class MyInputTextWatcher implements TextWatcher {

    public interface AfterTextChangeListener {
        void afterTextChange();
    }

    private final EditText editText;
    /**
     * 0: no limit
     */
    private final int maxLength;
    private final View sendView;
    /**
     * Optional and may stay null; setting it again replaces the previous listener.
     */
    private AfterTextChangeListener afterTextChangeListener;

    public MyInputTextWatcher(EditText editText) {
        this(editText, 0, null);
    }

    public MyInputTextWatcher(EditText editText, int maxLength) {
        this(editText, maxLength, null);
    }

    public MyInputTextWatcher(EditText editText, int maxLength, View sendView) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.sendView = sendView;
    }

    public void setAfterTextChangeListeher(AfterTextChangeListener afterTextChangeListener) {
        this.afterTextChangeListener = afterTextChangeListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (maxLength > 0 && s.length() > maxLength) {
            // Cutting the Editable calls this watcher again, with the shortened text.
            s.delete(maxLength, s.length());
            // Puts the cursor at the end, since the text it pointed into has just been cut.
            editText.setSelection(s.length());
            ToastUtils.getInstance().makeToast("最多输入" + maxLength + "个字");
            return;
        }
        if (sendView != null) {
            // Whitespace-only text counts as empty: "  " disables sendView, while " a" enables it.
            sendView.setEnabled(s.toString().trim().length() > 0);
        }
        if (afterTextChangeListener != null) {
            // Runs after every change that passes the length check, including the nested call made
            // by a trim.
            afterTextChangeListener.afterTextChange();
        }
    }
}

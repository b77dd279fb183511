/*
 * Builds a reusable dialog with a title, an editable text field, a clear icon and two buttons, set
 * up through chained setters. builder() must be called first, because it creates the Dialog and
 * looks up every view that the setters and getMesText use. Button taps go to whichever listener is
 * stored at tap time and pass the Dialog itself, and neither button dismisses the dialog on its
 * own.
 */
package com.velvoto.titan.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.tools.MyInputTextWatcher;

public class BaseEditTextDialog {

    private Dialog mDialog;

    protected Context context;

    private ImageView ivDelete;

    protected TextView mTitle;

    protected EditText mMessage;

    protected TextView mPositiveBtnText;

    protected TextView mNegativeBtnText;

    /**
     * Read when a button is tapped rather than when builder runs, so setPositiveButton and
     * setNegativeButton may be called after builder; null means the tap does nothing.
     */
    protected DialogInterface.OnClickListener mPositiveBtnClickListener;

    protected DialogInterface.OnClickListener mNegativeBtnClickListener;

    public BaseEditTextDialog(Context context) {
        this.context = context;
    }

    public BaseEditTextDialog builder() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialog = new Dialog(context, R.style.style_dialog);
        // Tapping outside the dialog closes it without calling either button listener.
        mDialog.setCanceledOnTouchOutside(true);
        View layout = inflater.inflate(R.layout.dialog_base_layout, null);
        mDialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(layout);
        mPositiveBtnText.setOnClickListener(view -> {
            if (mPositiveBtnClickListener != null) {
                mPositiveBtnClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        mNegativeBtnText.setOnClickListener(view -> {
            if (mNegativeBtnClickListener != null) {
                mNegativeBtnClickListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        mDialog.setContentView(layout);
        return this;
    }

    private void initView(View layout) {
        mTitle = (TextView) layout.findViewById(R.id.title);
        ivDelete = (ImageView) layout.findViewById(R.id.iv_delete);
        mMessage = (EditText) layout.findViewById(R.id.txtMsg);
        mPositiveBtnText = (TextView) layout.findViewById(R.id.txtSubmit);
        mNegativeBtnText = (TextView) layout.findViewById(R.id.txtCancle);
        MyInputTextWatcher etLisenter = new MyInputTextWatcher(mMessage, 16);
        mMessage.addTextChangedListener(etLisenter);
        // The clear icon empties the field, and that change also passes through the watcher added
        // above.
        ivDelete.setOnClickListener(v -> mMessage.setText(""));
    }

    public BaseEditTextDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * Returns the field's text with surrounding whitespace removed, so input made only of spaces
     * yields an empty string.
     */
    public String getMesText() {

        return mMessage.getText().toString().trim();
    }

    /**
     * Unlike the String overload, this sets the hint from a resource and leaves any entered text
     * untouched.
     */
    public BaseEditTextDialog setMessage(int msgId) {
        mMessage.setHint(context.getText(msgId).toString());
        return this;
    }

    /**
     * Puts real text in the field, which getMesText returns unless the user edits it.
     */
    public BaseEditTextDialog setMessage(String msg) {
        mMessage.setText(msg);
        return this;
    }

    public BaseEditTextDialog setHintMessage(String message) {
        mMessage.setHint(message);
        return this;
    }

    public BaseEditTextDialog setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        mPositiveBtnText.setText(context.getText(textId));
        mPositiveBtnClickListener = listener;
        return this;
    }

    public BaseEditTextDialog setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        mPositiveBtnText.setText(text);
        mPositiveBtnClickListener = listener;
        return this;
    }

    public BaseEditTextDialog setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        mNegativeBtnText.setText(context.getText(textId));
        mNegativeBtnClickListener = listener;
        return this;
    }

    public BaseEditTextDialog setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        mNegativeBtnText.setText(text);
        mNegativeBtnClickListener = listener;
        return this;
    }

    /**
     * Needs builder() to have run first; otherwise mDialog is null and this throws a
     * NullPointerException.
     */
    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}

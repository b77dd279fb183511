/*
 * Builds the captcha dialog entirely in code, keeping the current answer in code and its picture
 * in iv_code. refreshCode() replaces both together, so the image shown always matches the text
 * being checked. The first picture is drawn while the dialog is being built, before the confirm
 * button can be pressed, which keeps code non-null for the check. A wrong answer shows an error,
 * empties the field and draws a fresh code, so every attempt faces a new one.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Random;

/**
 * Image captcha shown before another SMS code may be requested: four random characters drawn on a
 * noisy picture (tap it for a new one). When the typed text matches (case ignored) the dialog closes
 * and calls the host activity's {@link CheckSuccessListener#onCheckSuccess()}.
 */
public class VerificationCodeDialog extends DialogFragment {

    /**
     * Alphabet of 55 characters that leaves out 0, 1, I, O, i, l and o; four draws give 55^4 =
     * 9,150,625 possible codes.
     */
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";

    private final Random random = new Random();
    private String code;
    private ImageView iv_code;

    public interface CheckSuccessListener {
        void onCheckSuccess();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        // Removes the window title bar, since the layout supplies its own title.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(requireActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(requireActivity());
        title.setText("请输入图形验证码");
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        iv_code = new ImageView(requireActivity());
        iv_code.setOnClickListener(v -> refreshCode());
        // The 240x88 px bitmap is scaled to fit this 120x44 dp box.
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams((int) (120 * density), (int) (44 * density));
        codeParams.gravity = Gravity.CENTER_HORIZONTAL;
        codeParams.topMargin = pad / 2;
        root.addView(iv_code, codeParams);

        final EditText et_code = new EditText(requireActivity());
        et_code.setInputType(InputType.TYPE_CLASS_TEXT);
        et_code.setSingleLine(true);
        et_code.setHint("验证码");
        root.addView(et_code, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final TextView tv_error = new TextView(requireActivity());
        tv_error.setTextColor(Color.RED);
        root.addView(tv_error, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button btn_ok = new Button(requireActivity());
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(v -> {
            // Leading and trailing spaces are ignored, and so is letter case, so "ab3k" matches
            // "AB3K".
            if (code.equalsIgnoreCase(et_code.getText().toString().trim())) {
                // The dialog closes first and then tells the host; a host activity that does not
                // implement the interface is simply not told.
                dismiss();
                if (getActivity() instanceof CheckSuccessListener) {
                    ((CheckSuccessListener) getActivity()).onCheckSuccess();
                }
            } else {
                tv_error.setText("验证码错误");
                et_code.setText("");
                refreshCode();
            }
        });
        root.addView(btn_ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        refreshCode();
        dialog.setContentView(root);
        return dialog;
    }

    /**
     * Makes a new code and draws it with random colours, slants and noise lines.
     */
    private void refreshCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // Each character is drawn independently, so a code can repeat characters.
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = builder.toString();
        int width = 240;
        int height = 88;
        // The bitmap has a fixed pixel size, independent of screen density.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFEEEEEE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(56);
        paint.setFakeBoldText(true);
        for (int i = 0; i < code.length(); i++) {
            // Each colour channel stays below 160, which keeps the letters darker than the light
            // grey background.
            paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            canvas.save();
            // Letters start at x 20, 74, 128 and 182, each 54 px apart.
            float x = 20 + i * 54;
            // Tilts each letter by -15 to 14 degrees about a point near its middle at half height;
            // save and restore keep one letter's tilt from carrying over to the next.
            canvas.rotate(random.nextInt(30) - 15, x + 20, height / 2f);
            canvas.drawText(String.valueOf(code.charAt(i)), x, 66, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(2);
        // Six lines of any colour between random points are drawn over the letters.
        for (int i = 0; i < 6; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        iv_code.setImageBitmap(bitmap);
    }
}

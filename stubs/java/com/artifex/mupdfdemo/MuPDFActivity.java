/* Stand-in for the MuPDF viewer library (not served by any registry): a plain screen that opens the
   file it is given and shows its name (and the issue name passed as "docname"); it draws no pages. */
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MuPDFActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(describe(getIntent().getData(), getIntent().getStringExtra("docname")));
        setContentView(textView);
    }

    private String describe(Uri uri, String docName) {
        if (uri == null || uri.getPath() == null) {
            return docName == null ? "" : docName;
        }
        File file = new File(uri.getPath());
        String text = docName == null ? file.getName() : docName + "\n" + file.getName();
        // Only tests that the file opens; nothing is read, unlike MuPDF, which parses and renders
        // it.
        try (FileInputStream in = new FileInputStream(file)) {
            return text;
        } catch (IOException e) {
            return text + "\n(cannot be opened)";
        }
    }
}

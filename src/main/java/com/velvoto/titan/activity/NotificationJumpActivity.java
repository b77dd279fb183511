/*
 * Forwards the launching intent's extras in a broadcast with the notification-opened action, then
 * finishes at once without showing a layout.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationJumpActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        Intent mintent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        mintent.putExtras(bundle);
        sendBroadcast(mintent);

        finish();
    }

}

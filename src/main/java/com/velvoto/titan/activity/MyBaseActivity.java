/*
 * Registers each activity with the ActivityManager singleton on creation and removes it on
 * destruction, so the manager's list holds only live instances of its subclasses.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvoto.titan.utils.ActivityManager;

/**
 * Plain activity base without the event bus: it only keeps the activity in ActivityManager, so
 * exiting the app also closes it.
 */
public class MyBaseActivity extends AppCompatActivity {
    /**
     * Full class name, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal the manager would keep a reference to a destroyed activity.
        ActivityManager.getInstance().removeActivity(this);
    }
}

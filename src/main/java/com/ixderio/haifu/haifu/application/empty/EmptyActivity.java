/*
 * Sends the app to LaunchActivity when the static MyApplication.RUNNING flag is false. In every
 * case the activity closes itself right away without any transition animation.
 */
package com.ixderio.haifu.haifu.application.empty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.launch.LaunchActivity;

public class EmptyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("test", MyApplication.RUNNING+"");
        if (!MyApplication.RUNNING) {
            Intent intent = new Intent(this, LaunchActivity.class);
            // The new task replaces any existing task, so LaunchActivity starts fresh with no back
            // stack behind it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(0,0);
    }

}

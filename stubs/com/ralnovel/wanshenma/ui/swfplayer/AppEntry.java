/*
 * Stand-in for the game player (a Flash renderer, not rebuilt here). It takes the intent the app
 * sends (data uri, swf, title), shows the title and the uri, and on back returns to BackActivity
 * with the game's swf and the time the game started.
 */
package com.ralnovel.wanshenma.ui.swfplayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralnovel.wanshenma.ui.BackActivity;

public class AppEntry extends Activity {
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.BLACK);
        view.setTextSize(24);
        view.setText(getIntent().getStringExtra("title") + "\n" + getIntent().getDataString());
        setContentView(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent back = new Intent(this, BackActivity.class);
            back.putExtra("swf", getIntent().getStringExtra("swf"));
            back.putExtra("startTime", startTime);
            startActivity(back);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

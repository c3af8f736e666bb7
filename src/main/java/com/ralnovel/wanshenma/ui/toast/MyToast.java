/*
 * Shows a text message as a full-width overlay at the top of the screen by adding an inflated
 * layout directly to the WindowManager. The constructor inflates the layout, puts the text into
 * its db_name view and builds the window params. show() adds the view and schedules a Timer task
 * that, after 3 or 4 seconds, sends a message to the Handler. The Handler removes the view and
 * clears mIsShow, so the same instance can be shown again afterwards.
 */
package com.ralnovel.wanshenma.ui.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnovel.wanshenma.R;

import java.util.Timer;
import java.util.TimerTask;

public class MyToast {
    public static final boolean LENGTH_LONG = true;
    public static final boolean LENGTH_SHORT = false;

    boolean mIsShow;
    WindowManager mWdm;
    WindowManager.LayoutParams	mParams;
    View mToastView;
    private TextView gameName;
    private boolean mShowTime;
    private Timer mTimer;

    /**
     * The Handler binds to the looper of the thread that constructs MyToast, so the view is
     * removed on that thread and not on the Timer thread.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            mWdm.removeView(mToastView);
            mIsShow = false;
        }
    };

    public MyToast(final Context context, String text, boolean showTime) {
        mShowTime = showTime;
        mIsShow = false;	//重恢复标记，初始未显示
        mWdm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mToastView = LayoutInflater.from(context).inflate(R.layout.layout_mytoast, null);
        gameName = (TextView) mToastView.findViewById(R.id.db_name);
        gameName.setText(text);
        mTimer = new Timer();
        setParams();
    }

    // 通常用本工厂方法，直接传入LENGTH_LONG/SHORT
    public static MyToast MakeText(Context context, String text, boolean showTime) {
        return new MyToast(context, text, showTime);
    }

    private void setParams() {
        mParams = new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.windowAnimations = R.style.toast_show;
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mParams.gravity = Gravity.TOP;
        mParams.y = 0;
    }

    // 显示后在定时结束时移除
    public void show() {
        // The flag check stops the same view from being added to the window a second time while it
        // is still on screen.
        if (mIsShow == false) { //未显示时才加载
            mIsShow = true;
            mWdm.addView(mToastView, mParams);
            // With LENGTH_LONG (true) the view stays for 4000 ms, and with LENGTH_SHORT (false) it
            // stays for 3000 ms.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, mShowTime ? 4000 : 3000);
        }
    }
}

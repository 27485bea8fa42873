/*
 * Shows report_log.txt from the app's files directory in a TextView and reloads it while the
 * screen is alive. onCreate binds the view, loads the file once and queues message 0 on a
 * main-looper Handler whose callback is this activity. handleMessage then reloads the file and
 * requeues the message each second until onDestroy sets destroyed. shareLog sends the same file to
 * other apps through a content URI and a chooser.
 */
package com.norvitix.vpn.base.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.norvitix.vpn.base.R;

import java.io.File;
import java.text.SimpleDateFormat;

import prefs.MmkvStore;
import utils.FileUtils;

public class ReportDebugActivity extends AppCompatActivity implements Handler.Callback{


    /**
     * Bound in onCreate, and showLog writes into it, so showLog must not run before that
     * assignment.
     */
    public TextView logView;
    /**
     * Uses the main looper, so handleMessage and the TextView update it triggers run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(),this);
    public boolean destroyed = false;

    public final void showLog(){
        SimpleDateFormat dateFormat = MmkvStore.dateFormat;
        File file = new File(getFilesDir(), "report_log.txt");
        String content = FileUtils.readText(file);
        logView.setText(content);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Reload the log every second until the activity is destroyed
        switch (msg.what){
            case 0:{
                showLog();
                if(!destroyed){
                    handler.sendEmptyMessageDelayed(0,1000);
                }
            }
            break;
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_debug);
        logView = findViewById(R.id.tvLog);
        showLog();

        // The first reload comes one second after the direct load above, and handleMessage keeps
        // the chain going from there.
        handler.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    public void shareLog(View view){

        File file = new File(getFilesDir(), "report_log.txt");

        Uri fileUri = FileProvider.b("com.norvitix.vpn.free.proxy.provider",this).a(file);

        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);// 设置分享行为
            share.putExtra(Intent.EXTRA_STREAM, fileUri);
            share.setType("text/plain");// 设置分享内容的类型
            //面向临时授权 读取指定文件
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share"));// 启动分享发现 Activity
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the text of report_log.txt from the app's files directory and reloads it about once a
 * second while the screen lives. A main-looper Handler drives the refresh: onCreate loads once and
 * queues message 0, and each handled message reloads and queues the next one until destroyed is
 * set. A message already queued at destroy time still runs once, but it does not queue another.
 * shareLog sends the same file through a system chooser.
 */
package com.mirarex.vpn.base.report;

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

import com.mirarex.vpn.base.R;

import java.io.File;

import logger.Logger;

import util.FileUtils;
import util.ToastUtils;

public class ReportDebugActivity extends AppCompatActivity implements Handler.Callback {
    public TextView logView;
    /**
     * Set in onDestroy; it stops handleMessage from queuing further refreshes.
     */
    public boolean destroyed;

    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_debug);
        logView = findViewById(R.id.tvLog);

        updateLogView();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            updateLogView();
            if (!destroyed) {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing
        // here.
        return false;
    }

    public void shareLog(View v) {
        File file = new File(getFilesDir(), "report_log.txt");
        // The authority is the package name plus ".provider" and must match a FileProvider the app
        // declares, with a path that covers the files directory.
        Uri uri = FileProvider.getUriForFile(this, ToastUtils.getPackageName() + ".provider", file);
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("text/plain");
            // Lets the receiving app read the content URI without any storage permission of its
            // own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateLogView() {
        Logger.log("updateLogStr...");
        File file = new File(getFilesDir(), "report_log.txt");
        // The whole file is reread and the text replaced on every tick, so the view always shows
        // the latest full log.
        logView.setText(FileUtils.readText(file));
    }
}

/*
 * Builds the view in code as a LogScrollView wrapping a selectable TextView. Each onResume reloads
 * the whole file, so a tab shows the log as it stood when last resumed; subclasses choose the file
 * through logFile.
 */
package com.mirarex.vpn.allconnect.logger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvitix.vpn.allconnect.logger.LogScrollView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One tab of the log screen: shows a log file, scrolled to its end while the user has not
 * scrolled away (LogScrollView.autoScroll).
 */
public abstract class LogFragment extends Fragment {
    public LogScrollView scrollView;
    public TextView logText;

    /** The file this tab shows. */
    public abstract File logFile();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollView = new LogScrollView(inflater.getContext(), null);
        logText = new TextView(inflater.getContext());
        logText.setTextIsSelectable(true);
        scrollView.addView(logText);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        File file = logFile();
        String text;
        try {
            // A missing file shows as empty text, and a read error shows the exception text in
            // place of the log.
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            text = e.toString();
        }
        logText.setText(text);
        if (scrollView.autoScroll) {
            // Posted so the scroll runs after the new text is laid out; scrolling at once could
            // stop at the old end.
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }
}

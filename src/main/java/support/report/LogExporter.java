package support.report;

import com.bumptech.glide.c;
import com.ironsource.sdk.controller.a0_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

import core.AppContext;

import collections.CollectionsKt;
import collections.LineCollector;
import collections.LineReaderSequence;

import sequences.LineSequence;
import sequences.SequencesKt;

import charset.CharsetConstants;

/**
 * Export log file to String content
 *
 */
public final class LogExporter {

    private static final File TEMP_LOG_FILE = new File(AppContext.get().getCacheDir(), "u_temp.log");

    /**
     * read log file as string
     * @param file          log file
     * @return String contents
     */
    public static String readLogFile(File file) {
        // A missing file returns null, as does any read failure.
        if (!file.exists()) return null;
        try {
            List<String> topList;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), CharsetConstants.CHARSET), 8192)) {
                // Keeps at most the first 500 lines.
                topList = SequencesKt.toList(SequencesKt.take(new LineSequence(new LineReaderSequence(reader, 5)), 500));
            }
            List<String> middleList;
            // The file is opened again because the first reader was closed by its try block.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), CharsetConstants.CHARSET), 8192)) {
                LineCollector collector = new LineCollector(0);
                c.g(reader, new a0_2(collector, 7));
                middleList = CollectionsKt.toList(collector);
            }
            StringBuilder builder = new StringBuilder();
            builder.append("\n");
            builder.append(CollectionsKt.joinToString(topList, "\n", null, null, null, 62));
            builder.append("\n");
            builder.append("\n");
            // Output is a newline, the top lines, a blank line, this marker, a blank line, then
            // the middle lines.
            builder.append("##############box-middle#################");
            builder.append("\n");
            builder.append("\n");
            builder.append(CollectionsKt.joinToString(middleList, "\n", null, null, null, 62));
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

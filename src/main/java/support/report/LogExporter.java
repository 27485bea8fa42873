/*
 * Reads a log file into one string holding at most its first 1000 lines: the first 500, then a
 * separator banner, then the next 500. Returns null when the file is missing or reading throws.
 */
package support.report;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

import util.AppContext;

import kotlin.io.TextStreamsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;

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
        // A missing file yields null rather than an empty string, so callers must check for null.
        if (!file.exists()) return null;
        try {
            List<String> topList;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Charsets.UTF_8), 8192)) {
                topList = SequencesKt.toList(SequencesKt.take(TextStreamsKt.lineSequence(reader), 500));
            }
            List<String> middleList;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Charsets.UTF_8), 8192)) {
                middleList = SequencesKt.toList(SequencesKt.take(SequencesKt.drop(TextStreamsKt.lineSequence(reader), topList.size()), 500));
            }
            StringBuilder builder = new StringBuilder();
            builder.append("\n");
            builder.append(String.join("\n", topList));
            builder.append("\n");
            builder.append("\n");
            builder.append("##############box-middle#################");
            builder.append("\n");
            builder.append("\n");
            builder.append(String.join("\n", middleList));
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

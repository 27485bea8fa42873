/*
 * A filename filter whose type picks the rule. Types 0 and 1 defer to w1, type 2 accepts names
 * starting with event, type 3 also rejects names ending in an underscore, type 4 needs an aqs.
 * prefix, and any other type needs an .ae prefix.
 */
package app.dispatch;

import com.my.target.w1;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {

    public final int type;

    public FileNameFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (type) {
            case 0:
                return w1.a(file, str);
            case 1:
                return w1.b(file, str);
            case 2:
                return str.startsWith("event");
            case 3:
                return str.startsWith("event") && !str.endsWith("_");
            case 4:
                return str.startsWith("aqs.");
            default:
                return str.startsWith(".ae");
        }
    }
}

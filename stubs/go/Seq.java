// Stand-in for go.Seq, the gomobile runtime bundled in sing-box's libbox AAR (not on Maven
// Central). Keeps the Android context and the table of objects handed out under ref numbers.
package go;

import java.util.HashMap;
import java.util.Map;

public class Seq {
    private static final Map<Integer, Object> REFS = new HashMap<>();
    private static int nextRef = 1;
    private static Object context;

    private Seq() {
    }

    public static void setContext(Object ctx) {
        context = ctx;
    }

    public static Object getContext() {
        return context;
    }

    /** Registers an object and returns its ref number. */
    public static synchronized int incRef(Object o) {
        int ref = nextRef++;
        REFS.put(ref, o);
        return ref;
    }

    /** Drops the object held under this ref number. */
    public static synchronized void destroyRef(int refnum) {
        REFS.remove(refnum);
    }
}

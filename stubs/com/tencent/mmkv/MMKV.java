// Stand-in for Tencent MMKV (com.tencent:mmkv), which Maven Central does not serve.
// A small key-value store: one instance per id, values kept in memory and written through to
// <app files dir>/mmkv/<id> on every change. The app calls both the readable API and the
// R8-renamed short names of its obfuscated build; each short name is listed with its meaning.
package com.tencent.mmkv;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV {
    private static final byte T_BOOL = 1, T_INT = 2, T_LONG = 3, T_FLOAT = 4, T_STRING = 5, T_SET = 6;
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static File rootDir;

    private final String id;
    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(String id, File file) {
        this.id = id;
        this.file = file;
        load();
    }

    /** Sets the folder the stores live in: <files dir>/mmkv. Returns its path. */
    public static synchronized String initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File dir = new File(app.getFilesDir(), "mmkv");
        if (!dir.equals(rootDir)) {
            // another files dir is another app process: its stores start unopened
            INSTANCES.clear();
        }
        rootDir = dir;
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    private static File root() {
        // MMKV throws this IllegalStateException whenever initialize() has not run. The stub
        // throws it only when no Application can be found through ActivityThread, and otherwise
        // initializes itself from that Application's files dir.
        if (rootDir == null) {
            // First use without initialize(): take the running Application's files dir.
            Context app = currentApplication();
            if (app == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            initialize(app);
        }
        return rootDir;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike MMKV, the stub takes no process mode and locks nothing across processes: each process
     * keeps its own map, and whichever process saves an id last overwrites the file for both.
     */
    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (mmapID == null || mmapID.isEmpty()) {
            throw new IllegalArgumentException("mmapID is empty");
        }
        MMKV kv = INSTANCES.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID, new File(root(), mmapID.replace('/', '_')));
            INSTANCES.put(mmapID, kv);
        }
        return kv;
    }

    /** Obfuscated name of {@link #mmkvWithID(String)}. */
    public static MMKV j(String mmapID) {
        return mmkvWithID(mmapID);
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    // ---- write ----

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    /** A null string removes the key, as MMKV does. */
    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    /** Obfuscated encode(key, int) with the arguments swapped: e(value, key). */
    public boolean e(int value, String key) {
        return encode(key, value);
    }

    /** Obfuscated encode(key, long) with the arguments swapped: f(value, key). */
    public boolean f(long value, String key) {
        return encode(key, value);
    }

    /** Obfuscated encode(key, String). */
    public boolean g(String key, String value) {
        return encode(key, value);
    }

    /** Obfuscated encode(key, boolean). */
    public boolean h(String key, boolean value) {
        return encode(key, value);
    }

    // ---- read ----

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object v = values.get(key);
        // Values keep their stored type here, so numbers convert between int, long and float (a
        // long 5 reads as 5) and any other type gives the default. MMKV stores values without a
        // type tag.
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public synchronized Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = values.get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    /** Obfuscated decodeBool(key, default). */
    public boolean a(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    /** Obfuscated decodeInt(key). */
    public int b(String key) {
        return decodeInt(key);
    }

    /** Obfuscated decodeLong(key, default) with the arguments swapped: c(default, key). */
    public long c(long defaultValue, String key) {
        return decodeLong(key, defaultValue);
    }

    /** Obfuscated decodeString(key, default). */
    public String d(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    // ---- keys ----

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    /** SharedPreferences.Editor-style remove. */
    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    // ---- storage ----

    private synchronized boolean put(String key, Object value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                byte type = in.readByte();
                String key = in.readUTF();
                switch (type) {
                    case T_BOOL: values.put(key, in.readBoolean()); break;
                    case T_INT: values.put(key, in.readInt()); break;
                    case T_LONG: values.put(key, in.readLong()); break;
                    case T_FLOAT: values.put(key, in.readFloat()); break;
                    case T_STRING: values.put(key, readString(in)); break;
                    case T_SET: {
                        int m = in.readInt();
                        Set<String> set = new HashSet<>();
                        for (int j = 0; j < m; j++) set.add(readString(in));
                        values.put(key, set);
                        break;
                    }
                    default: throw new IOException("bad type " + type);
                }
            }
        } catch (IOException e) {
            // A damaged file is dropped, as MMKV discards a file whose CRC fails.
            values.clear();
        }
    }

    /**
     * Every change rewrites the whole store into a .tmp file that is then renamed over the old
     * one, where MMKV appends to a memory-mapped file. A failed write returns false, but the map
     * in memory keeps the change.
     */
    private boolean save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                byte type = v instanceof Boolean ? T_BOOL : v instanceof Integer ? T_INT : v instanceof Long ? T_LONG
                        : v instanceof Float ? T_FLOAT : v instanceof String ? T_STRING : T_SET;
                out.writeByte(type);
                out.writeUTF(e.getKey());
                switch (type) {
                    case T_BOOL: out.writeBoolean((Boolean) v); break;
                    case T_INT: out.writeInt((Integer) v); break;
                    case T_LONG: out.writeLong((Long) v); break;
                    case T_FLOAT: out.writeFloat((Float) v); break;
                    case T_STRING: writeString(out, (String) v); break;
                    default: {
                        @SuppressWarnings("unchecked") Set<String> set = (Set<String>) v;
                        out.writeInt(set.size());
                        for (String s : set) writeString(out, s);
                    }
                }
            }
            out.flush();
            file.getParentFile().mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                fos.write(bytes.toByteArray());
            }
            return tmp.renameTo(file);
        } catch (IOException e) {
            return false;
        }
    }

    // writeUTF is limited to 64 KB; configs stored here (sing-box JSON) can be larger.
    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }
}

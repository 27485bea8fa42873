// Stand-in for io.nekohasekai.libbox.CommandServer (sing-box libbox AAR, not on Maven Central).
// The real one serves the GUI client over a local socket; this one keeps what a client would
// read: the running service and the last maxLines log lines.
package io.nekohasekai.libbox;

import java.util.ArrayDeque;

public final class CommandServer {
    public final int refnum;
    private final CommandServerHandler handler;
    private final int maxLines;
    private final ArrayDeque<String> log = new ArrayDeque<>();
    private BoxService service;
    private boolean started;

    public CommandServer(CommandServerHandler handler, int maxLines) {
        this.handler = handler;
        this.maxLines = maxLines;
        this.refnum = go.Seq.incRef(this);
    }

    public synchronized void start() throws Exception {
        if (started) {
            throw new Exception("command server already started");
        }
        started = true;
    }

    public synchronized void close() throws Exception {
        started = false;
        service = null;
    }

    public synchronized void setService(BoxService service) {
        this.service = service;
    }

    public synchronized void writeMessage(String message) {
        log.addLast(message);
        while (log.size() > maxLines) {
            log.removeFirst();
        }
    }

    public synchronized void resetLog() {
        log.clear();
    }
}

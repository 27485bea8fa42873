/*
 * Runs an Android VPN service in which a start command launches a worker thread that connects to
 * the configured server over a non-blocking SocketChannel and performs an HTTP-style handshake to
 * learn the client address. It then establishes a TUN interface, hands the tunnel's input stream
 * to a TunnelTask on its own thread, and relays framed payloads from the server into the tunnel.
 * The worker thread, that reader thread and the command handlers share the stopped, streaming,
 * selector, serverChannel, tunnelDescriptor and pendingBuffer state. Setting stopped and calling
 * closeResources ends the loops. A failed attempt relaunches the same runnable, for three attempts
 * in all, before state 0 is reported.
 */
package com.free.vpn.proxy.master.proxy;

import compat.VpnCompat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.b9_2;

import common.DateFormats;

import connection.NotificationHelper;
import connection.ServerNode;
import connection.StatusReporter;
import connection.TrafficStats;

import json.JsonParser;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.NoConnectionPendingException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tunnel.TunnelTask;

public class FastVpnService extends VpnService {
    /**
     * Byte count read from the server during relaying. It is reset to 0 at the start of each
     * attempt and copied into TrafficStats then.
     */
    public static long totalBytesRead = 0;
    public static long lastError = 0;

    public static final int reserved = 0;
    /**
     * Rebuilt at every attempt from currentConn, so it holds at most one node.
     */
    public List<ServerNode> serverList;
    public Selector selector;
    public ServerNode currentServer;
    public SocketChannel serverChannel;

    public ParcelFileDescriptor tunnelDescriptor;
    public boolean streaming = false;
    public boolean stopped = true;

    /**
     * Set from the first number in the handshake body and later turned into the tunnel's IPv4
     * address.
     */
    public int clientAddress;
    /**
     * Capacity of pendingBuffer. parsePacketLength rejects any payload longer than this, so a
     * whole payload always fits.
     */
    public final int maxBufferSize = 8400;
    /**
     * Bytes received from the server but not yet written to the tunnel. It is allocated per
     * attempt before connectToServer, which may copy handshake leftovers into it.
     */
    public byte[] pendingBuffer;
    public int pendingLength;
    public ConnBean currentConn;
    /**
     * Host header value used in the handshake requests; replaced by the ConnBean's value when a
     * start command carries one.
     */
    public String fakeHost = "bing.com";
    /**
     * Counts attempts since the last start command; the runnable stops relaunching itself once it
     * reaches 3.
     */
    public int retryCount = 0;

    public Handler mainHandler;
    public Thread workerThread;

    /**
     * One connection attempt: build the server list, connect and handshake, establish the tunnel,
     * relay until the stream ends, then clean up and either relaunch itself or report the final
     * state.
     */
    public final Runnable connectRunnable = () -> {
        // The body ends in break, so it runs once unless an exception is thrown, in which case the
        // list is rebuilt.
        while (!stopped) {
            try {
                if (serverList == null) {
                    serverList = new ArrayList<>();
                }
                serverList.clear();
                if (currentConn != null) {
                    ServerNode currentNode = new ServerNode();
                    currentNode.ip = currentConn.getIp();
                    currentNode.country = currentConn.getCountry();
                    currentNode.port = currentConn.getPort();
                    currentConn.getIp();
                    currentConn.getPort();
                    DateFormats.format.getClass();
                    serverList.add(currentNode);
                }
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A stop request during list building skips the attempt and the retry bookkeeping
        // entirely.
        if (!stopped) {
            pendingBuffer = new byte[maxBufferSize];
            pendingLength = 0;
            lastError = 0;
            totalBytesRead = 0;
            if (TrafficStats.instance == null) {
                TrafficStats.instance = new TrafficStats();
            }
            TrafficStats tm = TrafficStats.instance;
            tm.totalBytesRead = totalBytesRead;
            tm.lastError = lastError;
            tm.timestamp = System.currentTimeMillis();
            TrafficStats.Speed speed = tm.speed;
            speed.upload = 0.0;
            speed.download = 0.0;

            String failureMessage;
            try {
                if (stopped) {
                    return;
                }
                // A selector left over from the previous attempt is closed before opening a fresh
                // one, so stale keys never reach the new connect loop.
                if (selector != null && selector.isOpen()) {
                    selector.close();
                }
                selector = Selector.open();
                ServerNode currentNode;
                if (connectToServer()) {
                    currentNode = currentServer;
                } else {
                    DateFormats.format.getClass();
                    throw new IOException("close on connecting");
                }

                // toByteArray gives the minimal two's-complement bytes, and getByAddress accepts
                // only 4 or 16. For example, 167772161 is 0x0A000001, which gives 4 bytes and
                // 10.0.0.1. A value with a zero top byte gives 3 bytes, and one with the top bit
                // set gives 5. Either throws UnknownHostException, which the IOException catch
                // below turns into a failed attempt.
                InetAddress vpnAddress = InetAddress.getByAddress(BigInteger.valueOf(clientAddress).toByteArray());
                Builder builder = new Builder()
                        .setBlocking(true)
                        .addAddress(vpnAddress, 16)
                        .addRoute("0.0.0.0", 0)
                        .setMtu(1400)
                        .addDnsServer("8.8.8.8");
                List<String> DnsServers = (ArrayList<String>) DateFormats.getDnsServers();
                for (String dns :
                        DnsServers) {
                    builder.addDnsServer(dns);
                }
                applyAppRules(builder);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    VpnCompat.applyBuilderOptions(builder);
                }

                lastError = 0;
                totalBytesRead = 0;

                // establish returns null when the app is not prepared as the VPN; that case stops
                // without any retry and reports state 0.
                tunnelDescriptor = builder.establish();
                if (tunnelDescriptor == null) {
                    stopped = true;
                    String.format("connect_fatal_error,%s,%s", currentNode.country, currentNode.ip);
                    DateFormats.format.getClass();
                    closeResources();
                    StatusReporter.getInstance().notifyState(0, currentNode.ip, currentNode.port, currentConn);
                    return;
                }

                // State 1 is reported only after the tunnel exists.
                StatusReporter.getInstance().notifyState(1, currentNode.ip, currentNode.port, currentConn);
                DateFormats.format.getClass();
                // The tunnel reader starts before relaying because relayServerToTunnel blocks this
                // thread until streaming ends.
                startTunnelReader();
                relayServerToTunnel();
                // An empty message marks a relay that ended without an exception.
                failureMessage = "";
            } catch (ClosedSelectorException | IOException | ArrayIndexOutOfBoundsException | NoConnectionPendingException | ConnectionPendingException e) {
                StringBuilder sb = new StringBuilder("OnRead");
                sb.append(e.getClass().getSimpleName());
                DateFormats.format.getClass();
                failureMessage = e.getMessage();
                StatusReporter.getInstance().setError(e.getMessage());
                e.printStackTrace();
            }

            // Runs after every outcome so the descriptor, selector and socket are released before
            // any retry.
            closeResources();
            if (!stopped) {
                if (currentServer != null) {
                    StatusReporter.getInstance().notifyState(2, currentServer.ip, currentServer.port, currentConn);
                } else {
                    StatusReporter.getInstance().setState(2);
                }

                try {
                    // While not stopped, a one-second pause separates attempts, with state 2
                    // reported during it.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Objects.toString(currentServer);
            DateFormats.format.getClass();
            // With retryCount reset to 0 by the start command, attempts one and two relaunch, and
            // the third sets stopped, giving three attempts in all.
            retryCount++;
            if (retryCount < 3 && !stopped) {
                // The relaunched runnable runs on a new thread; this thread finishes right after.
                workerThread = new Thread(this.connectRunnable);
                workerThread.start();
            } else {
                stopped = true;
                // The last attempt's failure message becomes the reported error.
                StatusReporter.getInstance().errorMessage = failureMessage;
                if (currentServer != null) {
                    StatusReporter.getInstance().notifyState(0, currentServer.ip, currentServer.port, currentConn);
                } else {
                    StatusReporter.getInstance().setState(0);
                }
            }
        }
    };

    // MD5 of the input, reduced to at most the first five decimal digits of its hex form.
    public static String md5DigitsKey(byte[] s) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(s);
        byte[] messageDigest = md.digest();
        StringBuilder hexString = new StringBuilder();
        for (byte b : messageDigest) {
            StringBuilder hex = new StringBuilder(Integer.toHexString(b & 0xFF));
            while (hex.length() < 2) {
                hex.insert(0, "0");
            }
            hexString.append(hex);
        }

        String md5Hex = hexString.toString();
        String digits = "";

        // Keeps only the characters 0 to 9. For example, hex starting "a1b2c3d4e5f6" yields
        // "123456", which is cut to "12345".
        for (int i = 0; i != md5Hex.length(); ++i) {
            if (md5Hex.charAt(i) >= '0' && md5Hex.charAt(i) <= '9') {
                digits += md5Hex.charAt(i);
            }
        }

        // A hex string made only of the letters a to f has no digits and returns "0".
        if (digits.length() == 0) {
            return "0";
        }

        return digits.length() > 5 ? digits.substring(0, 5) : digits;
    }

    /**
     * Exactly one list is applied, because VpnService.Builder does not accept both allowed and
     * disallowed applications. Each package is added in its own try, so an uninstalled package
     * name only skips that entry.
     */
    public static void applyAppRules(Builder builder) {
        if (DateFormats.isDisallowListMode()) {
            List<String> disallowedApps = (ArrayList<String>) b9_2.j();
            for (String app : disallowedApps) {
                try {
                    builder.addDisallowedApplication(app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            List<String> allowedApps = (ArrayList<String>) b9_2.i();
            for (String app : allowedApps) {
                try {
                    builder.addAllowedApplication(app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closing the descriptor ends tunnel I/O. Clearing streaming ends the relay loop. wakeup
     * releases a thread blocked in select so it can see the flags before the selector closes. This
     * method is called from the worker and from command handlers.
     */
    public final void closeResources() {
        try {
            if (tunnelDescriptor != null) {
                tunnelDescriptor.close();
            }

            streaming = false;
            if (selector != null && selector.isOpen()) {
                selector.wakeup();
                selector.close();
            }

            if (serverChannel != null) {
                serverChannel.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Races a non-blocking connect to every server and keeps the first that completes. Returns
     * false when stopped, after about 5 s without a connection or without a full reply, on end of
     * stream, or when the reply gives no client address.
     */
    public final boolean connectToServer() throws IOException {
        // The gzip request starts the handshake; the deflate request is sent only after a valid
        // handshake reply.
        String deflateRequest = "GET /home HTTP HTTP/1.1\r\nHost: " + fakeHost + "\r\nAccept-Encoding: deflate\r\n\r\n";
        String gzipRequest = "GET /home HTTP HTTP/1.1\r\nHost: " + fakeHost + "\r\nAccept-Encoding: gzip\r\n\r\n";
        // One channel per server; each selection key carries its server's index so a completed
        // connect maps back to its node.
        SocketChannel[] allChannels = new SocketChannel[serverList.size()];

        for (int i = 0; i != serverList.size(); ++i) {
            ServerNode node = serverList.get(i);

            allChannels[i] = SocketChannel.open();
            allChannels[i].configureBlocking(false);
            // The channel is registered for OP_CONNECT before connect, so completion is reported
            // by the next select.
            allChannels[i].register(selector, SelectionKey.OP_CONNECT).attach(i);
            allChannels[i].connect(new InetSocketAddress(node.ip, node.port));

            String.format("start_connect,%s,%s", node.country, node.ip);
            DateFormats.format.getClass();
        }

        boolean connected = false;
        Set<Integer> failed = new HashSet<>();
        int retry = 0;

        // The first server whose connection completes wins; the other pending ones are closed.
        do {
            DateFormats.format.getClass();
            if (++retry > 50) {
                for (int i = 0; i != serverList.size(); ++i) {
                    ServerNode node = serverList.get(i);
                    String.format("exceed max retry count, connect_failed,%s,%s", node.country, node.ip);
                    DateFormats.format.getClass();
                }
                StatusReporter.getInstance().setError("exceed max retry count, connect final failed.");
                for (SocketChannel ch : allChannels) {
                    if (ch != null) {
                        ch.close();
                    }
                }
                return false;
            }
            selector.select(100);
            if (stopped) {
                for (SocketChannel ch : allChannels) {
                    if (ch != null) {
                        ch.close();
                    }
                }
                return false;
            }

            Iterator<SelectionKey> iterator = Collections.synchronizedSet(selector.selectedKeys()).iterator();

            while (iterator.hasNext()) {
                SelectionKey key = iterator.next();
                if (key.isConnectable()) {
                    SocketChannel channel = (SocketChannel) key.channel();
                    Object obj = key.attachment();
                    Objects.toString(obj);
                    DateFormats.format.getClass();
                    final int idx = obj instanceof Integer ? (Integer) obj : 0;
                    try {
                        // Returns false while the connect is still pending, and the key is looked
                        // at again in a later round. A thrown IOException marks the index as
                        // failed, so the winner's cleanup below skips that already closed channel.
                        connected = channel.finishConnect();
                    } catch (IOException e) {
                        final ServerNode node = serverList.get(idx);
                        String message = String.format("connect_failed,%s,%s", node.country, node.ip);
                        StatusReporter.getInstance().setError(message);
                        DateFormats.format.getClass();
                        channel.close();
                        connected = false;
                        failed.add(idx);
                    }
                    if (connected) {
                        serverChannel = channel;
                        currentServer = serverList.get(idx);
                        // Closes every other pending channel so only the winner stays open.
                        for (int i = 0; i != allChannels.length; ++i) {
                            if (i != idx && allChannels[i] != null && !failed.contains(i)) {
                                allChannels[i].close();
                                final ServerNode node = serverList.get(i);
                                if (node != null) {
                                    String.format("connect_abandon,%s,%s", node.country, node.ip);
                                    DateFormats.format.getClass();
                                }
                            }
                        }

                        // protect keeps this socket's traffic off the VPN's own tunnel, so the
                        // relay connection is not routed back into the interface being built.
                        protect(serverChannel.socket());
                        break;
                    }
                }

                iterator.remove();
            }
        } while (!connected);

        byte[] bytes = gzipRequest.getBytes();
        serverChannel.write(ByteBuffer.wrap(bytes));
        // Re-registering updates the existing key to OP_READ with attachment 0, which
        // relayServerToTunnel treats as the server channel.
        serverChannel.register(selector, SelectionKey.OP_READ).attach(0);

        int size = 0;
        String headed = "";
        ByteBuffer byteBuffer = ByteBuffer.allocate(2800);
        connected = false;
        retry = 0;

        // The handshake response body carries the client address as its first number. The reply
        // gets the same 50 rounds of select(100) as the connect.
        do {
            selector.select(100);
            // The channel is read directly each round, so selected keys are simply discarded.
            selector.selectedKeys().clear();
            if (stopped || ++retry > 50) {
                break;
            }
            int n = 0;
            // A non-blocking read can return 0, which adds nothing and waits for the next round.
            n = serverChannel.read(byteBuffer);
            if (n == -1) {
                connected = false;
                String message = String.format("wait_server_response_error,%s,%s", currentServer.country, currentServer.ip);
                StatusReporter.getInstance().setError(message);
                DateFormats.format.getClass();
                break;
            }
            // ISO-8859-1 maps each byte to one char, so string offsets equal byte offsets, which
            // the leftover copy below relies on.
            headed += new String(byteBuffer.array(), 0, n, StandardCharsets.ISO_8859_1);
            byteBuffer.clear();
            // The header is parsed once. If it has no Content-Length, size stays 0 and the loop
            // waits until the round limit ends it.
            if (size == 0) {
                int idx = headed.indexOf("\r\n\r\n");
                if (idx >= 0) {
                    Pattern pattern = Pattern.compile("Content-Length: (\\d+)");
                    Matcher matcher = pattern.matcher(headed.substring(0, idx));
                    if (matcher.find()) {
                        size = Integer.parseInt(matcher.group(1));
                        headed = headed.substring(idx + 4);
                    }
                }
            }

            if (headed.length() >= size && size > 0) {
                String body = headed.substring(0, size);

                // Needs three comma-separated numbers in the body and keeps the first. For
                // example, the body "167772161,5,6" sets clientAddress to 167772161.
                Pattern pattern = Pattern.compile("(\\d+),(\\d+),(\\d+)");
                Matcher matcher = pattern.matcher(body);
                if (matcher.find()) {
                    clientAddress = Integer.parseInt(matcher.group(1));
                }
                // A zero client address is treated as a protocol error and ends the handshake as a
                // failure.
                if (clientAddress == 0) {
                    connected = false;
                    String message = String.format("protocol_error,%s,%s", currentServer.country, currentServer.ip);
                    StatusReporter.getInstance().setError(message);
                    DateFormats.format.getClass();
                    break;
                } else {
                    // Bytes after the body already belong to the data stream, so they are moved
                    // into pendingBuffer, where the relay parses them first.
                    if (headed.length() > size) {
                        System.arraycopy(headed.getBytes(StandardCharsets.ISO_8859_1), size, pendingBuffer, 0, headed.length() - size);
                        pendingLength = headed.length() - size;

                    }
                    connected = true;
                    break;
                }
            }
        } while (true);

        if (connected) {
            bytes = deflateRequest.getBytes();
            serverChannel.write(ByteBuffer.wrap(bytes));
            return true;
        } else {

            String.format("initialize_failed,%s,%s", currentServer.country, currentServer.ip);
            DateFormats.format.getClass();
            String.format("connect_failed,%s,%s", currentServer.country, currentServer.ip);
            return false;
        }
    }

    public final void relayServerToTunnel() throws IOException, ArrayIndexOutOfBoundsException {
        int contentLength = 0;
        Pattern pattern = Pattern.compile("Content-Length: (\\d+)");

        // Reads are capped at the free space in pendingBuffer, so appending can never run past its
        // 8400 bytes.
        final ByteBuffer receiveBuffer = ByteBuffer.allocate(5600);
        FileOutputStream tunnelOut = new FileOutputStream(tunnelDescriptor.getFileDescriptor());
        int idx;

        streaming = true;
        logger.Logger.log(String.format(Locale.ENGLISH, "connect_success,0,%s,%s,%d", currentServer.country, currentServer.ip, currentServer.port));
        // select waits at most one second, so stopped and streaming are checked at least once a
        // second.
        while (streaming) {
            selector.select(1000);
            if (!streaming) {
                break;
            }
            if (stopped) {
                break;
            }
            Iterator<SelectionKey> iterator = Collections.synchronizedSet(selector.selectedKeys()).iterator();
            while (iterator.hasNext()) {
                SelectionKey key = iterator.next();
                Object obj = key.attachment();
                // Attachment 0 marks the server channel registered at the end of connectToServer.
                int key_type = obj instanceof Integer ? (Integer) obj : 0;

                if (key_type == 0) {
                    if (key.isReadable()) {
                        int n = 0;
                        int free = pendingBuffer.length - pendingLength;
                        if (free <= 0) {
                            throw new IOException("packet exceeds buffer size");
                        }
                        receiveBuffer.limit(Math.min(receiveBuffer.capacity(), free));
                        // String literals are interned, so any code synchronizing on this same
                        // literal shares this lock.
                        synchronized ("tcp_lock") {
                            n = serverChannel.read(receiveBuffer);
                        }

                        // End of stream clears streaming, which ends relaying; the runnable then
                        // closes resources and decides whether to retry.
                        if (n == -1) {
                            streaming = false;
                            break;
                        }
                        if (n > 0) {

                            System.arraycopy(receiveBuffer.array(), 0, pendingBuffer, pendingLength, n);

                            receiveBuffer.clear();
                            totalBytesRead += n;
                            pendingLength += n;

                            // Each packet arrives as an HTTP-like header followed by Content-Length bytes of payload.
                            boolean finished = false;
                            while (!finished) {
                                if (contentLength == 0) {
                                    idx = new String(pendingBuffer, 0, pendingLength, StandardCharsets.US_ASCII).indexOf("\r\n\r\n");
                                    if (idx >= 0) {
                                        Matcher matcher = pattern.matcher(new String(pendingBuffer, 0, idx));
                                        if (matcher.find()) {
                                            contentLength = parsePacketLength(matcher.group(1));
                                        } else {
                                            DateFormats.format.getClass();
                                        }

                                        pendingLength -= idx + 4;
                                        System.arraycopy(pendingBuffer, idx + 4, pendingBuffer, 0, pendingLength);
                                    } else {
                                        // No complete header yet; wait for more bytes.
                                        finished = true;
                                    }
                                } else {
                                    finished = true;
                                    if (contentLength > 0 && pendingLength >= contentLength) {
                                        // Each payload goes to the tunnel in a single write call,
                                        // and the remaining bytes slide to the front of the
                                        // buffer.
                                        tunnelOut.write(pendingBuffer, 0, contentLength);

                                        pendingLength -= contentLength;
                                        System.arraycopy(pendingBuffer, contentLength, pendingBuffer, 0, pendingLength);
                                        finished = false;
                                        contentLength = 0;
                                    }
                                }
                            }
                        }

                    }
                }

                iterator.remove();
            }
        }
    }

    /**
     * Turns an overflowing number into IOException, and rejects any length above pendingBuffer's
     * capacity, because a payload must fit whole in the buffer before it is written. For example,
     * "9000" fails against 8400.
     */
    private int parsePacketLength(String value) throws IOException {
        int length;
        try {
            length = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IOException("invalid content length: " + value);
        }
        if (length > pendingBuffer.length) {
            throw new IOException("content length exceeds buffer size: " + length);
        }
        return length;
    }

    public final void startTunnelReader() {
        FileInputStream tunnelIn = new FileInputStream(tunnelDescriptor.getFileDescriptor());
        TunnelTask task = new TunnelTask(this, 2, tunnelIn);
        new Thread(task).start();
    }

    /**
     * The main-thread handler created here drives the once-a-second notification refresh set up by
     * the start command.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        StatusReporter.getInstance().setState(0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * The system calls onRevoke when the VPN permission is taken away; it stops everything as a
     * stop command does and reports state 0.
     */
    @Override
    public final void onRevoke() {
        stopped = true;
        closeResources();
        StatusReporter.getInstance().setState(0);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        stopForeground(true);
        super.onRevoke();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without a command extra do nothing beyond the superclass behaviour.
        if (intent == null || !intent.hasExtra("service_command")) {
            return super.onStartCommand(intent, flags, startId);
        }
        int cmd = intent.getIntExtra("service_command", -1);
        DateFormats.format.getClass();
        cmd = intent.getIntExtra("service_command", 1);
        switch (cmd) {
            case 1:
                // Stops any running attempt before starting a new one. closeResources unblocks
                // select and interrupt breaks the retry sleep. workerThread is re-read on each
                // pass because a finishing attempt may already have replaced it with a retry
                // thread.
                while (workerThread != null && workerThread.isAlive()) {
                    stopped = true;
                    closeResources();
                    workerThread.interrupt();
                    try {
                        workerThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // stopped must be false before the new thread starts, or its loops would end at
                // once.
                stopped = false;
                String stringExtra = intent.getStringExtra("service_gateway_json");
                if (!TextUtils.isEmpty(stringExtra)) {
                    // With no gateway JSON, the previous currentConn, if any, is reused.
                    currentConn = (ConnBean) JsonParser.fromJson(ConnBean.class, stringExtra);
                    fakeHost = currentConn.getFakeHost();
                    StatusReporter.getInstance().connBean = currentConn;
                }
                // Each start command gets a fresh set of three attempts.
                retryCount = 0;
                StatusReporter.getInstance().events.clear();
                workerThread = new Thread(connectRunnable);
                workerThread.start();

                StatusReporter.getInstance().setState(2);

                if (NotificationHelper.instance == null) {
                    NotificationHelper.instance = new NotificationHelper();
                }
                startForeground(2, NotificationHelper.instance.build(this));
                // Clearing earlier callbacks keeps repeated start commands from running several
                // refresh loops at once.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NotificationHelper.instance == null) {
                            NotificationHelper.instance = new NotificationHelper();
                        }
                        Notification notification = NotificationHelper.instance.build(FastVpnService.this);
                        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        nm.notify(2, notification);
                        // The runnable reposts itself every second, rebuilding notification 2
                        // until a stop or revoke clears the handler.
                        mainHandler.postDelayed(this, 1000);
                    }
                }, 0);
                break;
            case 2:
                if (currentServer != null) {
                    if (streaming) {
                        String.format("terminate_connect,%s,%s", currentServer.country, currentServer.ip);
                    } else {
                        String.format("stop_on_connecting,%s,%s", currentServer.country, currentServer.ip);
                    }
                }
                // Setting stopped first makes the worker skip its retry once closeResources breaks
                // its blocking calls.
                stopped = true;
                if (mainHandler != null) {
                    mainHandler.removeCallbacksAndMessages(null);
                }
                stopForeground(true);
                closeResources();
                Thread closeThread = new Thread(new androidx.activity.d_2(this, 6));
                closeThread.start();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}

/*
 * Posts a report text to endpoints taken from an ordered list, using a shared OkHttp client that
 * is built on first use. The constructor fixes the endpoint list and its size. sendNextReport
 * sends to the entry at retryIndex as an asynchronous call, with an AdShowTask holding this sender
 * as the callback. A main-thread message with what 2788 sends again from the current retryIndex.
 */
package support.report;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mirarex.vpn.base.http.bean.ApiConfig;
import com.mirarex.vpn.tls.TlsPlusManager;

import prefs.AppPrefs;

import app.config.RemoteConfig;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import util.AppContext;

import app.http.HttpClientProvider;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import shape.DnsResolver;

import app.push.AdShowTask;

import app.report.ReportUtils;

public final class ReportSender implements Handler.Callback {

    public static final MediaType TEXT_MEDIA_TYPE = MediaType.get("text/plain; charset=utf-8");

    public final Handler mainHandler;
    public final OkHttpClient httpClient;
    public final ArrayList<String> reportApis;
    public final String content;
    public final int apiCount;
    public final String reportType;

    public int retryIndex;
    public boolean finished;

    public ReportSender(String content, String reportType) {
        this.mainHandler = new Handler(Looper.getMainLooper(), this);
        this.reportApis = new ArrayList<>();
        // The client is stored in HttpClientProvider.client and reused by later senders, so the
        // timeout and DNS settings only take effect when the first one is created. The timeout
        // stays 10 seconds if the remote config lookup throws.
        if (HttpClientProvider.client == null) {
            long timeout = 10L;
            try {
                timeout = RemoteConfig.getInstance().getLong("report_log_timeout");
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpClientProvider.client = new OkHttpClient.Builder()
                    .callTimeout(timeout, TimeUnit.SECONDS)
                    .dns(new DnsResolver(29))
                    .proxy(Proxy.NO_PROXY)
                    .build();
        }
        this.httpClient = HttpClientProvider.client;
        this.content = content;
        this.reportType = reportType;
        retryIndex = 0;
        finished = false;
        ArrayList<String> apiList = new ArrayList<>();
        try {
            ApiConfig apiConfig = HttpClientProvider.getApiConfig();
            if (apiConfig != null && apiConfig.getReportApiList() != null && !apiConfig.getReportApiList().isEmpty()) {
                apiList.addAll(apiConfig.getReportApiList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> internalList = new ArrayList<>(apiList);
        // One or two endpoints are repeated three times, any other count twice. For example, [a,
        // b] becomes a, b, a, b, a, b with apiCount 6. An empty list stays empty, and apiCount 0
        // makes sendNextReport return at once.
        if (internalList.isEmpty() || internalList.size() > 2) {
            reportApis.addAll(internalList);
            reportApis.addAll(internalList);
        } else {
            reportApis.addAll(internalList);
            reportApis.addAll(internalList);
            reportApis.addAll(internalList);
        }
        apiCount = reportApis.size();
        ReportUtils.writeLog("report action api list = " + reportApis);
    }

    public final void sendNextReport() {
        try {
            // Stops once the sender is marked finished or retryIndex has moved past every list
            // entry.
            if (finished || retryIndex >= apiCount) return;
            if (retryIndex >= reportApis.size()) return;
            String api = reportApis.get(retryIndex);
            String encryptContent = TlsPlusManager.d2(AppContext.get(), content);
            ReportUtils.writeLog("report type = " + reportType + " url = " + api + " text = " + encryptContent);
            RequestBody body = RequestBody.create(encryptContent, TEXT_MEDIA_TYPE);
            // Removing and then adding keeps exactly one User-Agent header, the one from
            // HttpClientProvider.
            Request request = new Request.Builder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", HttpClientProvider.getUserAgent())
                    .url(api)
                    .post(body)
                    .build();
            httpClient.newCall(request).enqueue(new AdShowTask(this,26));
        } catch (Exception e) {
            // Failures while building or enqueueing the request are logged and not retried here.
            AppPrefs.logException(e);
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 2788) {
            ReportUtils.writeLog("report action retry index = " + retryIndex);
            sendNextReport();
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}

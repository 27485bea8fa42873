package app.net.http.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that hands the body text to onSuccess and then calls onFinish, both on the main
 * thread; a failed request only reaches onFinish.
 */
public abstract class ResultCallback<T> implements Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(ApiResult<T, String> result);

    public void onFinish() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        MAIN.post(this::onFinish);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call call, Response response) throws IOException {
        ApiResult<T, String> result = new ApiResult<>();
        try {
            result.body = (T) response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        MAIN.post(() -> {
            onSuccess(result);
            onFinish();
        });
    }
}

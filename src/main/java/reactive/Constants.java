package reactive;

import io.reactivex.Flowable;

/**
 * RxJava's default buffer size (128 unless the rx2.buffer-size property says otherwise).
 */
public final class Constants {
    public static final int BUFFER_SIZE = Flowable.bufferSize();

    private Constants() {
    }
}

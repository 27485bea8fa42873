package app.net.http.callback;

/** One answer of a request made through ResultCallback: its body. */
public final class ApiResult<T, E> {
    public T body;
}

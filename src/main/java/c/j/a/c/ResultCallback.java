package c.j.a.c;

// Receives the answer of a PrefsUtil.request on the main thread.
public interface ResultCallback {
    void onSuccess(Object response);

    /**
     * Receives the failure of the request.
     */
    void onError(Throwable t);
}

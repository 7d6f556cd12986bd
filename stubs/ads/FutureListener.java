// Stand-in for the ads SDK's future callback.
package ads;

public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}

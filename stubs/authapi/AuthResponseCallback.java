// Stand-in for the sign-in SDK's response callback.
package authapi;

public interface AuthResponseCallback {
    void onError(String message);
}

// Stand-in for the sign-in SDK's token processor (no real sign-in here).
package authflow;

import authapi.AuthResponseCallback;
import authapi.CallbackHolder;
import authapi.TokenInfo;

public interface TokenProcessor {
    void process(TokenInfo token, Object user, String provider, Object signInInfo, Object extra, CallbackHolder callbacks, AuthResponseCallback callback);
}

// Stand-in for the sign-in SDK's token processor (no real sign-in here).
package authflow;

import androidx.appcompat.widget.m_2;
import authapi.AuthResponseCallback;
import authapi.TokenInfo;

public interface TokenProcessor {
    void process(TokenInfo token, Object user, String provider, Object signInInfo, Object extra, m_2 callbacks, AuthResponseCallback callback);
}

// Stand-in for the sign-in SDK's phone sign-in handler: its callbacks and token processor.
package authapi;

import androidx.appcompat.widget.m_2;
import authflow.TokenProcessor;

public class PhoneAuthHandler {
    public m_2 callbacks;
    public TokenProcessor processor;
}

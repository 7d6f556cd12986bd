// Stand-in for the sign-in SDK's phone sign-in handler: its callbacks and token processor.
package authapi;

import authflow.TokenProcessor;

public class PhoneAuthHandler {
    public CallbackHolder callbacks;
    public TokenProcessor processor;
}

// Stand-in for the sign-in SDK's "second factor required" exception.
package auth;

import app.AppException;

public class FactorRequiredException extends AppException {
    public FactorRequiredException(String code, String message) {
        super(message);
    }
}

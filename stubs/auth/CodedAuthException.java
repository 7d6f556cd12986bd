// Stand-in for the sign-in SDK's exception that carries an error code.
package auth;

import app.AppException;

public class CodedAuthException extends AppException {
    public CodedAuthException(String code, String message) {
        super(message);
    }
}

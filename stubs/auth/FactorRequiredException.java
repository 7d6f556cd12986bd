// Stand-in for the sign-in SDK's "second factor required" exception, which carries the resolver
// that finishes the sign-in.
package auth;

import app.AppException;
import authimpl.FactorResolver;

public class FactorRequiredException extends AppException {
    private final FactorResolver resolver;

    public FactorRequiredException(String code, String message, FactorResolver resolver) {
        super(message);
        this.resolver = resolver;
    }

    public FactorResolver getResolver() {
        return resolver;
    }
}

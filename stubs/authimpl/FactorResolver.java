// Stand-in for the sign-in SDK's second-factor resolver: it keeps the session it is given (nothing
// is resolved here).
package authimpl;

import auth.UserRef;
import java.util.List;

public class FactorResolver {
    public final FactorSession session;

    public FactorResolver(List phoneInfos, FactorSession session, String appName, UserRef user, InternalCredential credential, List totpInfos) {
        this.session = session;
    }
}

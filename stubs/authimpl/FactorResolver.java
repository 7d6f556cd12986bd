// Stand-in for the sign-in SDK's second-factor resolver (nothing is resolved here).
package authimpl;

import auth.UserRef;
import java.util.List;

public class FactorResolver {
    public FactorResolver(List phoneInfos, FactorSession session, String appName, UserRef user, InternalCredential credential, List totpInfos) {
    }
}

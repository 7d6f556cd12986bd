// Stand-in for the sign-in SDK's internal credential.
package authimpl;

import auth.Credential;

public class InternalCredential implements Credential {
}

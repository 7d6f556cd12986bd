// Stand-in for the sign-in SDK's pending operation: what it is waiting on, and its API name.
package authapi;

import ads.TaggedValue;
import app.AppInstance;
import auth.Credential;

public class AuthOperation {
    public TaggedValue pendingMfa;
    public AppInstance app;
    public Credential credential;
    public Object pendingLink;
    public String apiName;

    public String getApiName() {
        return apiName;
    }
}

// Stand-in for the sign-in SDK's token response.
package authapi;

public class TokenResponse {
    public String pendingToken;
    public Object pendingInfo;
    public String refreshToken;
    public String accessToken;
    public long expiresIn;
    public Object signInInfo;
}

// Stand-in for the sign-in SDK's phone token response.
package authapi;

public class PhoneTokenResponse {
    public String conflictToken;
    public String conflictInfo;
    public String refreshToken;
    public String accessToken;
    public long expiresIn;
    public Object signInInfo;
}

// Stand-in for the sign-in SDK's token info.
package authapi;

public class TokenInfo {
    public final String refreshToken;
    public final String accessToken;
    public final Long expiresIn;
    public final String type;

    public TokenInfo(String refreshToken, String accessToken, Long expiresIn, String type) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.type = type;
    }
}

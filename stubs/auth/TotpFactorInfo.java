// Stand-in for the sign-in SDK's TOTP second-factor info.
package auth;

public class TotpFactorInfo extends FactorInfo {
    @Override
    public String getFactorId() {
        return "totp";
    }
}

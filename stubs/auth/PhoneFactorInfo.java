// Stand-in for the sign-in SDK's phone second-factor info.
package auth;

public class PhoneFactorInfo extends FactorInfo {
    @Override
    public String getFactorId() {
        return "phone";
    }
}

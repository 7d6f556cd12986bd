// Stand-in for the sign-in SDK's second-factor info.
package auth;

public abstract class FactorInfo {
    public abstract String getFactorId();
}

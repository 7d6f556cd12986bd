// Stand-in for the sign-in SDK's second-factor session.
package authimpl;

import java.util.List;

public class FactorSession {
    public List phoneFactors;
    public List totpFactors;
    public String session;
}

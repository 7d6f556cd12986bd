// Stand-in for the crypto library's serializer of key parameters to a key template.
package ads;

import java.security.GeneralSecurityException;

public interface ParametersSerializer {
    ParametersSerialization createAesGcmKeyProto(KeyParameters parameters) throws GeneralSecurityException;
}

// Stand-in for the crypto library's parser of serialized key parameters.
package keys;

import coroutines.ResultSupport;
import java.security.GeneralSecurityException;

public interface KeyParser {
    ResultSupport parseXChaCha20Poly1305Parameters(Serialization serialization) throws GeneralSecurityException;
}

// Stand-in for the crypto library's XChaCha20-Poly1305 key: variant, 32 key bytes, id requirement.
package keys;

import ads.SecretBytes;
import coroutines.ResultSupport;
import java.security.GeneralSecurityException;

public class XChaCha20Poly1305Key extends ResultSupport {
    public final XChaCha20Poly1305Variant variant;
    public final SecretBytes keyBytes;
    public final Integer idRequirement;

    private XChaCha20Poly1305Key(XChaCha20Poly1305Variant variant, SecretBytes keyBytes, Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    public static XChaCha20Poly1305Key create(XChaCha20Poly1305Variant variant, SecretBytes keyBytes, Integer idRequirement)
            throws GeneralSecurityException {
        // Only the length is checked; Tink also requires an id exactly when the variant is not
        // NO_PREFIX.
        if (keyBytes.toByteArray().length != 32) throw new GeneralSecurityException("XChaCha20Poly1305 key must be 32 bytes");
        return new XChaCha20Poly1305Key(variant, keyBytes, idRequirement);
    }
}

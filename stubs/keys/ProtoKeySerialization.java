// Stand-in for the crypto library's key serialized as a proto: type URL, proto bytes, prefix
// type and the id the key must carry (null for none).
package keys;

import ads.OutputPrefixType;

public class ProtoKeySerialization implements Serialization {
    public final String typeUrl;
    public final ByteString value;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    public ProtoKeySerialization(String typeUrl, ByteString value, OutputPrefixType outputPrefixType, Integer idRequirement) {
        // Nothing is checked; Tink requires an id exactly when the prefix type is not RAW.
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}

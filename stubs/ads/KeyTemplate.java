// Stand-in for the crypto library's key-template proto: type URL, key-format bytes, prefix type.
package ads;

import keys.ByteString;

public final class KeyTemplate {
    public final String typeUrl;
    public final ByteString value;
    public final OutputPrefixType outputPrefixType;

    private KeyTemplate(Builder b) {
        typeUrl = b.typeUrl;
        value = b.value;
        outputPrefixType = b.outputPrefixType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Unset fields stay null here, while protobuf gives an empty string or bytes and the
     * zero-numbered enum value.
     */
    public static final class Builder {
        private String typeUrl;
        private ByteString value;
        private OutputPrefixType outputPrefixType;

        public void setTypeUrl(String typeUrl) {
            this.typeUrl = typeUrl;
        }

        public void setValue(ByteString value) {
            this.value = value;
        }

        public void setOutputPrefixType(OutputPrefixType outputPrefixType) {
            this.outputPrefixType = outputPrefixType;
        }

        public KeyTemplate build() {
            return new KeyTemplate(this);
        }
    }
}

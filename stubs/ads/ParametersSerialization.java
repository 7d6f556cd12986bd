// Stand-in for the crypto library's serialized key parameters: wraps one key template.
package ads;

public final class ParametersSerialization {
    public final KeyTemplate keyTemplate;

    private ParametersSerialization(KeyTemplate keyTemplate) {
        this.keyTemplate = keyTemplate;
    }

    public static ParametersSerialization create(KeyTemplate keyTemplate) {
        return new ParametersSerialization(keyTemplate);
    }
}

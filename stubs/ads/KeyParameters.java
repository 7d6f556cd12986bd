// Stand-in for the crypto library's key-parameters base type.
package ads;

public interface KeyParameters {}

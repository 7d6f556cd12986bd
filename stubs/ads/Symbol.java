// Stand-in for the coroutine library's named marker object.
package ads;

public class Symbol {
    public final String name;

    public Symbol(String name, int unused) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

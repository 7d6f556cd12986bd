// Stand-in for the ads SDK's index-switched lambda classes; IndexedCallback, IndexedConsumer,
// IndexedFunction, IndexedListener and IndexedTask are the same with another name.
package ads;

public class IndexedAction {
    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }
}

// Stand-in for one of the ads SDK's index-switched lambda classes (see IndexedAction).
package ads;

public class IndexedConsumer extends IndexedAction {
    public IndexedConsumer(int index) {
        super(index);
    }
}

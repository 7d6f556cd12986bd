// Stand-in for one of the ads SDK's index-switched lambda classes (see IndexedAction).
package ads;

public class IndexedFunction extends IndexedAction {
    public IndexedFunction(int index) {
        super(index);
    }
}

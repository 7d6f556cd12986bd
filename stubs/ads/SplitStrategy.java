// Stand-in for the ads SDK's string split strategy.
package ads;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator split(Object splitter, CharSequence text);
}

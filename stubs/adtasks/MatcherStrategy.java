// Stand-in for the ads SDK's matcher split strategy: splits the text at every character the
// filter matches.
package adtasks;

import ads.CharFilter;
import ads.SplitStrategy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MatcherStrategy implements SplitStrategy {
    private final CharFilter filter;

    public MatcherStrategy(CharFilter filter, int kind) {
        this.filter = filter;
    }

    @Override
    public Iterator split(Object splitter, CharSequence text) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (filter.matches(text.charAt(i))) {
                parts.add(text.subSequence(start, i).toString());
                start = i + 1;
            }
        }
        parts.add(text.subSequence(start, text.length()).toString());
        return parts.iterator();
    }
}

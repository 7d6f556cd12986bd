// Stand-in for the SDK's list helper.
package listutil;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    public static ArrayList copyOf(List list) {
        return new ArrayList(list);
    }
}

// Stand-in for the ads SDK's tagged value holder (value, items, extra, kind).
package ads;

public class TaggedValue {
    public final Object value;
    public final Object items;
    public final Object extra;
    public final int kind;

    public TaggedValue(Object value, Object items, Object extra, int kind) {
        this.value = value;
        this.items = items;
        this.extra = extra;
        this.kind = kind;
    }
}

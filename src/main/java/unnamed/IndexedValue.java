/*
 * Pairs an int index with an arbitrary value in public mutable fields.
 */
package unnamed;

public class IndexedValue {
    public int index;
    public Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}

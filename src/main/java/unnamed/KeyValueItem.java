/*
 * Simple pair of a display text and an int value; text is null and value is 0 until they are set.
 */
package unnamed;

public class KeyValueItem {

    public String text;

    public int value;

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

}

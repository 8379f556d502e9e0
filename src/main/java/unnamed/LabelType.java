package unnamed;

/**
 * Labels the digit recogniser gives a stroke, by their index in AppState.symbols: 0-9 are the
 * digits, 11 the bar "一", 12 "＋", 14 the multiply "x" and 15 the dot. None (-1) is no label, the
 * same value an empty LabelState carries.
 */
public enum LabelType {
    None(-1),
    ZERO(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6),
    SEVEN(7),
    EIGHT(8),
    NINE(9),
    BAR(11),
    PLUS(12),
    MULTIPLE(14),
    DOT(15);

    private final int value;

    LabelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

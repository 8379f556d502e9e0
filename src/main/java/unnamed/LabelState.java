/*
 * Holds a label number, a type code and a float threshold, which default to -1, 0 and 0.0001; the
 * boolean helpers compare the label or type with fixed values.
 */
package unnamed;

import androidx.annotation.NonNull;

public class LabelState {

    public int type;
    public float threshold = 0.0001f;
    public int label;

    public LabelState() {
        this.label = -1;
    }

    public int getLabel() {
        return label;
    }

    public float getThreshold() {
        return threshold;
    }

    public int getType() {
        return type;
    }

    public boolean isLabel12() {
        return label == 12;
    }

    public boolean isTypeThree() {
        return type == 3;
    }

    public boolean isLabel11() {
        return label == 11;
    }

    public boolean isLabel14() {
        return label == 14;
    }

    /**
     * False for the -1 an empty LabelState carries, which the recogniser also returns when no
     * score passed.
     */
    public boolean isRecognized() {
        return label != -1;
    }

    /**
     * True only for labels 0 to 9, so -1 and two-digit labels such as 11, 12 and 14 are excluded.
     */
    public boolean isSingleDigitLabel() {
        return label > -1 && label < 10;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    /**
     * Same effect as setType(3).
     */
    public void markAsTypeThree() {
        type = 3;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "(label: " + label + " , type: " + type + ")";
    }
}

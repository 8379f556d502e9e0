/*
 * Plain holder pairing a list of LabelState entries with an expanded flag.
 */
package unnamed;

import java.util.List;

public class EntryGroup {
    public List<LabelState> entries;
    public boolean expanded;

    public List<LabelState> getEntries() { return entries; }
    public boolean isExpanded() { return expanded; }

    /**
     * Stores the given list reference itself, so later changes to that list show through here.
     */
    public void setEntries(List<LabelState> childrenList) {
        this.entries = childrenList;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

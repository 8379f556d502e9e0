/*
 * Holds a label, a count and a list of account records, plus a PledgeHelper created on first
 * request.
 */
package unnamed;

import com.dravovia.notepad.utils.PledgeHelper;

import java.util.List;

public class PledgeSummary {
	public PledgeHelper helper;
	public String                 label;
	public int                    count;
	public List<AccountRecord>    items;

	public List<AccountRecord> getItems() {
		return items;
	}

	public String getLabel() {
		return label;
	}

	public int getCount() {
		return count;
	}

	public PledgeHelper getHelper() {
		// Created lazily and cached, so repeated calls return the same instance.
		if (helper == null) {
			helper = new PledgeHelper();
		}

		return helper;
	}

	public void setItems(List<AccountRecord> items) {
		this.items = items;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setCount(int count) {
		this.count = count;
	}
}

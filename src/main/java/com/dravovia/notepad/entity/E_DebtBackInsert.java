/*
 * Bundles two lists, one of E_PullDebtBack and one of E_PullDebtDetail. Each list starts null, and
 * the setters store the given list itself, so changes made through a getter reach the same list
 * the caller passed in.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.entity.pull.E_PullDebtBack;
import com.dravovia.notepad.entity.pull.E_PullDebtDetail;

import java.util.List;

public class E_DebtBackInsert {
    private List<E_PullDebtBack> debtorBacks;
    private List<E_PullDebtDetail> debtorDetails;

    public List<E_PullDebtBack> getDebtorBacks() {
        return debtorBacks;
    }

    public List<E_PullDebtDetail> getDebtorDetails() {
        return debtorDetails;
    }

    public void setDebtorBacks(List<E_PullDebtBack> debtorBacks) {
        this.debtorBacks = debtorBacks;
    }

    public void setDebtorDetails(List<E_PullDebtDetail> debtorDetails) {
        this.debtorDetails = debtorDetails;
    }
}

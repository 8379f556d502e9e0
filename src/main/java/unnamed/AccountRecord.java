/*
 * Plain mutable record for one account entry: twenty-one public fields, each with a matching
 * getter and setter that store or return the value unchanged, with no validation, rounding or
 * cross-field updates, so direct field access and the accessors reach the same storage.
 */
package unnamed;

public class AccountRecord {

    /**
     * remark, note and unit start as null, not as empty strings, so readers that concatenate or
     * compare them need a null check.
     */
    public String remark;
    public String note;
    public String unit;

    /**
     * timestamp and dateText are separate fields, and setting one never changes the other, so code
     * that shows dateText has to set it alongside timestamp itself.
     */
    public long timestamp;
    public String dateText;

    /**
     * Amounts are binary doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004 rather than
     * 0.3; round or format before display or equality checks.
     */
    public double remaining;
    public double rate;
    public double discount;
    public double balance;
    public double incomeSum;
    public double debt;
    public double expenseSum;
    public double budget;

    /**
     * No setter here touches lastModified except setLastModified, so changing other fields leaves
     * it as it was.
     */
    public long lastModified;
    public String payee;
    public String label;
    public String accountName;
    /**
     * status and flag are plain ints with no range check; any value, including a negative one, is
     * stored as given.
     */
    public int status;
    public int flag;


    /**
     * kind and sortOrder default to 0 on a new record, so a record never assigned either looks the
     * same as one explicitly set to 0.
     */
    public int kind;
    public int sortOrder;


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setBudget(double budget) {
        this.budget = budget;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setIncomeSum(double incomeSum) {
        this.incomeSum = incomeSum;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setExpenseSum(double expenseSum) {
        this.expenseSum = expenseSum;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public double getDebt() {
        return debt;
    }

    public double getRate() {
        return rate;
    }

    public long getLastModified() {
        return lastModified;
    }

    public double getRemaining() {
        return remaining;
    }

    public String getRemark() {
        return remark;
    }

    public int getKind() {
        return kind;
    }

    public double getBudget() {
        return budget;
    }

    public String getPayee() {
        return payee;
    }

    public double getBalance() {
        return balance;
    }

    public int getFlag() {
        return flag;
    }

    public String getLabel() {
        return label;
    }

    public int getStatus() {
        return status;
    }

    public double getDiscount() {
        return discount;
    }

    public double getIncomeSum() {
        return incomeSum;
    }

    public void setLegacyTag(String tag) {  }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDateText() {
        return dateText;
    }

    public String getUnit() {
        return unit;
    }

    public double getExpenseSum() {
        return expenseSum;
    }

    public String getNote() {
        return note;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setDebt(double debt) {
        this.debt = debt;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setRemaining(double remaining) {
        this.remaining = remaining;
    }

    public void setLegacyStamp(long tag) { }

    public void setLegacyCount(long tag) { }
}

/*
 * Holds one bill's descriptive text, its quantity and money figures, and lists of account records
 * and pledge summaries, with a pledge helper attached. Fields are public and also reachable
 * through plain getters and setters. Two getters add logic: the remark reads back as a dash when
 * blank, and the pledge helper is created on first request.
 */
package unnamed;

import com.dravovia.notepad.utils.PledgeHelper;

import java.util.List;

public class StockBill {

        public String title;
        public String remark;
        public String date;
        public String time;
        public int count;
        public double price;
        public double money;
        public double weight;
        public String category;
        public String code;
        public String unit;
        public String note;
        public double additionalMoney;
        /**
         * Both lists are stored and returned as the same object passed in, so the caller and this
         * bill share them.
         */
        public List<AccountRecord> orders;
        public List<PledgeSummary> details;
        /**
         * Stays null until setPledgeHelper is called or getPledgeHelper creates one.
         */
        public PledgeHelper pledgeHelper;

        public void setTime(String time) {
                this.time = time;
        }

        public void setCode(String code) {
                this.code = code;
        }

        public void setCategory(String category) {
                this.category = category;
        }

        public void setPledgeHelper(PledgeHelper pledgeHelper) {
                this.pledgeHelper = pledgeHelper;
        }

        public void setTitle(String title) {
                this.title = title;
        }

        public void setUnit(String unit) {
                this.unit = unit;
        }

        public void setMoney(double money) {
                this.money = money;
        }

        public double getWeight() {
                return weight;
        }

        public double getAdditionalMoney() {
                return additionalMoney;
        }

        /**
         * A null or empty remark is replaced by a dash, so this getter always returns non-empty
         * text; any other remark is returned unchanged.
         */
        public String getRemark() {
                if (remark == null || remark.isEmpty()) {
                        return "-";
                } else {
                        return remark;
                }
        }

        public String getDate() {
                return date;
        }

        public String getNote() {
                return note;
        }

        public List<PledgeSummary> getDetails() {
                return details;
        }

        public List<AccountRecord> getOrders() {
                return orders;
        }

        public double getPrice() {
                return price;
        }

        public int getCount() {
                return count;
        }

        public String getTime() {
                return time;
        }

        public String getCode() {
                return code;
        }

        public String getCategory() {
                return category;
        }

        /**
         * On the first call with no helper set, a default PledgeHelper is created and kept in the
         * field. Later calls then return that same instance until setPledgeHelper replaces it.
         */
        public PledgeHelper getPledgeHelper() {
                if (pledgeHelper == null) {
                        pledgeHelper = new PledgeHelper();
                }
                return pledgeHelper;
        }

        public String getTitle() {
                return title;
        }

        public String getUnit() {
                return unit;
        }

        public double getMoney() {
                return money;
        }

        public void setWeight(double weight) {
                this.weight = weight;
        }

        public void setAdditionalMoney(double additionalMoney) {
                this.additionalMoney = additionalMoney;
        }

        public void setPlaceholderAmount(double placeholderAmount) {
        }

        public void setRemark(String remark) {
                this.remark = remark;
        }

        public void setDate(String date) {
                this.date = date;
        }

        public void setNote(String note) {
                this.note = note;
        }

        /**
         * Keeps the given list itself rather than a copy, so later changes to it show through
         * getDetails.
         */
        public void setDetails(List<PledgeSummary> details) {
                this.details = details;
        }

        /**
         * Keeps the given list itself, so later changes to it show through getOrders.
         */
        public void setOrders(List<AccountRecord> orders) {
                this.orders = orders;
        }

        public void setPrice(double price) {
                this.price = price;
        }

        public void setCount(int count) {
                this.count = count;
        }

        public void setPlaceholder(int placeholder) {
        }
}

package unnamed;

import com.dravovia.notepad.entity.E_DebtDetail2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one debtor and that debtor's debt details.
 */
public class DebtorRecord {
    public String name;
    public double money;
    public String remark, address, createTime, note,tag,phone;
    public int type;
    public List<E_DebtDetail2> details;
    public double totalDebt;//债务总额

    public double getTotalDebt() {
        return totalDebt;
    }

    public String getPhone() {
        return phone;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Lazily creates an empty list, so callers never receive null. Later calls return that same
     * list.
     */
    public List<E_DebtDetail2> getDetails() {
        if (details == null) {
            details = new ArrayList<>();
        }
        return details;
    }

    public double getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

/*
 * Plain data holder for one debt record: stall and contact details, an order number, a time
 * string, a type code, an amount, a debt total and a list of detail entries. Getters and setters
 * read and write the public fields directly; the one exception is the detail list, which is
 * created on first access.
 */
package unnamed;

import com.dravovia.notepad.entity.E_DebtDetail2;

import java.util.ArrayList;
import java.util.List;

public class DebtorRecord {
    public String stallName;
    public double money;
    public String orderNumber, contactPhone, contactName, address,time,customerName;
    public int type;
    public List<E_DebtDetail2> details;
    /**
     * Only a getter is declared for this total, so it is set through the public field.
     */
    public double totalDebt;//债务总额

    public double getTotalDebt() {
        return totalDebt;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTime() {
        return time;
    }

    /**
     * Creates and keeps an empty list on first call, so callers get a non-null list they can add
     * to, and that list persists in the record.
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

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactName() {
        return contactName;
    }

    public String getStallName() {
        return stallName;
    }

    public String getAddress() {
        return address;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setStallName(String stallName) {
        this.stallName = stallName;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

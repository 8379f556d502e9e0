package unnamed;

import com.dravovia.notepad.utils.PublicTools;

/**
 * Plain data holder whose counts and amounts are whole ints.
 */
public class WorkSummary {
    public int number;
    public int money;
    public int count;
    public int price;
    public String unit;

    public int page;
    public int getNumber() {
        return number;
    }

    public int getMoney() {
        return money;
    }

    public int getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }

    /**
     * The field may hold null, but the getter passes it through PublicTools.notNull.
     */
    public String getUnit() {
        return PublicTools.notNull(unit);
    }

    public int getPage() {
        return page;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void reserve(int reserve) {
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

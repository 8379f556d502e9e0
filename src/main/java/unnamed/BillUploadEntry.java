package unnamed;

/**
 * One bill as it is uploaded to the server (devices/bill/addData, a JSON list of these).
 * A_WriteViewPager fills the bill fields by meaning; B_Network re-sends a pending StockBill field by
 * field, under StockBill's own names, with the records as a JSON string in orders.
 */
public class BillUploadEntry {
    private String recordsJson;
    private double supervisorPrice;
    private long supervisorId;
    private String customerName;
    private double totalAmount;
    private double paidAmount;
    private double debtAmount;
    private String printTime;
    private String operatorName;
    private String billNo;
    private int billType;

    private String orders;
    private String remark;
    private double additionalMoney;
    private String note;
    private double price;
    private int count;
    private String time;
    private String code;
    private String title;
    private String unit;
    private String category;
    private int status;

    public void setRecordsJson(String recordsJson) {
        this.recordsJson = recordsJson;
    }

    public void setSupervisorPrice(double supervisorPrice) {
        this.supervisorPrice = supervisorPrice;
    }

    public void setSupervisorId(long supervisorId) {
        this.supervisorId = supervisorId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setDebtAmount(double debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAdditionalMoney(double additionalMoney) {
        this.additionalMoney = additionalMoney;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

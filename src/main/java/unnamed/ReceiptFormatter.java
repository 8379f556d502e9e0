/*
 * Prepares a stock bill for printing, either as one flat list or grouped by day, depending on the
 * user's print rank. Both paths look up display names in a single D_Stock.selectName2 call for all
 * records with a positive timestamp. They then fill each record's name, unit text and serial
 * number, and put debt and remaining totals on the bill. The by-day path builds one sorted
 * PledgeSummary per day, and the flat path uses one helper for the whole bill and also totals
 * quantities. The same bill object is changed in place and returned.
 */
package unnamed;

import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PledgeHelper;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiptFormatter {

    public ReceiptFormatter(){
        new ArrayList<>();
    }

    public StockBill formatReceipt(StockBill receipt){
        // Print rank 0 selects the flat layout. Any other value groups the records by day.
        if(AppState.getUserData().getPrintRank() == 0){
            return formatFlat(receipt);
        }else{
            return formatByDay(receipt);
        }

    }

    public final StockBill formatByDay(StockBill stockBill) {
        //计算每天的进货
        Map<String, List<AccountRecord>> dayStockMap = new HashMap<>();
        List<PledgeSummary> daySummaries = new ArrayList<>();
        for (AccountRecord accountRecord : stockBill.getOrders()) {
            //统计日期
            String day = PublicTools.getDay(accountRecord.getUnit());
            if (!dayStockMap.containsKey(day)) {
                dayStockMap.put(day, new ArrayList<>());
            }
            List<AccountRecord> records = dayStockMap.get(day);
            records.add(accountRecord);

        }
        // HashMap key order is arbitrary, so the summaries are sorted by count further down.
        for (String date : dayStockMap.keySet()) {

            PledgeSummary daySummary = new PledgeSummary();
            daySummary.setLabel(date);
            String replace = date.replaceAll("-", "");
            try {
                // The label's digits become the sort key, so "12-34" gives 1234. If parsing fails,
                // the error is only logged and the summary keeps its previous count.
                daySummary.setCount(Integer.valueOf(replace));
            } catch (Exception e) {
                Logs.e(e.toString());
            }
            List<AccountRecord> records = dayStockMap.get(date);
            daySummary.setItems(records);
            daySummaries.add(daySummary);

            //统计押品
            for (AccountRecord record : records) {
                //押品材料信息写入
                if (record.getStatus() == 0){
                    // Records with status 0 stay in the day's items but are not added to its
                    // pledge helper.
                    continue;
                }
                daySummary.getHelper().add(record.getLabel(),record.getStatus(),record.getDiscount(),record.getFlag());
            }

        }

        List<Long> timestamps=new ArrayList<>();
        for (PledgeSummary pledgeSummary : daySummaries) {
            for (AccountRecord item : pledgeSummary.getItems()) {
                if(item.getTimestamp()>0){
                    timestamps.add(item.getTimestamp());
                }
            }

        }
        Map<Long, String> longStringMap=new HashMap<>();

        if(timestamps.size()>0){
            // One batched lookup maps timestamps to names. With no positive timestamps the map
            // stays empty and every name falls back below.
            longStringMap = D_Stock.selectName2(timestamps);
        }

        //日期排序
        Collections.sort(daySummaries, new Comparator<PledgeSummary>() {
            @Override
            public int compare(PledgeSummary o1, PledgeSummary o2) {
                // Ascending count puts the days in numeric label order.
                return  o1.getCount()-o2.getCount();
            }
        });

        //处理条件
        double sumMoney=0;
        double sumLostMoney=0;
        for (PledgeSummary summary : daySummaries) {
            //每天的序号从1开始
            int index=1;
            for (int i = 0; i < summary.getItems().size(); i++) {
                AccountRecord item = summary.getItems().get(i);
                //没有名字的押品

                String  name= longStringMap.get(item.getTimestamp());
                // Names fall back in this order: the looked-up name, then the record's existing
                // date text, then 其他.
                if(PublicTools.isNull(name)){
                    name = item.getDateText();
                }
                if(PublicTools.isNull(name)){
                    name = "其他";
                }
                item.setDateText(name);
                // Only records with nonzero budget and expense sum get a unit text and count
                // toward the totals. The text is the budget plus the note, or 斤 when the note is
                // empty, with "/balance件" added for a nonzero balance. A budget of 12, an empty
                // note and a balance of 3 give "12斤/3件" if the formatter prints whole numbers
                // without decimals.
                if(item.getBudget() !=0 && item.getExpenseSum() != 0){
                    //单位 数量
                    String units = PublicTools.formatDoubleAsLength(item.getBudget())+""+(PublicTools.isNull(item.getNote())?"斤":item.getNote());
                    if(item.getBalance() !=0){
                        units += "/"+ PublicTools.formatDoubleAsLength(item.getBalance())+"件";
                    }
                    item.setPayee(units);
                    //单价
                    Logs.d("单价: "+item.getIncomeSum());
                    sumLostMoney = sumLostMoney + item.getDebt();
                    sumMoney = sumMoney + item.getRemaining();
                    item.setKind(index);
                    index++;
                }
            }
            summary.getHelper().getSize();
        }
        // In this layout the remaining total goes to money and the debt total goes to weight.
        stockBill.setMoney(sumMoney);
        stockBill.setWeight(sumLostMoney);

        List<String> debt = new ArrayList<>();

        if (sumLostMoney != 0) {
            debt.add("附加费 : " + PublicTools.formatDoubleAsLength(sumLostMoney) + "元");
        }
        if (stockBill.getCount() == 1) {
            debt.add("赊欠 : " + PublicTools.formatDoubleAsLength(sumMoney) + "元");
        }
        debt.size();
        PublicTools.isNull(stockBill.getDate());

        stockBill.setDetails(daySummaries);
        return stockBill;
    }

    public final StockBill formatFlat(StockBill stockBill) {
        List<Long> times =new ArrayList<>();
        List<AccountRecord> list = stockBill.getOrders();
        for (AccountRecord record : list) {
            if(record.getTimestamp() > 0){
                times.add(record.getTimestamp());
            }
        }
        Map<Long, String> longStringMap=new HashMap<>();

        if(times.size()>0){
            longStringMap = D_Stock.selectName2(times);
        }
        list = stockBill.getOrders();
        PledgeHelper pledgeHelper = new PledgeHelper();
        stockBill.setPledgeHelper(pledgeHelper);
        //处理条件
        double sumMoney=0;
        double sumLostMoney=0;
        double sumNumber=0;
        int index=1;
        for (int i = 0; i < list.size(); i++) {
            AccountRecord item = list.get(i);
            // Unlike the by-day path, every record is numbered in list order, whether or not it
            // passes the check below.
            item.setKind(index);
            index++;
            String name= longStringMap.get(item.getTimestamp());
            if(PublicTools.isNull(name)){
                name = item.getDateText();
            }
            if(PublicTools.isNull(name)){
                name = "其他";
            }
            item.setDateText(name);
            //押品材料信息写入
            pledgeHelper.add(item.getLabel(),item.getStatus(),item.getDiscount(),item.getFlag());
            if(item.getBudget() !=0 && item.getExpenseSum() != 0){
                //单位 数量
                String units = PublicTools.formatDoubleAsLength(item.getBudget())+""+(PublicTools.isNull(item.getNote())?"斤":item.getNote());
                if(item.getBalance() !=0){
                    units += "/"+PublicTools.formatDoubleAsLength(item.getBalance())+"件";
                }
                item.setPayee(units);
                //单价
                Logs.d("单价: "+item.getIncomeSum());
                sumLostMoney = sumLostMoney + item.getDebt();
                sumMoney = sumMoney + item.getRemaining();
                // sumNumber totals the budgets of the same records that feed the money totals.
                sumNumber = sumNumber + item.getBudget();
            }
        }

        stockBill.setWeight(sumLostMoney);//附加费
        stockBill.setPrice(sumMoney);//赊欠
        stockBill.setPlaceholderAmount(sumNumber);//总数量

        List<String> debt = new ArrayList<>();
        if (sumLostMoney != 0) {
            debt.add("附加费 : " + PublicTools.formatDoubleAsLength(sumLostMoney) + "元");
        }
        if (stockBill.getCount() == 1) {
            debt.add("赊欠 : " + PublicTools.formatDoubleAsLength(sumMoney) + "元");
        }
        debt.size();
        pledgeHelper.getSize();
        PublicTools.isNull(stockBill.getDate());

        return stockBill;
    }

}

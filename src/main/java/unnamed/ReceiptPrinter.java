/*
 * Builds a receipt for a stock bill as a list of layout rows, then paints those rows onto a white
 * bitmap. The add methods only append row descriptions to the shared rows list. Each row holds
 * spacing, an optional separator flag and text items, and each item has a column width, an anchor
 * x and an alignment code (0 left, 1 centre, 2 right). printOrderAsync fills the list in a fixed
 * order: header lines, a separator, the column header, one of two body layouts, then footer lines.
 * renderToBitmap walks the same list twice, once to size the bitmap and once to draw it. No shown
 * method clears rows, so each render draws every row added to this instance so far.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PledgeHelper;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小票打印
 */
public class ReceiptPrinter {

    //页宽
    public int paperWidth = 80 * 745 / 100;
    //页边距
    public int margin = 20;
    //页脚高度
    public int footerHeight = 40;
    //字号
    public int textSize = 30;
    //页眉高度
    public int headerHeight = 28;
    //行高
    public int rowHeight = 26;

    /**
     * Read by renderToBitmap from top to bottom, so a row's vertical position depends on every row
     * added before it.
     */
    public List<TextBlockSize> rows = new ArrayList<>();

    /**
     * Rows are built and rendered inside subscribe, which runs on an io scheduler thread, so
     * layout and drawing stay off the main thread. The observer gets the single bitmap and then
     * completion on the main thread. An exception thrown while building reaches the observer's
     * onError through Observable.create.
     */
    public void printOrderAsync(StockBill bill, BaseObserver<Bitmap> baseObserver) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> e) {
                addTextLine("所属企业 : " + (PublicTools.notNull(bill.getTitle())), textSize, 0);
                addTextLine("开单客户 : " + PublicTools.notNull(bill.getRemark()), textSize, 0);
                addTextLine("打印编号 : " + PublicTools.notNull(bill.getTime()), textSize, 0);
                addSpacerRow();

                addFourColumnRow("商品", "数量", "单价", "小计", rowHeight);

                // Print rank 0 selects the flat layout with one pledge line for the whole bill;
                // any other value groups the items by day.
                if (AppState.getUserData().getPrintRank() == 0) {
                    printPledgeOrderBody(bill);
                } else {
                    printDailyOrderBody(bill);
                }

                // These lines are added after the body, so they appear below the total line that
                // each body method adds last.
                addTextLine("联系人 : " + (PublicTools.notNull(bill.getCategory())), textSize, 0);
                addTextLine("联系电话 : " + PublicTools.notNull(bill.getCode()), textSize, 0);
                addTextLine("档口地址 : " + PublicTools.notNull(bill.getUnit()), textSize, 0);
                addTextLine("制单日期 : " + (bill.getNote()), textSize, 0);
                e.onNext(renderToBitmap(bill.getTime()));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * A separator of 1 marks the row as a separator line for renderToBitmap. It carries no text
     * items.
     */
    public void addSpacerRow() {
        // No top spacing is set here and the bottom spacing is 30. The line is drawn at the cursor
        // after any top spacing the row holds, and the next row starts 30 pixels lower.
        TextBlockSize textBlockSize = new TextBlockSize();
        textBlockSize.setBottomSpacing(30);
        textBlockSize.setSeparator(1);
        rows.add(textBlockSize);
    }

    /**
     * Produces a full-width, left-aligned row with no extra spacing beyond half the font size
     * above and below.
     */
    public void addTextLine(String text, int size, int pattern) {
        addTextRowAt(text, 0, size, pattern, 0, 0);
    }

    /**
     * The single item spans the whole page and is anchored at its centre, 298 on the 596-pixel
     * page, so left alignment starts at 298 - (596 - 40) / 2 = 20 in renderToBitmap. Half the font
     * size is added to both spacings; size 30 with top 0 gives 15.
     */
    public void addTextRowAt(String text, int align, int size, int pattern, int top, int bottom) {
        WorkSummary workSummary = new WorkSummary();
        workSummary.setText(text);
        workSummary.setTextSize(size);
        workSummary.setAlign(align);
        workSummary.setColumnWidth(paperWidth);
        workSummary.setAnchorX(paperWidth / 2);
        workSummary.reserve(pattern);
        TextBlockSize textBlockSize = new TextBlockSize();
        textBlockSize.setTopSpacing(top + (size / 2));
        textBlockSize.setBottomSpacing(bottom + (size / 2));
        textBlockSize.setItems(new ArrayList<>());
        textBlockSize.getItems().add(workSummary);
        rows.add(textBlockSize);
    }

    /**
     * Equal-width columns with no extra spacing.
     */
    public void addStringRow(List<String> texts, int size) {
        addWeightedRow(texts, size, 0, 0);
    }

    /**
     * Each column gets 100 / n percent of the page in integer arithmetic. Two texts get 50% each,
     * 298 pixels, with anchors at 149 and 447. With three texts each gets 33%, 196 pixels, and 8
     * pixels stay unused on the right. The first item is left-aligned, the last right-aligned and
     * any others centred. A single text is left-aligned because the index 0 test comes first.
     */
    public void addWeightedRow(List<String> texts, int size, int top, int bottom) {
        TextBlockSize textBlockSize = new TextBlockSize();
        textBlockSize.setTopSpacing(top + (size / 2));
        textBlockSize.setBottomSpacing(bottom + (size / 2));
        List<WorkSummary> items = new ArrayList<>();
        int totalWidth = 0;
        for (int i = 0; i < texts.size(); i++) {
            WorkSummary workSummary = new WorkSummary();
            workSummary.setText(texts.get(i));
            workSummary.setTextSize(size);
            int width = 100 / texts.size();
            if (i == 0) {
                workSummary.setAlign(0);
            } else if (i == texts.size() - 1) {
                workSummary.setAlign(2);
            } else {
                workSummary.setAlign(1);
            }
            int realWidth = (width * paperWidth) / 100;
            workSummary.setColumnWidth(realWidth);
            workSummary.setAnchorX(totalWidth + realWidth / 2);
            totalWidth += realWidth;
            items.add(workSummary);
        }
        textBlockSize.setItems(items);
        rows.add(textBlockSize);
    }

    /**
     * 按行打印文字
     *
     * @param one    品名
     * @param two    数量
     * @param three  单价
     * @param four   小计
     * @param size   字号
     */
    public void addFourColumnRow(String one, String two, String three, String four, int size) {
        // Goes through the fixed-percentage layout, so the four columns take 26, 34, 18 and 22
        // percent: 154, 202, 107 and 131 pixels of the 596-pixel page.
        List<String> texts = new ArrayList<>();
        texts.add(one);
        texts.add(two);
        texts.add(three);
        texts.add(four);
        addFixedWidthRow(texts, size, 0, 0);
    }

    /**
     * 创建一个文本行，列宽按列数取固定比例
     *
     * @param texts  要显示的文本
     * @param size   字号
     * @param top    上方间距
     * @param bottom 底部间距
     */
    public void addFixedWidthRow(List<String> texts, int size, int top, int bottom) {
        TextBlockSize textBlockSize = new TextBlockSize();
        textBlockSize.setBottomSpacing(bottom + (size / 2));
        textBlockSize.setTopSpacing(top + (size / 2));
        List<WorkSummary> items = new ArrayList<>();
        int totalWidth = 0;
        for (int i = 0; i < texts.size(); i++) {
            WorkSummary workSummary = new WorkSummary();
            workSummary.setText(texts.get(i));
            workSummary.setTextSize(size);
            // The percentages depend on the column count: two columns split 26/74, three split
            // 26/34/40, four split 26/34/18/22. Any index past 3 keeps width 0. With three columns
            // the third item's align is not set here, so it keeps WorkSummary's default.
            int width = 0;
            switch (i) {
                case 0:
                    workSummary.setAlign(0);
                    width = 26;
                    break;
                case 1:
                    if (texts.size() == 2) {
                        width = 74;
                        workSummary.setAlign(0);
                    } else {
                        workSummary.setAlign(0);
                        width = 34;
                    }
                    break;
                case 2:
                    if (texts.size() == 3) {
                        width = 40;
                    } else {
                        width = 18;
                        workSummary.setAlign(1);
                    }
                    break;

                case 3:
                    workSummary.setAlign(2);
                    width = 22;
                    break;
            }
            // The anchor is the column centre measured from the page's left edge. For four columns
            // the anchors are 77, 255, 409 and 528.
            int realWidth = (width * paperWidth) / 100;
            workSummary.setColumnWidth(realWidth);
            workSummary.setAnchorX(totalWidth + realWidth / 2);
            totalWidth += realWidth;
            items.add(workSummary);
        }
        textBlockSize.setItems(items);
        rows.add(textBlockSize);
    }

    public Bitmap renderToBitmap(String noOrder) {
        // Height estimate: start at 1 and add measureHeight plus 5 for each row, then add 20 when
        // creating the bitmap.
        float estimatedHeight = 1;
        for (TextBlockSize row : rows) {
            estimatedHeight += (row.measureHeight() + 5);
        }
        Bitmap bitmap = Bitmap.createBitmap(paperWidth, (int) (estimatedHeight + 20), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint textPaint = new Paint();
        textPaint.setStrokeWidth(4);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(6);
        paint.setAntiAlias(true);

        Paint paintText = new Paint();
        paintText.setColor(Color.BLACK);
        paintText.setAntiAlias(true);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTextSize(textSize);
        // Running y cursor in pixels. Each row adds its top spacing before drawing and its bottom
        // spacing after.
        int i = 10;
        for (TextBlockSize row : rows) {
            i += row.getTopSpacing();

            if (row.getSeparator() == 1) { // 分隔线
                float centerY = i;
                // The line runs from margin to paperWidth - margin, 20 to 576 on the default page,
                // with the 6-pixel stroke of paint.
                canvas.drawLine(0 + margin, centerY, paperWidth - margin, centerY, paint);
                i += row.getBottomSpacing();
            } else {
                // numb takes the text height of the row's first item and is reused for every later
                // item, so all columns share one baseline. plus is extra height added when an item
                // wraps to a second line.
                int numb = 0;
                int plus = 0;
                for (WorkSummary item : row.getItems()) {
                    textPaint.setTextSize(item.getTextSize());
                    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    int left = item.getAnchorX();
                    switch (item.getAlign()) {
                        case 0:
                            textPaint.setTextAlign(Paint.Align.LEFT);
                            // The column's left edge moved in by margin. For the first of four
                            // columns: 77 - (154 - 40) / 2 = 20.
                            left = item.getAnchorX() - ((item.getColumnWidth() - (margin * 2)) / 2);
                            break;
                        case 1:
                            textPaint.setTextAlign(Paint.Align.CENTER);
                            left = item.getAnchorX();
                            break;
                        case 2: // 右对齐
                            textPaint.setTextAlign(Paint.Align.RIGHT);
                            // The column's right edge moved in by margin, where RIGHT alignment
                            // ends the text. For the fourth of four columns: 528 + (131 - 40) / 2
                            // = 573.
                            left = ((item.getColumnWidth() - margin * 2) / 2) + item.getAnchorX();
                            break;
                    }
                    Rect rect = new Rect();
                    String tempString = item.getText();
                    // When PublicTools.isNull reports the text as missing, a fixed two-character
                    // sample is measured so the row still gets a height. The item's own text is
                    // still what gets drawn.
                    if (PublicTools.isNull(item.getText())) {
                        tempString = "测试";
                    }
                    textPaint.getTextBounds(tempString, 0, tempString.length(), rect);
                    int width = rect.width();
                    int height = numb;
                    if (numb == 0) { // 取第一格的标准高度（不然别的列因为没有两个字所以屁股会不同）
                        height = rect.height();
                        numb = height;
                    }
                    Logs.d(item.getText() + "     : " + height + " size:" + item.getAnchorX());

                    // A text wider than its column minus 20 pixels is split.
                    if (width > item.getColumnWidth() - 20) { // 容不下
                        int size = 0;
                        // Counts width units: a character that encodes to 3 bytes in the platform
                        // default charset (UTF-8 on Android) counts as 2, any other as 1.
                        for (int j = 0; j < item.getText().length(); j++) {
                            String str = "" + item.getText().charAt(j);
                            byte[] bs = str.getBytes();
                            if (bs.length == 3) { // 三字节字符（如中文）按两个宽度计
                                size += 2;
                            } else {
                                size += 1;
                            }
                        }

                        int avg = width / size; // 平均每个占用的宽度
                        // maxSize is how many units fit in the column minus 30. Example: 10
                        // three-byte characters measuring 250 pixels in a 202-pixel column give 20
                        // units, avg = 250 / 20 = 12, and maxSize = (202 - 30) / 12 = 14.
                        int maxSize = (item.getColumnWidth() - 30) / avg;

                        int cutSize = 0;
                        int startIndex = 0;
                        // The cut falls at the first character where the running units exceed
                        // maxSize + 1. In the example above that is index 7, reaching 16 units, so
                        // 7 characters stay on the first line and 3 move to the second.
                        for (int j = 0; j < item.getText().length(); j++) {
                            String str = "" + item.getText().charAt(j);
                            byte[] bs = str.getBytes();
                            if (bs.length == 3) { // 三字节字符（如中文）按两个宽度计
                                cutSize += 2;
                            } else {
                                cutSize += 1;
                            }
                            if (cutSize > maxSize + 1) {
                                startIndex = j;
                                break;
                            }
                        }
                        // startIndex 0 means no cut was found, and the text is drawn on one line.
                        if (startIndex != 0) {
                            String firstText = item.getText().substring(0, startIndex);
                            String twoText = item.getText().substring(startIndex);
                            // The baseline sits three quarters of the shared height below the
                            // cursor, in integer steps (24 / 4 * 3 = 18). The second line is one
                            // full height lower. plus is set to that offset so the row grows, and
                            // it stays set for later items in the same row.
                            int commonHeight = height / 4 * 3;
                            plus = commonHeight;
                            canvas.drawText(firstText, left, i + commonHeight, textPaint);
                            canvas.drawText(twoText, left, i + commonHeight + height, textPaint);
                        } else {
                            canvas.drawText(item.getText(), left, i + (height / 4 * 3), textPaint);
                        }
                    } else {
                        canvas.drawText(item.getText(), left, i + (height / 4 * 3), textPaint);
                    }
                }
                // The row advances by any wrap extra, the shared height and its bottom spacing.
                i += plus;
                i += numb;
                i += row.getBottomSpacing();
            }
        }
        return bitmap;
    }

    /**
     * Groups items by PublicTools.getDay of each item's unit. It prints one titled block per
     * group, in ascending order of the group key read as a number, then the footer. Items within a
     * group keep their bill order.
     */
    public final void printDailyOrderBody(StockBill bill) {
        Map<String, List<AccountRecord>> map = new HashMap<>();
        List<PledgeSummary> data = new ArrayList<>();
        double addMoney = 0;
        double debtMoney = 0;
        for (AccountRecord orderItem : bill.getOrders()) {
            String key = PublicTools.getDay(orderItem.getUnit());
            if (!map.containsKey(key)) {
                map.put(key, new ArrayList<>());
            }
            map.get(key).add(orderItem);
        }
        for (String key : map.keySet()) {
            PledgeSummary printOrderItem = new PledgeSummary();
            printOrderItem.setLabel(key);
            // The count used for sorting is the key with every hyphen removed, parsed as an
            // integer. If parsing fails, the error is logged and the count keeps its default.
            String order = key.replaceAll("-", "");
            try {
                printOrderItem.setCount(Integer.valueOf(order));
            } catch (Exception e) {
                Logs.e(e.toString());
            }
            List<AccountRecord> orders = map.get(key);
            printOrderItem.setItems(orders);
            data.add(printOrderItem);
            // Only items with non-zero status feed the group's pledge helper.
            for (AccountRecord item : orders) {
                if (item.getStatus() == 0) {
                    continue;
                }
                printOrderItem.getHelper().add(item.getLabel(), item.getStatus(), item.getDiscount(), item.getFlag());
            }
        }
        // Timestamps greater than zero from all groups are resolved in one selectName2 call. With
        // none, the empty map stays and every name falls back below.
        List<Long> longs = new ArrayList<>();
        for (PledgeSummary item : data) {
            for (AccountRecord order : item.getItems()) {
                if (order.getTimestamp() > 0) {
                    longs.add(order.getTimestamp());
                }
            }
        }
        Map<Long, String> map1 = new HashMap<>();
        if (longs.size() > 0) {
            map1 = D_Stock.selectName2(longs);
        }
        // The comparator subtracts counts, giving ascending order; HashMap key order alone is
        // unspecified.
        Collections.sort(data, new Comparator<PledgeSummary>() {
            @Override
            public int compare(PledgeSummary inOrderItem, PledgeSummary t1) {
                return inOrderItem.getCount() - t1.getCount();
            }
        });
        for (PledgeSummary orderItem : data) {

            addTextLine(orderItem.getLabel(), headerHeight, 0);
            for (AccountRecord item : orderItem.getItems()) {
                String unit = map1.get(item.getTimestamp());
                // Name fallback order: the looked-up name, then the item's date text, then the
                // fixed fallback label.
                if (PublicTools.isNull(unit)) {
                    unit = item.getDateText();
                }
                if (PublicTools.isNull(unit)) {
                    unit = "其他";
                }
                // Zero budget prints a 26/74 two-column row of name and account name. Non-zero
                // budget with non-zero expense sum prints a four-column line. Non-zero budget with
                // zero expense sum prints nothing and adds nothing to the totals.
                if (item.getBudget() == 0) {
                    Logs.d("书写内容: " + item.getAccountName());
                    List<String> texts = new ArrayList<>();
                    texts.add(unit);
                    texts.add(item.getAccountName());
                    addFixedWidthRow(texts, 32, 0, 0);
                } else if (item.getBudget() != 0 && item.getExpenseSum() != 0) {
                    // Quantity text is the formatted budget followed by the note as its unit, or
                    // the default weight unit when the note is missing. The piece count is added
                    // in parentheses when balance is non-zero.
                    String tempWeight = PublicTools.formatDoubleAsLength(item.getBudget()) + "" + (PublicTools.isNull(item.getNote()) ? "斤" : item.getNote());
                    if (item.getBalance() != 0) {
                        tempWeight += "(" + PublicTools.formatDoubleAsLength(item.getBalance()) + "件" + ")";
                    }
                    Logs.d("单价: " + item.getIncomeSum());
                    String price = PublicTools.formatPrice(item.getIncomeSum()) + "";
                    addFourColumnRow(unit,
                            tempWeight,
                            price + "",
                            PublicTools.formatDoubleAsLength(item.getExpenseSum()) + "",
                            32);
                    // Only four-column lines add debt to the extra-charge total and remaining to
                    // the credit total.
                    addMoney += item.getDebt();
                    debtMoney += item.getRemaining();
                }
            }
            if (orderItem.getHelper().getSize() > 0) {
                // Printed at headerHeight size, below the group's item lines.
                addTextLine("押金" + " : " + orderItem.getHelper().getString(), headerHeight, 0);
            }
        }
        // Footer: a separator, then one equal-width row holding the extra charge when non-zero and
        // the credit only when the bill count is 1. With both, each column is 298 pixels; with
        // one, it spans the page left-aligned.
        addSpacerRow();
        List<String> footerTexts = new ArrayList<>();
        if (addMoney != 0) {
            footerTexts.add("附加费 : " + PublicTools.formatDoubleAsLength(addMoney) + "元");
        }
        if (bill.getCount() == 1) {
            footerTexts.add("赊欠 : " + PublicTools.formatDoubleAsLength(debtMoney) + "元");
        }
        if (footerTexts.size() > 0) {
            addStringRow(footerTexts, textSize);
        }
        if (!PublicTools.isNull(bill.getDate())) {
            addTextLine("备注 : " + PublicTools.notNull(bill.getDate()), textSize, 0);
        }
        // The total is the bill's additional money plus the summed debt, drawn at footerHeight
        // size 40 with pattern 1.
        String total = "合计 : " + ((PublicTools.formatDoubleAsLength(bill.getAdditionalMoney() + addMoney)) + "元");
        addTextLine(total, footerHeight, 1);
    }

    /**
     * Same line rules as the daily layout, but over the bill's items in their given order with no
     * grouping. One pledge helper covers every item, including zero-status ones, and its line is
     * printed once after the footer row, at textSize.
     */
    public final void printPledgeOrderBody(StockBill billData) {
        List<Long> longs = new ArrayList<>();
        // Only timestamps greater than zero are looked up; the others fall back to the date text
        // or the fixed label.
        for (AccountRecord item : billData.getOrders()) {
            if (item.getTimestamp() > 0) {
                longs.add(item.getTimestamp());
            }
        }
        Map<Long, String> map1 = new HashMap<>();
        if (longs.size() > 0) {
            map1 = D_Stock.selectName2(longs);
        }
        List<AccountRecord> data = billData.getOrders();
        PledgeHelper helper = new PledgeHelper();
        double addMoney = 0;
        double debtMoney = 0;
        for (AccountRecord item : data) {
            String unit = map1.get(item.getTimestamp());
            if (PublicTools.isNull(unit)) {
                unit = item.getDateText();
            }
            if (PublicTools.isNull(unit)) {
                unit = "其他";
            }
            helper.add(item.getLabel(), item.getStatus(), item.getDiscount(), item.getFlag());
            if (item.getBudget() == 0) {
                Logs.d("书写内容: " + item.getAccountName());
                List<String> texts = new ArrayList<>();
                texts.add(unit);
                texts.add(item.getAccountName());
                addFixedWidthRow(texts, 32, 0, 0);
            } else if (item.getBudget() != 0 && item.getExpenseSum() != 0) {
                String tempWeight = PublicTools.formatDoubleAsLength(item.getBudget()) + "" + (PublicTools.isNull(item.getNote()) ? "斤" : item.getNote());
                if (item.getBalance() != 0) {
                    tempWeight += "(" + PublicTools.formatDoubleAsLength(item.getBalance()) + "件" + ")";
                }
                Logs.d("单价: " + item.getIncomeSum());
                String unitPricePer = PublicTools.formatPrice(item.getIncomeSum()) + "";
                addFourColumnRow(unit, tempWeight,
                        unitPricePer + "",
                        PublicTools.formatDoubleAsLength(item.getExpenseSum()) + "",
                        32);
                addMoney += item.getDebt();
                debtMoney += item.getRemaining();
            }
        }
        addSpacerRow();
        List<String> footerTexts = new ArrayList<>();
        if (addMoney != 0) {
            footerTexts.add("附加费 : " + PublicTools.formatDoubleAsLength(addMoney) + "元");
        }
        if (billData.getCount() == 1) {
            footerTexts.add("赊欠 : " + PublicTools.formatDoubleAsLength(debtMoney) + "元");
        }
        if (footerTexts.size() > 0) {
            addStringRow(footerTexts, textSize);
        }
        if (helper.getSize() != 0) {
            addTextLine("押金" + " : " + helper.getString(), textSize, 0);
        }
        if (!PublicTools.isNull(billData.getDate())) {
            addTextLine("备注 : " + PublicTools.notNull(billData.getDate()), textSize, 0);
        }
        String total = "合计 : " + ((PublicTools.formatDoubleAsLength(billData.getAdditionalMoney() + addMoney)) + "元");
        addTextLine(total, footerHeight, 1);
    }
}

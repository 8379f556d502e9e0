/*
 * Builds a receipt image for a debtor record in two passes: the add methods append row descriptors
 * (TextBlockSize, each holding WorkSummary cells with text size, alignment, column width and
 * centre x) to the shared rows list, and renderBitmap then measures every row, creates a
 * 596-pixel-wide white bitmap and draws the rows top to bottom. renderDebt is the entry point: it
 * appends header lines, one boxed block per debt detail, a totals row and footer lines, then
 * renders. Separator rows draw a thin rule, and a frame-kind 1 row records the top of a box that
 * the next frame-kind 2 row draws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.entity.E_DebtDetailStock;
import com.dravovia.notepad.entity.E_DebtPledge;
import com.dravovia.notepad.utils.PledgeHelper;
import com.dravovia.notepad.utils.PublicTools;

import java.util.ArrayList;
import java.util.List;

public class DebtReceiptPrinter {
    /**
     * Bitmap width in pixels, 384 + 212 = 596; every column width and anchor is a share of it.
     */
    public int pageWidth = 384 + 212;//图片宽度
    /**
     * Inset in pixels on each side, used for separator lines and for left or right text alignment.
     */
    public int margin = 20;//边距
    public int lineWidth = 1;
    public int thickLineWidth = 4;
    public int summaryTextSize = 40;//合计 字体大小
    public int textSize = 30;
    public int smallTextSize = 30 - 2;
    public int headerTextSize = 26;//表头字体大小
    /**
     * Row descriptors in drawing order, filled by the add methods and read twice by renderBitmap:
     * once to size the bitmap and once to draw.
     */
    public List<TextBlockSize> rows = new ArrayList<>();


    /**
     * Appends every row of the receipt, then renders. Each call appends to rows and nothing in
     * this class empties the list, so a second call on the same instance draws the earlier
     * receipt's rows as well.
     */
    public Bitmap renderDebt(DebtorRecord record) {

        //所属企业
        addTextRow("所属企业 : " + PublicTools.notNull(record.getStallName()), textSize, 0);
        //客户
        addTextRow("开单客户 : " + PublicTools.notNull(record.getCustomerName()), textSize, 0);
        //打印编号
        addTextRow("打印编号 : " + PublicTools.notNull(record.getOrderNumber()), textSize, 0);
        addDebtDetails(record);
        // In the totals row the 40-size total sets the row height, and the 30-size count on the
        // right is pushed down by (40 - 30) / 2 = 5 px.
        List<KeyValueItem> items = new ArrayList<>();
        KeyValueItem item1 = new KeyValueItem();// 合计
        item1.setText("合计 : " + PublicTools.formatDoubleAsLength(record.getMoney()) + "元");
        item1.setValue(summaryTextSize);
        items.add(item1);
        KeyValueItem item2 = new KeyValueItem();//共 X 单
        // The count is the number of debt details, each of which becomes one boxed block.
        item2.setText("共" + record.getDetails().size() + "单");
        item2.setValue(textSize);
        items.add(item2);
        addSummaryRow(items, 0, 0);

        //联系人
        addTextRow("联系人 : " + PublicTools.notNull(record.getContactName()), textSize, 0);
        //联系电话
        addTextRow("联系电话 : " + PublicTools.notNull(record.getContactPhone()), textSize, 0);
        addTextRow("档口地址 : " + PublicTools.notNull(record.getAddress()), textSize, 0);
        addTextRow("制单日期 : " + record.getTime(), textSize, 0);

        return this.renderBitmap(record.getOrderNumber());
    }

    /**
     * 创建新行(添加一个占位的画布 ，画出所有行之后以填充创建画布)
     *
     * @param sp 上空间
     * @param ep 下空间
     */
    public void addSpacer(int sp, int ep) {
        // A spacer is a plain separator of frame kind 0, so it shows a thin rule as well as a gap.
        this.addRow(0, sp, ep);
    }
    /**
     * 创建新行(添加一个占位的画布 ，画出所有行之后以填充创建画布)
     * @param frameKind 行类型，2 为画边框
     * @param sp    上空间
     * @param ep    下空间
     */
    public void addRow(int frameKind, int sp, int ep) {
        //创建占位画布
        TextBlockSize t = new TextBlockSize();
        // Separator 1 marks a separator. frameKind holds the row kind: a kind-2 row closes
        // the frame opened by the last kind-1 row.
        t.setSeparator(1);
        t.setFrameKind(frameKind);
        // No spacing is set here; renderBitmap gives a separator the bottom spacing of the last
        // text row drawn before it, when that value is non-zero.
        this.rows.add(t);
    }

    /**
     * Left-aligned full-width row with no extra spacing and no frame.
     */
    public void addTextRow(String text, int size, int order) {
        this.addTextCell(text, 0, size, order, 0, 0, 0);
    }

    public void addStyledTextRow(String text, int size, int order, int frameKind) {
        this.addTextCell(text, 0, size, order, 0, 0, frameKind);
    }

    // 添加一个单列文字行
    public void addTextCell(String text, int algn, int size, int order, int sp, int ep, int frameKind) {
        // One cell spanning the full width, centred at 596 / 2 = 298. frameKind is the row kind,
        // and 1 opens a frame.
        WorkSummary workSummary = new WorkSummary();
        workSummary.setText(text);
        workSummary.setTextSize(size);
        workSummary.setAlign(algn);
        workSummary.setColumnWidth(this.pageWidth);
        workSummary.setAnchorX(this.pageWidth / 2);
        workSummary.reserve(order);

        TextBlockSize t = new TextBlockSize();
        // Half the text size goes above and half below, plus sp and ep. With size 30 and no extras
        // each side gets 15 px, while a negative sp such as -20 gives a top spacing of -5 and
        // pulls the row up.
        t.setTopSpacing(sp + (size / 2));
        t.setBottomSpacing(ep + (size / 2));
        t.setFrameKind(frameKind);
        t.setItems(new ArrayList<>());
        t.getItems().add(workSummary);
        this.rows.add(t);
    }

    public void addColumnsRowEvenly(List<String> texts, int size){
        this.addColumnsRow(texts, size, 0, 0);
    }
    /**
     * Lays the texts out left to right across the full width: the first cell is left-aligned, the
     * last right-aligned and any between centred; a single text is left-aligned.
     */
    public void addColumnsRow(List<String> texts, int size, int sp, int ep) {
        TextBlockSize t = new TextBlockSize();
        t.setTopSpacing(sp + (size / 2));
        t.setBottomSpacing(ep + (size / 2));

        List<WorkSummary> wss = new ArrayList<>();
        int average = 0;//已占用的宽度
        // The joined text is used only for its length, when there are exactly two columns.
        String alltext = "";
        for (String str : texts) {
            alltext += str;
        }
        for (int i = 0; i < texts.size(); i++) {
            WorkSummary workSummary = new WorkSummary();
            workSummary.setText(texts.get(i));
            workSummary.setTextSize(size);
            // Shares are whole percents, truncated: three columns get 33% each, 596 * 33 / 100 =
            // 196 px, centred at 98, 294 and 490, which leaves 8 px unused at the right.
            int per = (100 / texts.size());
            if (i == 0) {
                workSummary.setAlign(0);//居左
            } else if (i == (texts.size() - 1)) {
                workSummary.setAlign(2);//居右
            } else {
                workSummary.setAlign(1);//居中
            }
            //是否只有两列
            if (texts.size() == 2){
                //根据文字比例算长度
                int page = this.pageWidth * workSummary.getText().length() / alltext.length();
                workSummary.setColumnWidth(page);
                workSummary.setAnchorX(average + page / 2);
                average = average + page;
            }else{
                //根据评定画布算长度
                int pw = this.pageWidth * per / 100;
                workSummary.setColumnWidth(pw);
                workSummary.setAnchorX(average + pw / 2);
                average = average + pw;
            }
            wss.add(workSummary);
        }
        t.setItems(wss);
        this.rows.add(t);
    }

    /**
     * Item-table row using the fixed four-column split of addFourColumnRowAligned with no extra
     * spacing.
     */
    public void addFourColumnRow(String name, String quantity, String unitPrice, String subtotal, int size) {
        List<String> columns = new ArrayList<>();
        columns.add(name);
        columns.add(quantity);
        columns.add(unitPrice);
        columns.add(subtotal);
        this.addFourColumnRowAligned(columns, size, 0, 0);
    }

//底排信息 [x单 & 合计...]
    public void addSummaryRow(List<KeyValueItem> items, int sp, int ep){
        TextBlockSize t = new TextBlockSize();
        List<WorkSummary> wss = new ArrayList<>();
        int maxTextSize = 0;
        int page = 0;
        for (int i = 0; i < items.size(); i++) {
            KeyValueItem item = items.get(i);
            // maxTextSize is a running maximum, so an item's offset only accounts for the sizes of
            // items up to and including it, while the row spacing uses the maximum over all items.
            if(maxTextSize < item.getValue()){
                maxTextSize = item.getValue();
            }
            WorkSummary workSummary = new WorkSummary();
            workSummary.setText(item.getText());
            workSummary.setTextSize(item.getValue());

            // Even share in truncated percent: two items get 596 * 50 / 100 = 298 px each, centred
            // at 149 and 447.
            int nw = this.pageWidth * (100 / items.size()) / 100;
            if (i == 0) {
                workSummary.setAlign(0);//居左
            } else if (i == (items.size() - 1)) {
                workSummary.setAlign(2);//居右
                // Only the last item is shifted down, by half its difference from the largest size
                // seen so far; centred middle items get no offset.
                workSummary.setOffsetY((maxTextSize - item.getValue()) / 2);//偏移
            } else {
                workSummary.setAlign(1);//居中
            }
            workSummary.setColumnWidth(nw);
            workSummary.setAnchorX(page + nw / 2);
            page = page + nw;
            wss.add(workSummary);
        }
        t.setBottomSpacing(ep + (maxTextSize / 2));
        t.setTopSpacing(sp + (maxTextSize / 2));
        t.setItems(wss);

        this.rows.add(t);
    }

    /**
     * Fixed split of 26, 34, 18 and 22 percent gives columns of 154, 202, 107 and 131 px (594 in
     * total after truncation), centred at 77, 255, 409 and 528. Only the first four items get a
     * share; any further item gets percent 0 and a zero-width column.
     */
    public void addFourColumnRowAligned(List<String> items, int size, int sp, int ep) {
        TextBlockSize t = new TextBlockSize();
        t.setBottomSpacing(ep + (size / 2));
        t.setTopSpacing(sp + (size / 2));

        List<WorkSummary> wss = new ArrayList<>();
        int page = 0;
        for (int i = 0; i < items.size(); i++) {
            int percent = 0;//百分比
            WorkSummary workSummary = new WorkSummary();
            workSummary.setText(items.get(i));
            workSummary.setTextSize(size);
            switch (i) {
                case 0: {
                    percent = 26;//左
                    workSummary.setAlign(0);//居左
                    break;
                }
                case 1: {
                    percent = 34;
                    workSummary.setAlign(1);//居中
                    break;
                }
                case 2: {
                    percent = 18;
                    workSummary.setAlign(1);//居中
                    break;
                }
                case 3: {
                    percent = 22;//右
                    workSummary.setAlign(2);//居右
                    break;
                }
            }
            int nw = this.pageWidth * percent / 100;
            workSummary.setColumnWidth(nw);
            workSummary.setAnchorX(page + nw / 2);
            page = page + nw;
            wss.add(workSummary);
        }
        t.setItems(wss);

        this.rows.add(t);
    }

    /**
     * First pass sums each row's padded height to size the bitmap. The second pass draws each row
     * at a running y (start), and each row advances start after it is drawn.
     */
    public Bitmap renderBitmap(String text) {
        int num = 1;//隐含间距一个
        for (TextBlockSize itemRow : this.rows) {
            //画布高度 = 行高度+空间
            num = num + itemRow.measureHeightPadded();
        }
        num = num - 60;
        //pageHeight必须大于等于1（否则抛出IllegalArgumentException）
        Bitmap bitmap = Bitmap.createBitmap(this.pageWidth, num, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);//底色是白色
        //笔
        Paint paint1 = new Paint(); 		// 生成一个画笔 文字
        paint1.setStrokeWidth(4);            // 设置画笔粗细
        paint1.setAntiAlias(true);
        paint1.setColor(Color.BLACK);        // 设置画笔颜色
        // 横线
        Paint thinLinePaint = new Paint();
        thinLinePaint.setColor(Color.BLACK); //颜色
        thinLinePaint.setStrokeWidth(lineWidth); //宽度
        thinLinePaint.setAntiAlias(true);
        //粗线
        Paint pbold = new Paint();
        pbold.setColor(Color.BLACK); //颜色
        pbold.setStrokeWidth(thickLineWidth); //宽度
        pbold.setAntiAlias(true);
        //居中文字画笔
        Paint centerTextPaint = new Paint();
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);//设置字体居中
        centerTextPaint.setTextSize(textSize);
        // The first row begins 10 px down.
        int start = 10;//当前行的起始 y
        int boxTop = 0;//边框上沿 y
        int sp = 0;//上一普通行的下间距
        for (TextBlockSize itemRow : this.rows) {
            // A separator that follows a text row takes that row's bottom spacing both above and
            // below. This writes into the row descriptor, so the changed value stays in rows.
            if(itemRow.getSeparator() == 1 && sp != 0){
                itemRow.setBottomSpacing(sp);
                itemRow.setTopSpacing(sp);
            }
            int top = start + itemRow.getTopSpacing();//每一行的 top 值
            // A frame-kind 1 row is pushed 30 px further down. boxTop is then set from its top, a
            // quarter of its padded height, its top spacing and 4 px, and the value holds until
            // another kind-1 row replaces it.
            if (itemRow.getFrameKind() == 1){
               top = top + 30;
               boxTop = top - itemRow.measureHeightPadded()/4 + itemRow.getTopSpacing() + 4;
            }
            if (itemRow.getFrameKind() == 2) {
                //画边框
                canvas.drawLine(thickLineWidth/2, boxTop, thickLineWidth/2, top, pbold);//左竖线
                canvas.drawLine(pageWidth - thickLineWidth/2, boxTop, pageWidth - thickLineWidth/2, top, pbold);//右竖线
                canvas.drawLine(thickLineWidth/2, boxTop, pageWidth/4, boxTop, pbold); //上横
                canvas.drawLine(pageWidth - thickLineWidth/2, boxTop, pageWidth - pageWidth/4, boxTop, pbold); //上横
                canvas.drawCircle(pageWidth/4,boxTop,4,pbold);
                canvas.drawCircle(pageWidth - pageWidth/4,boxTop,4,pbold);
                canvas.drawLine(0, top, pageWidth, top, pbold);//底横
            }
            int left = 0;//每一个文字的 left 值 [x轴起点]
            // Separator rows draw their thin rule at top, 20 px in from each side, and advance by
            // their bottom spacing only, with no text height.
            if (itemRow.getSeparator() == 1) {//分隔线
                canvas.drawLine(margin, top, pageWidth - margin, top, thinLinePaint); // 横线
                start = top + itemRow.getBottomSpacing();
            } else {//普通行
                // Remembered so that a following separator can reuse it.
                sp = itemRow.getBottomSpacing();
                // wtd is one line height for the whole row, taken from the first cell's text
                // bounds (or the next cell's if that height is 0). Cells with larger text in the
                // same row still use it for baseline and advance.
                int wtd = 0;
                // Set by any cell that wraps, and added to the advance so that a second line
                // pushes the next row down.
                int wrapOffset = 0;//换行时第二行的偏移
                for (WorkSummary workSummary : itemRow.getItems()) {//逐列绘制
                    paint1.setTextSize(workSummary.getTextSize());
                    paint1.setTypeface(Typeface.DEFAULT_BOLD);//加粗
                    //调整起始位置
                    left = workSummary.getAnchorX();//默认取中心点
                    switch (workSummary.getAlign()) {
                        // For a full-width row centred at 298 this gives 298 - (596 - 40) / 2 =
                        // 20, so left-aligned text starts at the margin.
                        case 0: {
                            paint1.setTextAlign(Paint.Align.LEFT);//居左
                            // The text is anchored half the column width, less a 20 px margin on
                            // each side, away from the getAnchorX() point.
                            left = workSummary.getAnchorX() - (workSummary.getColumnWidth() - margin * 2) / 2;
                            break;
                        }
                        case 1: {
                            paint1.setTextAlign(Paint.Align.CENTER);//居中
                            left = workSummary.getAnchorX();
                            break;
                        }
                        case 2: {
                            paint1.setTextAlign(Paint.Align.RIGHT);//居右
                            // Mirrors the left case: in the 131 px last table column centred at
                            // 528, right-aligned text ends at 528 + (131 - 40) / 2 = 573.
                            left = workSummary.getAnchorX() + (workSummary.getColumnWidth() - margin * 2) / 2;
                            break;
                        }
                    }
                    Rect bounds = new Rect();
                    String u = workSummary.getText();
                    // Empty or null text is measured with a two-character placeholder so that the
                    // row still gets a line height; the placeholder itself is never drawn.
                    if(PublicTools.isNull(workSummary.getText())){
                        u = "测试";
                    }
                    paint1.getTextBounds(u, 0, u.length(), bounds);
                    int w = bounds.width();
                    wtd = wtd == 0 ? bounds.height() : wtd;
                    // Wraps only when the text is wider than the column less 10 px.
                    if (w > (workSummary.getColumnWidth() - 10)) {
                        //获取字符串长度(考虑中文，UTF-8 下三字节的字符算 2 个)
                        int tl = 0;
                        for(int i = 0; i < workSummary.getText().length(); i++){
                            String ch = workSummary.getText().charAt(i) + "";
                            if(ch.getBytes().length == 3){
                                tl += 2;
                            }else{
                                tl ++;
                            }
                        }
                        if (tl == 0) tl = 1;
                        // p is the average width of one unit, where a three-byte character counts
                        // as two, and w is then reused as the number of units that fit in the
                        // column. For example, 200 px of text over 10 units gives p = 20, and a
                        // 154 px column holds 154 / 20 = 7 units.
                        int p = w / tl;//单个文字(中文)大小
                        w = workSummary.getColumnWidth() / p;//单行可容纳的字符数
                        String line1 = "";
                        String line2 = "";
                        int ct = 0;
                        for(int i = 0; i < workSummary.getText().length(); i++){
                            String ch = workSummary.getText().charAt(i) + "";
                            if(ch.getBytes().length == 3){
                                ct += 2;
                            }else{
                                ct ++;
                            }
                            if(ct>w){
                                line1 = workSummary.getText().substring(0, i);
                                line2 = workSummary.getText().substring(i);
                                break;
                            }
                        }
                        // If the count never passes w, line1 stays empty and the text is drawn on
                        // one line.
                        if (!line1.equals("")) {
                            // Baselines sit three quarters of wtd below top in integer steps, so
                            // wtd 28 gives 28 / 4 * 3 = 21. The second line sits a further wtd
                            // lower, and wrapped lines ignore offsetY.
                            canvas.drawText(line1, left, top + (wtd / 4 * 3), paint1);
                            wrapOffset = (wtd / 4 * 3) + wtd;
                            canvas.drawText(line2, left, top + wrapOffset, paint1);
                        } else {
                            canvas.drawText(workSummary.getText(), left, top + (wtd / 4 * 3) + workSummary.getOffsetY(), paint1);
                        }
                    } else {
                        canvas.drawText(workSummary.getText(), left, top + (wtd / 4 * 3) + workSummary.getOffsetY(), paint1);
                    }

                }
                // The row advances by its line height plus any wrap offset and its bottom spacing;
                // the top spacing is already included in top.
                start = top + wrapOffset + wtd + itemRow.getBottomSpacing();//y值加行高度
            }
        }

        return bitmap;
    }

    /**
     * 打印欠账 （用于绘制到画布）
     *
     * @param record 欠账记录
     */
    public final void addDebtDetails(DebtorRecord record) {
        // Each debt detail becomes one box: a centred date row of frame kind 1 opens it, and the
        // closing addRow(2, ...) separator draws it.
        for (E_DebtDetail2 debtDetail2 : record.getDetails()) {
            //日期
            this.addTextCell(PublicTools.getTimeRetainYMDHM(debtDetail2.getDebtTime()), 1, textSize, 1, 0, 0, 1);
            //商品、数量、单价、小计
            if(debtDetail2.getStocks().size() != 0){
                // The column header appears only when the detail has stock lines.
                addFourColumnRow("商品", "数量", "单价", "小计", headerTextSize);
            }
            for (E_DebtDetailStock stock : debtDetail2.getStocks()) {
                // The name falls back from the stock name to the goods name to 其他, each time
                // PublicTools.isNull reports the previous one missing.
                String name = stock.getStockName2();//商品名称
                if(PublicTools.isNull(name)){
                    name = stock.getGoodsName();
                }
                if(PublicTools.isNull(name)){
                    name = "其他";
                }
                // Quantity is the weight plus its unit, with 斤 when no unit is set, followed by
                // the pack count in 件 when that count is non-zero.
                String num = PublicTools.formatDoubleAsLength(stock.getWeight()) + "" + (PublicTools.isNull(stock.getUnits()) ? "斤" : stock.getUnits());//数量
                if(stock.getPackNumber() != 0){
                    num = num + "(" + PublicTools.formatDoubleAsLength(stock.getPackNumber()) + "件)";//包数
                }
                // The unit price is derived as the stock's money divided by its weight, not read
                // from a field.
                String money = PublicTools.formatPrice(stock.getMoney() / stock.getWeight()) + "";//单价
                String price = PublicTools.formatDoubleAsLength(stock.getMoney()) + "";//小计
                addFourColumnRow(name, num, money, price, 32);
            }
            // Collects every pledge of this detail; the helper's size and getString feed the
            // deposit row.
            PledgeHelper pledgeHelper = new PledgeHelper();
            if(debtDetail2.getPledges().size() != 0){
                for (E_DebtPledge pledge : debtDetail2.getPledges()){
                    pledgeHelper.add(pledge.getName(),  pledge.getNumber(), pledge.getPrice());
                }
            }
            // Additional charges are summed over this detail's stock lines and shown as one fee
            // row.
            double additionalMoneyTotal = 0;
            for (E_DebtDetailStock u: debtDetail2.getStocks()){
                additionalMoneyTotal += u.getAdditionalMoney();
            }
            // One spacer precedes the deposit and fee rows, and only when at least one of them is
            // shown.
            if(pledgeHelper.getSize() > 0 || additionalMoneyTotal != 0){
                addSpacer(0, 30);
            }
            if(pledgeHelper.getSize() > 0){
                addTextRow("押金 : " + pledgeHelper.getString(), textSize, 1);
            }
            if(additionalMoneyTotal != 0){
                // An sp of -20 gives this row a top spacing of -20 + 15 = -5, drawing it up
                // against the row before.
                addTextCell("附加费 : " + PublicTools.formatDoubleAsLength(additionalMoneyTotal) + "元", 0, textSize, 1, -20, 0, 0);
            }
            if(!PublicTools.isNull(debtDetail2.getRemark())){
                addSpacer(0, 30);
                addStyledTextRow("备注 : " + debtDetail2.getRemark(), smallTextSize, 1, 0);
            }else if(debtDetail2.getStocks().size() == 0) {
                // The placeholder row appears only when the detail has neither a remark nor any
                // stock line.
                addTextCell("暂无商品和备注信息", 1, smallTextSize, 1, 0, 0, 0);
            }
            addSpacer(0, 30);
            String r1 = " ";
            String r2 = "下欠: ";
            // With any repayment, the left column shows the order amount minus the amount repaid
            // and the right column starts with 剩余; otherwise the left column is a single space and
            // the right starts with 下欠. Both show the debt minus the repayment, so 100 with 30
            // repaid gives a remainder of 70.
            if(debtDetail2.getBackMoney() != 0){
                r1 = "订单: " + PublicTools.formatDoubleAsLength(debtDetail2.getDebtMoney()) + " - 已还: " + PublicTools.formatDoubleAsLength(debtDetail2.getBackMoney());
                r2 = "剩余: ";
            }
            r2 = r2 + PublicTools.formatDoubleAsLength(debtDetail2.getDebtMoney() - debtDetail2.getBackMoney()) + "元";
            List<String> arrays = new ArrayList<>();
            arrays.add(r1);
            arrays.add(r2);
            // With two columns, widths follow text length, so a one-space left text leaves most of
            // the width to the balance.
            addColumnsRowEvenly(arrays, textSize);
            // Closes this detail's box; as a separator it also draws a thin rule.
            addRow(2, 0, 30);
        }
    }

}

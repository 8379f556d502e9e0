/*
 * Builds a one-line, comma-separated description of an account entry, a debt or a stock entry,
 * accumulating everything in content across calls on the same instance. setAccount and setStock
 * add pieces through addData, which skips empty pieces and puts a separator only between pieces.
 * setDebt appends to content directly. setAccount also sets the shared AppState.mergeType to 2
 * when the entry has a debt or produced no text.
 */
package com.dravovia.notepad.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.entity.E_StockWrite;
import com.dravovia.notepad.entity.E_TemporaryData;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.entity.pledge.E_AccountPledgeBack;

import java.util.List;

import unnamed.LabelState;
import unnamed.AppState;

public class LogSplice {
    private String content = "";

    /**
     * Ignores pieces that PublicTools.isNull rejects, so callers can pass an empty string for
     * optional parts. The first piece gets no separator and later ones get a comma and two spaces,
     * so "a" then "b" gives "a,  b".
     */
    public void addData(String content) {
        if (PublicTools.isNull(content))
            return;
        if (!PublicTools.isNull(this.content)) {
            this.content += ",  " + content;
        } else {//第一次输入吧空格去掉
            this.content += content;
        }

    }

    public String getData() {
        return this.content;
    }

    /**
     * An isFormatCorrect value of 1 uses the numeric fields; 0 with content parses content as
     * LabelState JSON; any other value adds no weight or money part.
     */
    public void setAccount(E_Account account) {
        if (account.getIsFormatCorrect() == 1) {
            String content_data = PublicTools.formatDoubleAsLength(account.getWeight()) + "—" + PublicTools.formatDoubleAsLength(account.getMoney());
            String content_add = "";
            if (account.getAdditionalMoney() != 0) {
                content_add = " (+" + PublicTools.formatDoubleAsLength(account.getAdditionalMoney()) + ")";
            }
            addData(content_data + content_add);
            // A pack number of 0 yields an empty string, which addData drops.
            content_data = account.getPackNumber() != 0 ? PublicTools.formatDoubleAsLength(account.getPackNumber()) + "件" : "";
            addData(content_data);
        } else if (account.getIsFormatCorrect() == 0 && !PublicTools.isNull(account.getContent())) {
            List<LabelState> listLabelState = new Gson().fromJson(account.getContent(), new TypeToken<List<LabelState>>() {
            }.getType());
            E_TemporaryData temporaryData = account.resultsToData(listLabelState);
            String content_data = temporaryData.getWeight() + (!PublicTools.isNull(temporaryData.getMoney()) ? "—" + temporaryData.getMoney() : "");
            addData(content_data);
            addData(!PublicTools.isNull(temporaryData.getPack_number()) ? temporaryData.getPack_number() + "件" : "");
        }
        if (account.getIsTitle() == 1) {
            String title_data = "大标签:  " + account.getGoodsName();
            addData(title_data);
        } else {
            addData(account.getGoodsName());
        }
        if (!PublicTools.isNull(account.getDebtName())) {
            addData("【" + account.getDebtName() + "】欠" + PublicTools.formatDoubleAsLength(account.getDebtMoney()) + "元");
            AppState.mergeType = 2;
        }
        if (account.getPledgeId() != 0) {
            // Casting the count to double makes the product floating-point: 3 pledges at 2.5 give
            // 7.5 before formatting.
            addData("押【" + account.getPledgeName() + "】" + account.getPledgeNumber() + "个" + PublicTools.formatDoubleAsLength((double) account.getPledgeNumber() * account.getPledgePrice()) + "元");
        }
        if (!account.getPledgeBack().isEmpty()) {
            E_AccountPledgeBack pledgeBack = account.getPledgeBack();
            addData("退【" + pledgeBack.getName() + "】" + pledgeBack.getNumber() + "个" + PublicTools.formatDoubleAsLength((double) pledgeBack.getNumber() * pledgeBack.getPrice()) + "元");
        }
        if (account.showTick()) {
            addData("√");
        }
        if (account.showTriangle()) {
            addData("▲");
        }
        // If none of the branches above added text, the entry is shown as deleted and mergeType is
        // set to 2, as for debts.
        if (PublicTools.isNull(content)) {
            AppState.mergeType = 2;
            content = "数据（已删除）";
        }
    }

    public void setDebt(E_DebtDetail debtDetail) {
        // Appends straight to content with no separator, so any text already present runs directly
        // into this one.
        content += "【" + debtDetail.getDebtor_name() + "】 欠款" + PublicTools.formatDoubleAsLength(debtDetail.getMoney()) + "元";
        if (debtDetail.getPledgeMoney() != 0) {
            content += ", 含" + PublicTools.formatDoubleAsLength(debtDetail.getPledgeMoney()) + "押金";
        }
    }

    public void setStock(E_StockWrite stockWrite) {
        // Item indexes above 99 form a miscellaneous line: only a label plus the total money, or
        // the deleted text when money is 0.
        if (stockWrite.getItemIndex() > 99) {
            addData("杂项");
            if (stockWrite.getAllMoney() == 0) {
                addData("数据（已删除）");
            } else {
                addData(stockWrite.getAllMoney(), "元");
            }
        } else {
            addData(stockWrite.getName());
            // The conversion piece, the weight per unit followed by 斤/ and the unit, appears only
            // for a set unit other than 斤.
            if (!PublicTools.isNull(stockWrite.getUnits()) && !stockWrite.getUnits().equals("斤")) {
                addData(stockWrite.getUnits_to_weight() + "斤/" + stockWrite.getUnits());
            }
            // The quantity falls back to the unit 斤 when no unit is set; a quantity of 0 is
            // dropped by the numeric addData.
            addData(stockWrite.getAllNumber(), PublicTools.isNull(stockWrite.getUnits()) ? "斤" : stockWrite.getUnits());
            if (stockWrite.getAllMoney() != 0)
                addData(stockWrite.getAllMoney(), "元");
        }
    }

    /**
     * Skips zero values; unlike the string overload, its separator is a comma and a single space.
     */
    private void addData(double data, String unit) {
        if (data != 0) {
            if (!PublicTools.isNull(content)) {
                content += ", " + PublicTools.formatDoubleAsLength(data) + unit;
            } else {
                content = PublicTools.formatDoubleAsLength(data) + unit;
            }
        }
    }

}

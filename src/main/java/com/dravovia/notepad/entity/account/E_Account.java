/*
 * Holds one handwritten ledger row: its recognised weight, money and pack count, a goods label,
 * settle marks (tick and triangle), links to debt and pledge records, and the recognised symbols
 * stored as a JSON list of LabelState in content. The eraser methods clear a chosen subset of
 * fields. Where symbols must go, they re-parse content and strip them through
 * resultsToDataAndRemove, reset the settle mark through checkSetDefaultTick, and ask
 * PageLabelCache to drop the price passed by page id, goods id and item index. Label changes go
 * through setGoodsId or replaceGoodsInfo, which save the previous id and recompute labelStatus.
 * Clearing the pack count can also delete the linked pledge row through D_Pledge when the user's
 * pack-pledge sync setting is 1. The class reads and writes shared AppState values: the symbol
 * table, user data, the default pay way and mergeType.
 */
package com.dravovia.notepad.entity.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.entity.E_TemporaryData;
import com.dravovia.notepad.entity.LabelStatus;
import com.dravovia.notepad.entity.ViewTagType;
import com.dravovia.notepad.entity.pledge.E_AccountPledgeBack;
import com.dravovia.notepad.entity.type.PayWay;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppState;
import unnamed.LabelState;
import unnamed.PageLabelCache;

/**
 * Cloneable lets clone() make a shallow field copy through Object.clone.
 */
public class E_Account implements Cloneable {
    public int debtStatus = 0;// 1消账 2欠款 3消欠账
    private long id;
    /**
     * Parsed with Gson as List<LabelState> by filterContent. isEmpty counts it as empty when it
     * passes PublicTools.isNull or equals "[]".
     */
    private String content;//用于绘图的文字 [0,1,1,2]...
    /**
     * Holds a PayWay type value that getTickPayWay maps back through PayWay.Companion.fromValue.
     * showTick treats any nonzero value as a visible mark.
     */
    private int isTick;//是否结算
    private int isTriangle;//是否为抹零结算

    private double money;//原价 这是识别的原始金额
    private double weight;
    private double packNumber;

    private long goodsId;//标签id format里面也会用到
    private String goodsName;//标签name
    private String stockName2;
    private String debtName;//债主名称
    private long debtId;
    private long pledgeDebtId;//由质押生成的债务Id

    private LabelStatus labelStatus = LabelStatus.None;//标签状态
    /**
     * Both are set to the previous goodsId on each label change. clearLabelStatus refreshes only
     * oldGoodsId, and calcLabelStatus compares against oldGoodsId2.
     */
    private long oldGoodsId, oldGoodsId2;//将进行匹配的标签ID
    private E_TemporaryData writeData;//临时写条的数据
    private int writeStatus;// 1 money weight 2 pack
    private long pageId;
    private long bookId;
    private String createTime;

    private int isTitle;//是否为大标题
    private int isItemCheck;//是否为删除或修改
    private int isGoodsCheck;//是否为删除或修改的大标题
    private String groupType;//小组 名称 没有组标签置null
    private int isGroupDebt;//是否是欠账类型组1 消账2 欠账


    private long workId;
    private long debtWorkId;
    private long pledgeWorkId;


    /**
     * Set to 1 only by setReduceMoney and back to 0 by clearLabelStatus.
     */
    private int reduceMoney = 0;//X总量项 高级模式

    private int debtHasPledge;//欠款产生时是否质押 0关闭 1开启 服务使用
    private int debtHasAdditional;//欠款产生时是否消账 0关闭 1开启
    private double debtMoney;//欠款总量
    private double debtPledgeMoney;// 质押、消账金额
    private String groupNumber;//仅在某些情况下开启：组号， 现用于结算组
    private double groupMoney;//结算总量

    private double groupPledge;


    private double additionalMoney;//消账金额
    /**
     * Millisecond timestamp. isCanWrite and formatRecent accept writes for 5000 ms after it, and
     * writeEndNotAppend moves it 10000 ms into the past so that window is already closed.
     */
    private long formatCorrectTime;//格式正确后更新一次时间
    private int isFormatCorrect;//格式是否正确
    private double oldWeight;//改变标签时记录旧数据 重量 金额
    private double oldMoney;
    private List<LabelState> listResult;//优化后的标签结果
    private int gridIndex;//标签模式下的 标签id
    private int itemIndex;
    private int isNode;
    private double backMoney;//更改后的校对值
    private int isBillChecked;//回查是否有修改
    private String packNumberTem;//散量标签临时存储
    private String additionalMoneyTem;
    private long debtorId;

    private int isUpdateCrateTime;//禁止更新修改时间

    /**
     * clearPackNumber compares this, pledgeId and pledgeNumber against packNumber to decide
     * whether the pledge row may be deleted.
     */
    private int pledgeBackNumber;
    private E_AccountPledgeBack pledgeBack;
    private long pledgeId;
    private int pledgeNumber;//质押源份数量

    private String pledgeName;
    private double pledgePrice;
    private E_AccountPledge pledge;


    /*大字体大小*/
    private float bigTextSize = -1;
    private float minTextSize = -1;
    /**
     * backUpSelf copies weight here and compareWeight reports whether weight has changed since.
     * Starting at -1 makes compareWeight true before the first backup unless weight is exactly -1.
     */
    private double writeBeforeWeight = -1;//写条前的weight 排除格式化检查

    /**
     * Set true by the eraser paths that wipe the pack count, reset to false by clearPackTag(), and
     * read through isClearPackTag.
     */
    private boolean clearPackTag = false;//阻断服务传来的小字
    /**
     * Only resets the mark when weight or money is zero, so a complete row keeps its mark. Callers
     * zero money and weight first, so on those paths the mark always becomes PayWay.None.
     */
    private void checkSetDefaultTick() {
        if (weight == 0 || money == 0) {
            isTick = PayWay.None.getType();
        }
    }

    public void backUpSelf() {
        writeBeforeWeight = weight;
    }

    /**
     * The equality test runs first, so a row that had no label and still has none gives None
     * rather than NewLabel. Examples: old 0 and new 7 gives NewLabel, old 7 and new 0 gives
     * ClearLabel, old 7 and new 9 gives ReplaceLabel.
     */
    public void calcLabelStatus() {
        if (goodsId == oldGoodsId2) {
            labelStatus = LabelStatus.None;
        } else if (oldGoodsId2 == 0) {
            labelStatus = LabelStatus.NewLabel;
        } else if (goodsId == 0) {
            labelStatus = LabelStatus.ClearLabel;
        } else {
            labelStatus = LabelStatus.ReplaceLabel;
        }

    }


    public boolean canAssociateLabel() {
        return (weight != 0) && (money != 0);
    }

    public boolean compareWeight() {
        return writeBeforeWeight != weight;
    }

    /**
     * True when both amounts are present and goodsName, not goodsId, counts as empty under
     * PublicTools.isNull.
     */
    public boolean canCalcLabel() {
        return canAssociateLabel() && labelIsEmpty();
    }

    //手动单项删除
    public void clear() {
        // Unlike clearEraser, this also zeroes id and always drops the label, but it leaves
        // createTime as it is.
        Logs.d("清除一项 包括id");
        content = "";
        id = 0;
        weight = 0;
        money = 0;

        // With pack-pledge sync on, this may delete the linked pledge row before packNumber is
        // zeroed.
        clearPackNumber();
        // Runs while goodsId still holds the label, the key of the cached price it removes.
        removeSmartLabel();


        goodsName = "";
        stockName2 = "";
        goodsId = 0;
        // Weight and money are already zero here, so the mark is set to PayWay.None.
        checkSetDefaultTick();
        isFormatCorrect = 0;
        // getWriteData creates the object when it is null, so this call has something to clear.
        getWriteData().clear();
        this.goodsId = 0;
        this.goodsName = "";
        this.stockName2 = "";
        this.isTitle = 0;
        this.isItemCheck = 0;
        this.backMoney = 0;
        this.isGoodsCheck = 0;
        this.isGroupDebt = 0;
        this.writeStatus = 0;
        formatCorrectTime = 0;

        this.additionalMoney = 0;
        this.gridIndex = 0;
        this.additionalMoneyTem = "";

        this.packNumberTem = "";
        isBillChecked = 0;
        isUpdateCrateTime = 0;
        this.pledgeName = "";
        this.pledgeBackNumber = 0;
        this.pledgeDebtId = 0;
        this.debtorId = 0;
    }

    //橡皮 不删除id
    public void clearEraser() {
        weight = 0;
        money = 0;


        clearPackNumber();

        content = "";
        additionalMoney = 0;
        checkSetDefaultTick();

        writeStatus = 0;
        isFormatCorrect = 0;
        getWriteData().clear();
        if (isTitle == 1) {
            goodsId = 0;
            goodsName = "";
            stockName2 = "";
        }
        // This check runs before pledgeId and the title flags are reset below, so a row still tied
        // to a pledge keeps its createTime.
        if (isEmpty()) {
            this.createTime = "";
        }

        this.isTitle = 0;
        this.isItemCheck = 0;
        this.gridIndex = 0;
        this.isGoodsCheck = 0;
        this.formatCorrectTime=0;
        this.isBillChecked = 0;
        this.isUpdateCrateTime = 0;
        this.pledgeBackNumber = 0;
        pledgeId = 0;
        pledgeNumber = 0;
        pledgeName = "";
        pledgeDebtId = 0;
        debtorId = 0;
        removeSmartLabel();
        debtWorkId = 0;
        pledgeWorkId = 0;
    }




    /**
     * Erases only the part of the row named by tagType. Most numeric cases zero money and weight
     * together, reset the format flag, recheck the tick and drop the cached price. Cases that
     * remove symbols collect their kinds in list for filterContent. isItemCheck and gridIndex are
     * reset for every tag, and a tag with no case gets only those resets and the empty check at
     * the end.
     */
    public void clearEraserByTag(ViewTagType tagType) {
        Logs.e("dddd clearEraserByTag: " + tagType.name());
        this.isItemCheck = 0;
        this.gridIndex = 0;
        List<ViewTagType> list = new ArrayList<>();

        switch (tagType) {
            // The kinds are listed money first, so the money pass still sees the line and pack
            // symbols that mark where money starts. Weight symbols stay in content even though the
            // weight value is zeroed.
            case Line_Money:
                list.add(ViewTagType.MoneyNumber);
                list.add(ViewTagType.PackNumber);
                list.add(ViewTagType.LineTag);
                filterContent(list);
                // The flag is set before clearPackNumber, so the row records that the pack count
                // was wiped on purpose.
                clearPackTag = true;
                clearPackNumber();
                money = 0;
                weight = 0;
                isFormatCorrect = 0;
                checkSetDefaultTick();
                deleteLabelPrice(this);
                break;
            //清除金额
            case MoneyNumber:
                list.add(tagType);
                filterContent(list);
                money = 0;
                weight = 0;
                isFormatCorrect = 0;
                checkSetDefaultTick();
                deleteLabelPrice(this);
                break;
            //清除标签
            case Goods_Tag:
                // clearPackTag() sets the flag back to false. The cached price is removed before
                // setGoodsId(0) because deleteLabelPrice passes the current goodsId.
                clearPackTag();
                deleteLabelPrice(this);
                // Saves the old id, so a row whose label was 7 gets labelStatus ClearLabel, and a
                // row that had no label gets None.
                setGoodsId(0);
                goodsName = "";

                stockName2 = "";
                // The pledge price is kept while pledge shares are still recorded.
                if (pledgeNumber == 0)
                    pledgePrice = 0;
                break;
            //清除重量
            case WeightNumber:
                list.add(tagType);
                filterContent(list);
                weight = 0;
                money = 0;
                isFormatCorrect = 0;
                checkSetDefaultTick();
                deleteLabelPrice(this);
                break;
            //清除质押
            case Pledge:
                // Only local pledge fields are reset here; no D_Pledge row is deleted, unlike
                // clearPledge.
                pledgePrice = 0;
                pledgeNumber = 0;
                pledgeName = "";
                pledgeBackNumber = 0;
                setPledge(new E_AccountPledge());
                pledgeDebtId=0;
                pledgeId=0;
                // Writes the global AppState.mergeType, so this case changes state beyond this
                // row.
                AppState.mergeType = 2;
                break;
            //清除件数
            case PackNumber:
                // Money and weight are kept; only pack symbols and the pack count go.
                clearPackTag = true;
                clearPackNumber();
                list.add(tagType);
                filterContent(list);
                break;
            case Debtor:
                this.debtName = "";
                break;
            // isTick is zeroed directly instead of through checkSetDefaultTick, so the mark clears
            // even on a complete row.
            case DeleteAddMoneyTick:
                additionalMoney = 0;
                isTick = 0;
                break;
            // erasePriceNumber empties the whole content string, not only some symbol kinds.
            case DeletePriceAdd:
                erasePriceNumber();
                additionalMoney = 0;
                deleteLabelPrice(this);
                break;
            //清除金额差
            case Additional_Money:
                additionalMoney = 0;
                break;

            // With weight 12 present, only the pack symbols are removed and the line stays. With
            // weight 0, the line goes as well.
            case LineTag:
                if (weight != 0)
                    list.add(ViewTagType.PackNumber);
                else {
                    list.add(ViewTagType.PackNumber);
                    list.add(ViewTagType.LineTag);
                }
                clearPackTag = true;
                clearPackNumber();
                filterContent(list);
                break;

            // content is emptied whole. The tick is not rechecked, so isTick keeps its value.
            case WeightLine:
            case WeightLineMoney:
                weight = 0;
                money = 0;
                clearPackTag = true;
                clearPackNumber();
                content = "";
                isFormatCorrect = 0;
                deleteLabelPrice(this);
                break;

            case Tick:
                isTick = 0;
                break;

            // Same as DeletePriceAdd, but the tick is also forced to 0.
            case DeleteItem:
                erasePriceNumber();
                additionalMoney = 0;
                isTick = 0;
                deleteLabelPrice(this);
                break;
            case Triangle:
                isTriangle = 0;
                break;

            // Values and marks are cleared but content is not filtered.
            case Tick_Triangle:
                money = 0;
                weight = 0;
                isTriangle = 0;
                checkSetDefaultTick();
                additionalMoney = 0;
                isFormatCorrect = 0;
                deleteLabelPrice(this);
                break;
            case Line_Tick:
                list.add(ViewTagType.MoneyNumber);
                list.add(ViewTagType.PackNumber);
                list.add(ViewTagType.LineTag);
                filterContent(list);
                money = 0;
                weight = 0;
                clearPackTag = true;
                clearPackNumber();
                additionalMoney = 0;
                checkSetDefaultTick();
                isFormatCorrect = 0;
                deleteLabelPrice(this);
                break;

            // Strips all four symbol kinds. Symbols whose label lies outside AppState.symbols
            // survive, because resultsToDataAndRemove skips them without removing them.
            case Weight_Triangle:
                list.add(ViewTagType.WeightNumber);
                list.add(ViewTagType.MoneyNumber);
                list.add(ViewTagType.PackNumber);
                list.add(ViewTagType.LineTag);
                filterContent(list);
                money = 0;
                weight = 0;
                isTriangle = 0;
                checkSetDefaultTick();
                additionalMoney = 0;
                isFormatCorrect = 0;
                deleteLabelPrice(this);
                break;

            case Line_Triangle:
                list.add(ViewTagType.MoneyNumber);
                list.add(ViewTagType.PackNumber);
                list.add(ViewTagType.LineTag);
                filterContent(list);
                isTriangle = 0;
                money = 0;
                weight = 0;
                checkSetDefaultTick();
                additionalMoney = 0;
                isFormatCorrect = 0;
                deleteLabelPrice(this);
                break;

            // Only money symbols leave content. The tick resets through checkSetDefaultTick
            // because money is now zero.
            case Money_Tick:
                list.add(ViewTagType.MoneyNumber);
                filterContent(list);
                money = 0;
                weight = 0;
                additionalMoney = 0;
                checkSetDefaultTick();
                isFormatCorrect = 0;
                deleteLabelPrice(this);
                break;

            case Line_Add:
                list.add(ViewTagType.MoneyNumber);
                list.add(ViewTagType.PackNumber);
                list.add(ViewTagType.LineTag);
                filterContent(list);
                money = 0;
                weight = 0;
                checkSetDefaultTick();
                clearPackTag = true;
                clearPackNumber();
                additionalMoney = 0;
                isFormatCorrect = 0;
                deleteLabelPrice(this);
                break;

            case Money_Triangle:
                list.add(ViewTagType.MoneyNumber);
                filterContent(list);
                money = 0;
                weight = 0;
                isTriangle = 0;
                checkSetDefaultTick();
                additionalMoney = 0;
                isFormatCorrect = 0;
                deleteLabelPrice(this);
                break;

            case Money_Add:
                list.add(ViewTagType.MoneyNumber);
                filterContent(list);
                money = 0;
                weight = 0;
                checkSetDefaultTick();
                additionalMoney = 0;
                isFormatCorrect = 0;
                deleteLabelPrice(this);
                break;

            // Like Tick_Triangle: values and the triangle are cleared, and content is left
            // untouched.
            case AddMoney_Triangle:
                money = 0;
                weight = 0;
                isTriangle = 0;
                checkSetDefaultTick();
                additionalMoney = 0;
                isFormatCorrect = 0;
                deleteLabelPrice(this);
                break;

        }

        // Runs after every case, so erasing the last data on a row also clears its createTime.
        if (isEmpty()) {
            this.createTime = "";
        }
    }

    /**
     * Wipes the amounts, the pack count and all symbols, then resets the tick because weight and
     * money are now zero.
     */
    private void erasePriceNumber() {
        weight = 0;
        money = 0;
        clearPackNumber();
        content = "";
        isFormatCorrect = 0;
        checkSetDefaultTick();

    }

    /**
     * Resets the flag to false even though the name sounds like clearing the pack tag.
     */
    public void clearPackTag() {
        clearPackTag = false;
    }

    public boolean isClearPackTag() {
        return clearPackTag;
    }

    /**
     * With sync on, the pledge is deleted only when pledgeId is set, pledgeNumber equals
     * packNumber and there are no pledge returns. Example: pledgeId 5, pledgeNumber 3, packNumber
     * 3.0 and pledgeBackNumber 0 deletes it, while packNumber 4 keeps it. packNumber becomes 0 on
     * every path.
     */
    private void clearPackNumber() {
        if (AppState.getUserData().getIsOnPackPledgeSyn() == 1) {
            if (pledgeId == 0 || pledgeNumber != packNumber || pledgeBackNumber != 0) {
                Logs.d("没有进删除逻辑:" + (pledgeId != 0) + "  : " + (pledgeNumber == packNumber) + " : " + (pledgeBackNumber == 0));
            } else {
                clearPledge();
            }
        } else {
            Logs.d(" 没开件框同步");
        }
        packNumber = 0;
    }


    /**
     * Passes the given row's pageId, goodsId and itemIndex, so callers must call it before
     * changing any of those.
     */
    private void deleteLabelPrice(E_Account d_account) {
        PageLabelCache.getInstance().removePriceAsync(d_account.getPageId(), d_account.getGoodsId(), d_account.getItemIndex());
    }

    /**
     * Parses content, runs one removal pass per listed kind over the same list, then writes the
     * list back, or "" when nothing remains. The order matters: each pass re-derives where money
     * starts from the line and pack symbols still present. Empty content is skipped, and on a
     * parse failure the trace is printed and content stays unchanged.
     */
    private void filterContent(List<ViewTagType> tagTypeList) {
        try {
            if (!TextUtils.isEmpty(getContent())) {
                List<LabelState> labes = new Gson().fromJson(getContent(), new TypeToken<List<LabelState>>() {
                }.getType());
                for (ViewTagType type : tagTypeList) {
                    resultsToDataAndRemove(labes, type);
                }
                if (labes != null && !labes.isEmpty()) {
                    setContent(JsonEntity.toJson(labes));
                } else {
                    setContent("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The database delete runs first. The local pledge fields are reset only when at least one row
     * was deleted, and the row count is returned so callers can tell.
     */
    public int clearPledge() {
        int line = D_Pledge.delete(pledgeId);
        if (line >= 1) {
            pledgeNumber = 0;
            pledgePrice = 0;
            pledgeDebtId = 0;
            pledgeName = null;
            pledgeId = 0;
        }
        return line;
    }

    /**
     * Marks the format as correct without touching formatCorrectTime.
     */
    public void modifyTime() {
        this.isFormatCorrect = 1;
    }

    //检测是否有值
    public boolean labelIsEmpty() {
        return PublicTools.isNull(goodsName);
    }

    //有标签且重量金额都有
    public boolean replaceCarLabel() {
        return goodsId != 0 && (weight != 0) && (money != 0);
    }

    //批量转换标签结果  无修改
    public E_TemporaryData resultsToData(List<LabelState> list_result) {
        return resultsToDataAndRemove(list_result, ViewTagType.UnKnown);
    }


    //批量转换标签结果  用于清除标签
    public E_TemporaryData resultsToDataAndRemove(List<LabelState> list_result, ViewTagType viewTagType) {
        // These locals hide the weight, money and writeData fields, which this method leaves
        // unchanged.
        StringBuilder weight = new StringBuilder();
        //遇到横线或件数后 后面的数字算作金额
        boolean isPack = false;
        StringBuilder money = new StringBuilder();
        StringBuilder pack_number = new StringBuilder();

        E_TemporaryData writeData = new E_TemporaryData();
        // A null list gives a fresh, unset E_TemporaryData.
        if (list_result == null) {
            return writeData;
        }
        Iterator<LabelState> iterator = list_result.iterator();
        while (iterator.hasNext()) {
            LabelState labelState = iterator.next();

            // Labels outside the symbol table are skipped and left in the list.
            if (labelState.getLabel() >= AppState.symbols.length
                    || labelState.getLabel() < 0) {
                continue;
            }

            String s = AppState.symbols[labelState.getLabel()];
            // The line test comes before the type test, so a line symbol is never taken as a pack
            // digit.
            if (s.equals("一")) {
                if (viewTagType == ViewTagType.LineTag) {
                    iterator.remove();
                    // A removed line does not set isPack, so in this pass later digits are
                    // gathered as weight.
                    continue;
                }
                writeData.setLine(1);
                isPack = true;

            } else if (labelState.getType() == 3) {
                if (viewTagType == ViewTagType.PackNumber) {
                    iterator.remove();
                } else {
                    pack_number.append(AppState.symbols[labelState.getLabel()]);
                    writeData.setLine(1);
                }
                // Set even when the pack symbol was removed, so the digits after it still count as
                // money.
                isPack = true;

            } else if (isPack) {
                if (viewTagType == ViewTagType.MoneyNumber) {
                    iterator.remove();
                } else {
                    money.append(AppState.symbols[labelState.getLabel()]);
                }
            } else {
                if (viewTagType == ViewTagType.WeightNumber) {
                    iterator.remove();
                } else {
                    weight.append(AppState.symbols[labelState.getLabel()]);
                }
            }

        }

        // Each part is set only when some digits were gathered for it.
        if (!weight.toString().equals("")) {
            writeData.setWeight(weight.toString());
        }
        if (!money.toString().equals("")) {
            writeData.setMoney(money.toString());
        }
        if (!pack_number.toString().equals("")) {
            writeData.setPack_number(pack_number.toString());
        }

        return writeData;
    }

    //对重金输入进行拦截
    public boolean isCanWrite() {
        // True while the format is not yet correct. Otherwise writes are allowed for 5000 ms:
        // stamped at T, a write at T+3000 passes and one at T+6000 is blocked.
        return isFormatCorrect == 0 || (System.currentTimeMillis() - formatCorrectTime < 5000);
    }

    /**
     * Adds the amounts and ids and returns false when the sum is nonzero. Next, non-empty
     * pledge-back data counts as content; getPledgeBack creates it when null. Finally every text
     * field must pass PublicTools.isNull, with "[]" also accepted for content.
     */
    public boolean isEmpty() {
        if (weight + money + packNumber + goodsId + isTick + debtId + additionalMoney + pledgeId != 0)
            return false;
        if (!getPledgeBack().isEmpty())
            return false;

        return PublicTools.isNull(groupType)
                && (PublicTools.isNull(content) || content.equals("[]"))
                && PublicTools.isNull(goodsName)
                && PublicTools.isNull(debtName)
                && PublicTools.isNull(groupNumber);
    }

    /**
     * The same 5000 ms window as isCanWrite, without looking at isFormatCorrect.
     */
    public boolean formatRecent() {
        return (System.currentTimeMillis() - formatCorrectTime < 5000);
    }

    public boolean isFormatTrue() {
        return (weight != 0) && (money != 0);
    }

    public boolean isGroupItem() {
        return !PublicTools.isNull(groupNumber);
    }


    public boolean isReduceMoney() {
        return reduceMoney == 1;
    }

    //判断是否显示尾号 或 三角
    public boolean showTick() {
        return isTick != 0;
    }

    //判断是否显示尾号 或 三角
    public boolean showTriangle() {
        return isTriangle != 0;
    }


    //检测是否有写条数据 主要用来过滤pack和 money都没有的标签
    public boolean isShowLine() {
        // True when money or packNumber is nonzero, or when pending writeData holds pack or money
        // text. It reads the field directly, so a null writeData counts as none and is not
        // created.
        return !(money == 0 && packNumber == 0) || (writeData != null && (writeData.getPack_number() != null || writeData.getMoney() != null));
    }

    //欠款金额不为0且与金额不一致时提示
    public boolean debtChangeHint() {
        // Compares the doubles exactly, so any difference at all triggers the hint.
        return getDebtMoney() != 0 && getMoney() != getDebtMoney();

    }

    public PayWay getTickPayWay() {

        return PayWay.Companion.fromValue(isTick);
    }

    public boolean isBigTitle() {
        return isTitle == 1;
    }

    /**
     * Snapshots the current weight, money and goodsId as the old values. oldGoodsId2 is left
     * alone, so calcLabelStatus still compares against the id from the last label change.
     */
    public void clearLabelStatus() {
        this.reduceMoney = 0;
        this.oldWeight = weight;
        this.oldMoney = money;
        this.oldGoodsId = goodsId;
    }

    public void setReduceMoney() {
        this.reduceMoney = 1;
    }

    //手动设置一条数据的重量 金额 保存旧值
    public void replaceMoneyAndWeight(double money, double weightInput) {
        this.oldMoney = this.money;
        this.oldWeight = this.weight;
        this.money = money;
        this.weight = weightInput;
    }

    //标签拖动 使用标签重量
    public void dragGoodsInfo(long id, String name, int unitsToWeight, String units) {
        replaceGoodsInfo(id, name, false);
        this.unitsToWeight = unitsToWeight;
        this.units = units;
    }

    //替换标签 大标题不替换
    public void replaceGoodsInfo(long id, String name, int unitsToWeight, String units) {
        replaceGoodsInfo(id, name, true);
        this.unitsToWeight = unitsToWeight;
        this.units = units;
    }

    /**
     * Sets current and old values alike, so later comparisons see no change.
     */
    public void dbMoneyAndWeight(double oldMoney, double oldWeight) {
        this.money = this.oldMoney = oldMoney;
        this.weight = this.oldWeight = oldWeight;
    }

    public boolean isBaseUnits() {
        return PublicTools.isNull(units) || TextUtils.equals("斤", units);
    }

    /**
     * Back-dating by 10000 ms is more than the 5000 ms window, so isCanWrite and formatRecent stop
     * allowing writes at once while isFormatCorrect is 1.
     */
    public void writeEndNotAppend() {
        this.formatCorrectTime = System.currentTimeMillis() - 10000;
    }

    /**
     * A positive debt clears the settle mark; zero or negative debt leaves it.
     */
    public void setDebtClearTick() {
        if (debtMoney > 0)
            isTick = 0;
    }

    //未设置结算方式时 重量金额都有则使用默认结算方式
    public void setDefaultPayWay() {
        if (showTick()) {
            return;
        }
        if ((weight != 0) && (money != 0)) {
            isTick = PayWay.Companion.fromValue(AppState.getDefaultPayWay()).getType();
        } else {
            checkSetDefaultTick();
        }
    }

    public double getPackNumber() {
        return packNumber;
    }

    public void setPackNumber(double packNumber) {
        this.packNumber = packNumber;
    }

    /**
     * Created on first use, so callers such as clear() always receive an object.
     */
    public E_TemporaryData getWriteData() {
        if (writeData == null) {
            writeData = new E_TemporaryData();
        }
        return writeData;
    }

    public void setWriteData(E_TemporaryData writeData) {
        this.writeData = writeData;
    }

    public LabelStatus getLabelStatus() {
        return labelStatus;
    }

    public void setLabelStatus(LabelStatus labelStatus) {
        this.labelStatus = labelStatus;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getGoodsId() {
        return goodsId;
    }

    /**
     * Goes through the two-argument overload, which saves the old id and recomputes labelStatus.
     */
    public void setGoodsId(long goodsId) {
        setGoodsId(goodsId, false);
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public int getIsTick() {
        return isTick;
    }

    public void setIsTick(int isTick) {
        this.isTick = isTick;
    }

    public void setIsTriangle(int isTriangle) {
        this.isTriangle = isTriangle;
    }

    public int getIsTriangle() {
        return isTriangle;
    }

    public void setIsNode(int isNode) {
        this.isNode = isNode;
    }

    public int getIsNode() {
        return isNode;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsTitle() {
        return isTitle;
    }

    public void setIsTitle(int isTitle) {
        this.isTitle = isTitle;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public int getIsGroupDebt() {
        return isGroupDebt;
    }

    public void setIsGroupDebt(int isGroupDebt) {
        this.isGroupDebt = isGroupDebt;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsFormatCorrect() {
        return isFormatCorrect;
    }

    /**
     * Flag 1 stamps the current time first; other values keep the old timestamp.
     */
    public void setIsFormatCorrect(int isFormatCorrect, int Flag) {
        if (Flag == 1)
            setFormatCorrectTime();
        this.isFormatCorrect = isFormatCorrect;
    }

    public int getWriteStatus() {
        return writeStatus;
    }

    public void setWriteStatus(int writeStatus) {
        this.writeStatus = writeStatus;
    }

    public void setFormatCorrectTime() {
        this.formatCorrectTime = System.currentTimeMillis();
    }

    public long getFormatCorrectTime() {
        return formatCorrectTime;
    }

    /**
     * Unlike replaceGoodsInfo, this applies to big-title rows and leaves goodsName unchanged.
     */
    public void setGoodsId(long goodsId, boolean excludeUpdate) {
        this.oldGoodsId2 = this.oldGoodsId = this.goodsId;
        this.goodsId = goodsId;
        calcLabelStatus();
    }

    /**
     * Newlines are removed from the stock name. The pledge name and price are copied only while no
     * pledge record is linked, so a recorded pledge keeps its own values.
     */
    public void replaceGoodsInfo(E_Stock stock) {
        replaceGoodsInfo(stock.getId(), stock.getName().replace("\n", ""), true);
        this.unitsToWeight = stock.getUnits_to_weight();
        this.units = stock.getUnits();
        if (pledgeId == 0) {
            this.pledgeName = stock.getPledgeName();
            this.pledgePrice = stock.getPledgePrice();
        }
    }

    //改变标签 其他图片号不变  标题模式下是否禁止替换标签由参数决定
    private void replaceGoodsInfo(long id, String name, boolean canBigTltleEdit) {
        if (isBigTitle() && canBigTltleEdit) {
            return;
        }
        this.oldGoodsId2 = this.oldGoodsId = this.goodsId;
        this.goodsId = id;
        this.goodsName = name;
        calcLabelStatus();
    }


    public int getIsGoodsCheck() {
        return isGoodsCheck;
    }

    public void setIsGoodsCheck(int isGoodsCheck) {
        this.isGoodsCheck = isGoodsCheck;
    }


    public int getIsItemCheck() {
        return isItemCheck;
    }

    public void setIsItemCheck(int isItemCheck) {
        this.isItemCheck = isItemCheck;
    }


    public double getAdditionalMoney() {
        return additionalMoney;
    }

    public void setAdditionalMoney(double additionalMoney) {
        this.additionalMoney = additionalMoney;
    }


    public double getOldWeight() {
        return oldWeight;
    }

    public double getOldMoney() {
        return oldMoney;
    }

    /**
     * Created on first use; setListResult may store null again.
     */
    public List<LabelState> getList_result() {
        if (listResult == null)
            listResult = new ArrayList<>();

        return listResult;
    }

    public void setListResult(List<LabelState> listResult) {
        this.listResult = listResult;
    }


    public int getGridIndex() {
        return gridIndex;
    }

    public void setGridIndex(int gridIndex) {
        this.gridIndex = gridIndex;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }


    public double getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public long getOldGoodsId() {
        return oldGoodsId;
    }

    public long getOldGoodsId2() {
        return oldGoodsId2;
    }

    public int getIsBillChecked() {
        return isBillChecked;
    }

    public void setIsBillChecked(int isBillChecked) {
        this.isBillChecked = isBillChecked;
    }

    public String getPackNumberTem() {
        return packNumberTem;
    }

    public void setPackNumberTem(String packNumberTem) {
        this.packNumberTem = packNumberTem;
    }


    public double getDebtMoney() {
        return debtMoney;
    }

    public void setDebtMoney(double debtMoney) {
        this.debtMoney = debtMoney;
    }

    public double getDebtPledgeMoney() {
        return debtPledgeMoney;
    }

    public void setDebtPledgeMoney(double debtPledgeMoney) {
        this.debtPledgeMoney = debtPledgeMoney;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public double getGroupMoney() {
        return groupMoney;
    }

    public void setGroupMoney(double groupMoney) {
        this.groupMoney = groupMoney;
    }

    public int getDebtHasPledge() {
        return debtHasPledge;
    }

    public void setDebtHasPledge(int debtHasPledge) {
        this.debtHasPledge = debtHasPledge;
    }

    public int getDebtHasAdditional() {
        return debtHasAdditional;
    }

    public void setDebtHasAdditional(int debtHasAdditional) {
        this.debtHasAdditional = debtHasAdditional;
    }

    public long getDebtId() {
        return debtId;
    }

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setOldGoodsId2(long oldGoodsId2) {
        this.oldGoodsId2 = oldGoodsId2;
    }


    public String getDebtName() {
        return debtName;
    }

    public void setDebtName(String debtName) {
        this.debtName = debtName;
    }


    public String getAdditionalMoneyTem() {
        return additionalMoneyTem;
    }

    public void setAdditionalMoneyTem(String additionalMoneyTem) {
        this.additionalMoneyTem = additionalMoneyTem;
    }

    public long getDebtorId() {
        return debtorId;
    }

    public void setDebtorId(long debtorId) {
        this.debtorId = debtorId;
    }

    public String getStockName2() {
        return stockName2;
    }

    public void setStockName2(String stockName2) {
        this.stockName2 = stockName2;
    }


    public int getIsUpdateCrateTime() {
        return isUpdateCrateTime;
    }

    public void setIsUpdateCrateTime(int isUpdateCrateTime) {
        this.isUpdateCrateTime = isUpdateCrateTime;
    }

    public String getPledgeName() {
        return pledgeName;
    }

    public void setPledgeName(String pledgeName) {
        this.pledgeName = pledgeName;
    }

    public double getGroupPledge() {
        return groupPledge;
    }

    public void setGroupPledge(double groupPledge) {
        this.groupPledge = groupPledge;
    }

    public int getPledgeBackNumber() {
        return pledgeBackNumber;
    }

    public void setPledgeBackNumber(int pledgeBackNumber) {
        this.pledgeBackNumber = pledgeBackNumber;
    }

    /**
     * Created on first use, which lets isEmpty call isEmpty() on it without a null check.
     */
    public E_AccountPledgeBack getPledgeBack() {
        if (pledgeBack == null)
            pledgeBack = new E_AccountPledgeBack();
        return pledgeBack;
    }

    public void setPledgeBack(E_AccountPledgeBack pledgeBack) {
        this.pledgeBack = pledgeBack;
    }

    public double getPledgePrice() {
        return pledgePrice;
    }

    public int getPledgeNumber() {
        return pledgeNumber;
    }

    public void setPledgeNumber(int pledgeNumber) {
        this.pledgeNumber = pledgeNumber;
    }

    public long getPledgeId() {
        return pledgeId;
    }

    public void setPledgeId(long pledgeId) {
        this.pledgeId = pledgeId;
    }

    public int getUnitsToWeight() {
        return unitsToWeight;
    }

    public void setUnitsToWeight(int unitsToWeight) {
        this.unitsToWeight = unitsToWeight;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * Set together with units by dragGoodsInfo and by both public replaceGoodsInfo overloads.
     */
    private int unitsToWeight;
    private String units;

    public void setPledgePrice(double pledgePrice) {
        this.pledgePrice = pledgePrice;
    }

    public long getPledgeDebtId() {
        return pledgeDebtId;
    }

    public void setPledgeDebtId(long pledgeDebtId) {
        this.pledgeDebtId = pledgeDebtId;
    }

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public long getDebtWorkId() {
        return debtWorkId;
    }

    public void setDebtWorkId(long debtWorkId) {
        this.debtWorkId = debtWorkId;
    }

    public long getPledgeWorkId() {
        return pledgeWorkId;
    }

    public void setPledgeWorkId(long pledgeWorkId) {
        this.pledgeWorkId = pledgeWorkId;
    }

    /**
     * Created on first use; the Pledge eraser case swaps in a new instance.
     */
    public E_AccountPledge getPledge() {
        if (pledge == null)
            pledge = new E_AccountPledge();
        return pledge;
    }

    public void setPledge(E_AccountPledge pledge) {
        this.pledge = pledge;
    }

    public float getBigTextSize() {
        return bigTextSize;
    }

    public void setBigTextSize(float bigTextSize) {
        this.bigTextSize = bigTextSize;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }


    @Override
    public E_Account clone() {
        E_Account d_account = null;
        try {
            d_account = (E_Account) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return d_account;
    }


    /**
     * Drops the cached label price only when the smart-label switch is on. It uses the goodsId
     * held at the moment of the call.
     */
    private void removeSmartLabel() {
        if (!AppState.isLabelSmartSwitch()) return;
        deleteLabelPrice(this);
    }
}

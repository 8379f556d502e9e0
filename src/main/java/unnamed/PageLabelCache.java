/*
 * Keeps, per page, a list of stock labels whose groups hold prices tied to item indexes, and
 * writes group changes through D_StockPrice. updatePrice and handleAccount place one price for an
 * item. removePriceAsync and shiftItemIndexes adjust existing prices. matchPrice finds labels that
 * fit a money value and returns them through sortResults. loadPageStock refreshes names and
 * statuses from D_Stock on a worker thread. One shared instance comes from getInstance, most entry
 * points reject page id 0, and most create an empty list for an unseen page.
 */
package unnamed;

import android.os.Build;

import com.dravovia.notepad.entity.E_LabelGroup;
import com.dravovia.notepad.entity.E_LabelPrice;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.entity.E_StockLabel;
import com.dravovia.notepad.entity.E_StockLabelResult;
import com.dravovia.notepad.entity.LabelStatus;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.D_StockPrice;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockPrice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * In-memory cache of stock price labels per page, mirrored into D_StockPrice rows. Only the
 * removePriceAsync worker, the loadPageStock worker and the main block of updatePrice hold lock.
 * The other methods read and write labelsByPage without it.
 */
public class PageLabelCache {
    public Map<Long, List<E_StockLabel>> labelsByPage = new HashMap<>(); // 页面ID 到 标签集合
    public Object lock = new Object();
    public static PageLabelCache instance;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized PageLabelCache getInstance() {
        if (instance == null) {
            instance = new PageLabelCache();
        }

        return instance;
    }

    /**
     * Moves every price whose item index is above itemIndex. With realRow, each such index rises
     * by 1. Otherwise only indexes with the same parity as itemIndex rise by 2. Example: itemIndex
     * 3 without realRow turns 5 into 7 and leaves 4 as it is. Every group is rewritten to
     * D_StockPrice, whether it changed or not. The page must already be cached, since its list is
     * iterated without a null check.
     */
    public void shiftItemIndexes(long pageId, int itemIndex, boolean realRow) {
        List<E_StockLabel> labels = labelsByPage.get(pageId);
        Iterator<E_StockLabel> iterator = labels.iterator();
        while (iterator.hasNext()) {
            E_StockLabel label = iterator.next();
            for (E_LabelGroup labelGroup : label.getGroups()) {
                for (E_LabelPrice labelPrice : labelGroup.getPrices()) {
                    if (labelPrice.getItemIndex() > itemIndex) {
                        if (!realRow) {
                            // 显示为两行的情况
                            if (labelPrice.getItemIndex() % 2 == itemIndex % 2) {
                                labelPrice.setItemIndex(labelPrice.getItemIndex() + 2);
                            }
                        } else {
                            labelPrice.setItemIndex(labelPrice.getItemIndex() + 1);
                        }
                    }
                }
                D_StockPrice.update(labelGroup.getId(), JsonEntity.toJson(labelGroup.getPrices()));
            }
        }

    }

    /**
     * Drops only the in-memory lists. Stored D_StockPrice rows stay.
     */
    public void clearAll() {
        labelsByPage.clear();
    }

    // 当移除单个商品的时候
    // 查看之前的商品还有没有价格了
    // 有就再找下一个价格
    // 没有就移除
    public void removePriceAsync(long pageId, long oldGoodsId2, int itemIndex) {
        // Ids of 0 and uncached pages return at once, without starting a thread.
        if (pageId == 0 || oldGoodsId2 == 0) {
            return;
        }
        if (!labelsByPage.containsKey(pageId)) {
            return;
        }

        // This outer block only covers starting the thread. All reading and writing happens inside
        // the worker's own block on the same lock.
        synchronized (lock) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        List<E_StockLabel> labels = labelsByPage.get(pageId);

                        for (E_StockLabel label : labels) {
                            if (label.getStockId() == oldGoodsId2) {
                                for (int i = 0; i < label.getGroups().size(); i++) {
                                    E_LabelGroup group = label.getGroups().get(i);
                                    // value stays 0 when the group has no price at itemIndex, and
                                    // the zero check below then skips the group.
                                    double value = 0;
                                    for (E_LabelPrice price : group.getPrices()) {
                                        if (price.getItemIndex() == itemIndex) {
                                            value = price.getPrice();
                                        }
                                    }

                                    if (PublicTools.doubleIsZero(value)) {
                                        continue;
                                    }

                                    int nextItemIndex = D_Account.selectStockPrice(pageId, oldGoodsId2, itemIndex, value);
                                    // A negative index means no replacement, so the price is
                                    // deleted. The group and its row go once the group is empty.
                                    // Otherwise the price moves to the returned index.
                                    if (nextItemIndex < 0) {
                                        group.deletePrice(itemIndex);
                                        if (group.getPrices().size() == 0) {
                                            D_StockPrice.delete(group.getId());
                                            // The break below ends the loop right after this
                                            // removal, so the shifted indexes are never visited.
                                            label.getGroups().remove(i);
                                        }
                                    } else {
                                        group.updateItemIndex(itemIndex, nextItemIndex);
                                    }
                                    saveGroup(group);

                                    break;
                                }

                                break;
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Leaves the page's cached labels in place. Only D_StockPrice.deletePage runs.
     */
    public void deletePage(long pageId) {
        D_StockPrice.deletePage(pageId);
    }

    /**
     * Clears the cache for the page first, then calls D_StockPrice.deletePage2, which is a
     * different DAO call from the one deletePage uses.
     */
    public void removePage(long pageId) {
        labelsByPage.remove(pageId); // 移除商品的价格
        D_StockPrice.deletePage2(pageId);
    }

    // 对商品集合排序
    public List<E_StockLabelResult> sortResults(List<E_StockLabelResult> results) {
        List<E_StockLabelResult> newResults = new ArrayList<>();
        // Maps each stock name to its ids in input order. An id listed twice counts twice toward
        // the two-or-more test.
        Map<String, List<Long>> datas = new HashMap<>();

        // 给有同名的商品标记小标
        String[] indexArray = new String[]{"①", "②", "③", "④", "⑤"};
        for (E_StockLabelResult result : results) {
            if (datas.containsKey(result.getStockName())) {
                datas.get(result.getStockName()).add(result.getStockId());
            } else {
                List<Long> ids = new ArrayList<>();
                ids.add(result.getStockId());
                datas.put(result.getStockName(), ids);
            }
        }

        for (int i = 0; i < results.size(); i++) {
            E_StockLabelResult oldResult = results.get(i);
            {
                E_StockLabelResult newResult = new E_StockLabelResult();
                // 同一商品有多个结果
                if (datas.get(oldResult.getStockName()).size() >= 2) {
                    for (int k = 0; k < datas.get(oldResult.getStockName()).size(); k++) {
                        if (oldResult.getStockId() == datas.get(oldResult.getStockName()).get(k)) {
                            if (k < 5) {
                                newResult.setNameIndex(indexArray[k]);
                            }
                            break;
                        }
                    }
                }
                newResult.setStockName(oldResult.getStockName());
                newResult.setUnits(oldResult.getUnits());
                newResult.setStockId(oldResult.getStockId());
                newResult.setUnitsToWeight(oldResult.getUnitsToWeight());
                newResult.setDifferenceMoney(oldResult.getDifferenceMoney());

                newResults.add(newResult);
            }
        }
        // Double.compare gives a consistent order even for NaN. Any exception is only logged, and
        // the list is still returned.
        try {
            Collections.sort(newResults, new Comparator<E_StockLabelResult>() {
                public int compare(E_StockLabelResult a, E_StockLabelResult b) {
                    return Double.compare(a.getDifferenceMoney(), b.getDifferenceMoney());
                }
            });
        } catch (Exception e) {
            Logs.e("排序参数异常" + e.toString());
        }

        return newResults;
    }

    // 匹配价格
    public List<E_StockLabelResult> matchPrice(long pageId, double money, boolean canFixedClose) {
        if (PublicTools.doubleIsNaN(money)) {
            return null;
        }
        if (pageId == 0) {
            return null;
        }
        money = PublicTools.fourFiveSave2(money);

        List<E_StockLabelResult> results = new ArrayList<>();
        // Registers an empty list for an unseen page, so the loops below never read null.
        if (!labelsByPage.containsKey(pageId)) {
            labelsByPage.put(pageId, new ArrayList<>());
        }

        // 1.1 优先选择收盘价相同的结果
        // 2.1 波动性价格减小的排在前面
        if (canFixedClose && AppState.userData.getIsFixedClose() == 0) {
            List<E_StockLabel> labels = labelsByPage.get(pageId);
            for (E_StockLabel label : labels) {
                E_StockLabelResult result = label.compareFixedPrice(money);
                if (result != null) {
                    results.add(result);
                }
            }
        }
        // 有一样的就直接全部返回;
        if (results.size() > 0) {
            return sortResults(results);
        }

        {
            List<E_StockLabel> labels = labelsByPage.get(pageId);
            for (E_StockLabel label : labels) {
                E_StockLabelResult result = label.compareWavePrice(money);
                if (result != null) {
                    results.add(result);
                }
            }
        }

        return sortResults(results);
    }

    /**
     * Returns the live list from the map, so changes made by the caller alter the cache. pageId
     * must not be null, because it is unboxed in the zero test.
     */
    public List<E_StockLabel> getLabels(Long pageId) {
        if (pageId == 0) {
            return null;
        }
        if (!labelsByPage.containsKey(pageId)) {
            labelsByPage.put(pageId, new ArrayList<>());
        }

        return labelsByPage.get(pageId);
    }

    /**
     * On a background thread under lock, copies name, units and weight from D_Stock onto
     * cached labels and persists group status changes. Status is 0 for normal, 1 for no-sell, and
     * 2 for an empty name or a stock missing from the page. An empty name overrides no-sell.
     */
    public void loadPageStock(long pageId) {
        if (pageId == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                if (!labelsByPage.containsKey(pageId)) {
                    labelsByPage.put(pageId, new ArrayList<>());
                }

                List<E_Stock> stocks = D_Stock.selectPageStock(pageId);
                Map<Long, E_Stock> stockMap = null;
                // Below Android N, stockMap stays null and the worker returns without changing
                // anything.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Collectors.toMap throws IllegalStateException if D_Stock returns the same id
                    // twice.
                    stockMap = stocks.stream().collect(Collectors.toMap(E_Stock::getId, Function.identity()));
                }
                if (stockMap == null) {
                    return;
                }

                // Only groups whose status actually changed are collected, bucketed by their new
                // status.
                List<Long> normalStock = new ArrayList<>();
                List<Long> closeStock = new ArrayList<>();
                List<Long> deleteStock = new ArrayList<>();

                List<E_StockLabel> labels = labelsByPage.get(pageId);
                for (E_StockLabel label : labels) {
                    if (stockMap.containsKey(label.getStockId())) {
                        label.setStockName(stockMap.get(label.getStockId()).getName());
                        label.setUnits(stockMap.get(label.getStockId()).getUnits());
                        label.setUnitsToWeight(stockMap.get(label.getStockId()).getUnits_to_weight());
                        int status = 0;

                        // 1是禁售0是正常
                        if (stockMap.get(label.getStockId()).getNoSell() == 1) {
                            status = 1;
                        }
                        if (PublicTools.isNull(stockMap.get(label.getStockId()).getName())) {
                            status = 2;
                        }
                        label.setStatus(status);

                        for (int i = 0; i < label.getGroups().size(); i++) {
                            E_LabelGroup group = label.getGroups().get(i);
                            // 有变化
                            if (group.getStatus() != status) {
                                group.setStatus(status);
                                if (status == 0) {
                                    normalStock.add(group.getId());
                                } else if (status == 1) {
                                    closeStock.add(group.getId());
                                } else {
                                    deleteStock.add(group.getId());
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < label.getGroups().size(); i++) {
                            E_LabelGroup group = label.getGroups().get(i);
                            // 有变化
                            if (group.getStatus() != 2) {
                                group.setStatus(2);
                                deleteStock.add(group.getId());
                            }
                        }
                    }

                    if (normalStock.size() > 0) {
                        D_StockPrice.updateStatus(normalStock, 0);
                    }
                    if (closeStock.size() > 0) {
                        D_StockPrice.updateStatus(closeStock, 1);
                    }
                    if (deleteStock.size() > 0) {
                        D_StockPrice.updateStatus(deleteStock, 2);
                    }
                }
                }
            }
        }).start();
    }

    // 更新价格, 只更新一个价格
    public void updatePrice(long pageId, int itemIndex, long stockId, String stockName, String units, int units_to_weight, double money) {
        if (pageId == 0) {
            return;
        }
        if (PublicTools.doubleIsNaN(money)) {
            return;
        }

        // 切换账本300毫秒之内的跳过
        if (System.currentTimeMillis() - AppState.lastSubtractTime < 300) {
            Logs.d("dddd 减金额 不执行");
            return;
        }

        // 商品已删除时不添加
        for (E_StockLabel label : getLabels(pageId)) {
            if (label.getStockId() == stockId && label.getStatus() == 2) {
                return;
            }
        }

        synchronized (lock) {
            // Rounding happens before the zero test, so a value that fourFiveSave2 maps to 0 is
            // handled as a removal.
            money = PublicTools.fourFiveSave2(money);

            if (!labelsByPage.containsKey(pageId)) {
                labelsByPage.put(pageId, new ArrayList<>());
            }

            // money不等于0时,修改或者增加
            // money等于0时,删除
            if (money == 0) {
                // This thread already holds lock, so starting the worker does not block. The
                // worker itself waits until this block returns.
                removePriceAsync(pageId, stockId, itemIndex);
                return;
            }

            //  金额更改时,应该删除原有的商品的金额信息
            boolean isDone = false;
            {
                List<E_StockLabel> labels = labelsByPage.get(pageId);
                for (E_StockLabel oldLabel : labels) {
                    for (int i = 0; i < oldLabel.getGroups().size(); i++) {
                        E_LabelGroup oldGroup = oldLabel.getGroups().get(i);

                        // Read before deletePrice removes it, because the old price is needed to
                        // look for another item index.
                        double oldPrice = 0;
                        for (E_LabelPrice price : oldGroup.getPrices()) {
                            if (price.getItemIndex() == itemIndex) {
                                oldPrice = price.getPrice();
                            }
                        }

                        // 已经找到此自己的商品
                        isDone = oldGroup.deletePrice(itemIndex);
                        if (isDone) {
                            if (oldLabel.getStockId() != stockId) {
                                // 更换商品时, 对应的原有商品未清除

                                int nextItemIndex = D_Account.selectStockPrice(pageId, oldLabel.getStockId(), itemIndex, oldPrice);
                                // A negative index means no other item carries the old price, so
                                // the group is dropped only when it is now empty.
                                if (nextItemIndex < 0) {
                                    if (oldGroup.getPrices().size() == 0) {
                                        D_StockPrice.delete(oldGroup.getId());
                                        oldLabel.getGroups().remove(i);
                                    }
                                } else {
                                    oldGroup.addPrice(oldPrice, nextItemIndex);
                                    saveGroup(oldGroup);
                                }

                            } else {
                                // 同一个商品, 是修改某个单独的商品
                                if (oldGroup.getPrices().size() == 0) {
                                    D_StockPrice.delete(oldGroup.getId());
                                    oldLabel.getGroups().remove(i);
                                } else {
                                    D_StockPrice.update(oldGroup.getId(), JsonEntity.toJson(oldGroup.getPrices()));
                                }
                            }
                            break;
                        }
                    }

                    if (isDone) {
                        break;
                    }
                }
            }

            {
                List<E_StockLabel> labels = labelsByPage.get(pageId);
                for (E_StockLabel label : labels) {
                    if (label.getStockId() == stockId) {
                        // 此商品已经存在标签，找到此价格对应的分组，如果有就添加到里面
                        E_LabelGroup group = label.getGroup(money);
                        if (group == null) {
                            // 没有此分组，新建一个，并存入数据库
                            group = label.addGroup(itemIndex, money);

                            SqlE_StockPrice stockPrice = new SqlE_StockPrice();
                            stockPrice.setStock_id(label.getStockId());
                            stockPrice.setPrices(JsonEntity.toJson(group.getPrices()));
                            stockPrice.setPage_id(label.getPageId());
                            stockPrice.setLast_time(group.getLastTime() + "");
                            stockPrice.setStatus(group.getStatus());
                            long id = D_StockPrice.insert(stockPrice);
                            group.setId(id);
                        } else {
                            // 已经存在此分组，更新数据库
                            if (group.addPrice(money, itemIndex)) {
                                D_StockPrice.update(group.getId(), JsonEntity.toJson(group.getPrices()));
                            }
                        }

                        // Returning here means the new-label branch below runs only for a stock
                        // that has no label yet.
                        return;
                    }
                }
            }

            // A stockId of 0 adds nothing, so any old price removed above is not replaced.
            if (stockId != 0) {
                // 此商品还没有标签，新建一个并存入数据库
                E_StockLabel newLabel = new E_StockLabel();
                newLabel.setPageId(pageId);
                newLabel.setStockId(stockId);
                newLabel.setStockName(stockName);
                newLabel.setUnits(units);
                newLabel.setUnitsToWeight(units_to_weight);

                E_LabelGroup group = newLabel.addGroup(itemIndex, money);

                labelsByPage.get(pageId).add(newLabel);

                SqlE_StockPrice stockPrice = new SqlE_StockPrice();
                stockPrice.setStock_id(newLabel.getStockId());
                stockPrice.setPrices(JsonEntity.toJson(group.getPrices()));
                stockPrice.setPage_id(newLabel.getPageId());
                stockPrice.setLast_time(group.getLastTime() + "");
                long id = D_StockPrice.insert(stockPrice);
                group.setId(id);
            }
        }
    }

    // 自动绑定标签
    public void handleAccount(E_Account account) {
        if (account.getId() == 0) {
            return;
        }

        if (account.getLabelStatus() == LabelStatus.ReplaceLabel || account.getLabelStatus() == LabelStatus.ClearLabel) {
            // 清除商品原有的价格
            removePriceAsync(account.getPageId(), account.getOldGoodsId2(), account.getItemIndex());
            account.clearLabelStatus();
        }

        // 每更新一个商品, 只更新一个价格
        updatePrice(account.getPageId(),
                account.getItemIndex(),
                account.getGoodsId(),
                account.getGoodsName(),
                account.getUnits(),
                account.getUnitsToWeight(),
                PublicTools.divisionMethod(account.getMoney(), account.getWeight())
        );
    }

    /**
     * Page 0 is ignored. A null map keeps the existing labels but still registers an empty list
     * for an unseen page. Otherwise the page's labels are replaced by the map's values, in the
     * map's iteration order. Nothing is written to D_StockPrice.
     */
    public void setLabels(long pageId, Map<Long, E_StockLabel> data) {
        if (pageId == 0) {
            return;
        }

        if (!labelsByPage.containsKey(pageId)) {
            labelsByPage.put(pageId, new ArrayList<>());
        }
        if (data == null) {
            return;
        }

        labelsByPage.get(pageId).clear();

        for (Long stockId : data.keySet()) {
            labelsByPage.get(pageId).add(data.get(stockId));
        }
    }

    /**
     * Writes the group's prices as JSON to the row with the group's id. That id comes from an
     * earlier insert.
     */
    public final void saveGroup(E_LabelGroup group) {
        D_StockPrice.update(group.getId(), JsonEntity.toJson(group.getPrices()));
    }
}

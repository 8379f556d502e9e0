/*
 * Groups nearby price points into a cluster and decides whether a new price belongs to it.
 * addPrice drops any point with the same item index, accepts the price when the list is empty or
 * compareFixedPrice finds a close point, trims the list to eight, and then countGroup recomputes
 * centre, min, max, average step and range from the last five prices. waveMax and waveMin widen
 * min and max into a band, scaled by user settings read from AppState, that compareWavePrice and
 * judgeGroup test candidates against. A non-zero status makes each of the three comparison methods
 * reject. Only deletePrice writes the list back through D_StockPrice.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_StockPrice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AppState;

/**
 *
 * 价分类列表
 */
public class E_LabelGroup {

    /**
     * Mean of the last five prices, set by countGroup through PublicTools.fourFiveSave2; waveMin
     * treats 0 as having no centre.
     */
    private double price;  //中心价
    /**
     * Highest of the last five prices; waveMax scales it upward.
     */
    private double max;  //最中心价格范围
    /**
     * Lowest of the last five prices; waveMin scales it downward.
     */
    private double min;  //最中心价格范围

    /**
     * Sum of gaps between neighbouring sorted recent prices, passed to divisionMethod with count
     * minus one; for 10, 10.2, 10.5 the gap sum is 0.5 and the divisor 2.
     */
    private double marginAverage; //平均波动
    /**
     * divisionMethod(max, min) minus one; not read anywhere else in this class.
     */
    private double waveRange; //波动幅度

    /**
     * Key under which deletePrice saves the point list.
     */
    private long id; //打点id
    /**
     * Any non-zero value makes compareFixedPrice and compareWavePrice return -1 and judgeGroup
     * return false.
     */
    private int status; //状态 非0时不参与对比
    /**
     * Set on every addPrice call, including rejected ones.
     */
    private long lastTime;
    /**
     * Points in insertion order, oldest first; created lazily by getPrices, trimmed by addPrice
     * once it passes eight.
     */
    private List<E_LabelPrice> prices;

    private void countGroup() {
        //选取出最近的价格
        List<Double> filterPrices = new ArrayList<>();
        // Keeps indices from size minus 5 on, so a list of eight contributes entries 3 to 7 and a
        // shorter list contributes all of them.
        for (int i = 0; i < getPrices().size(); i++) {
            if (i >= getPrices().size() - 5) {
                filterPrices.add(getPrices().get(i).getPrice());
            }
        }

        // After sorting, each gap summed below lies between neighbouring price levels rather than
        // between points in time order.
        Collections.sort(filterPrices);//价格升序排列

        double waveSum = 0; // 波动总大小
        double bigPrice = 0; // 最大
        double smallPrice = 0; // 最小
        double priceAll = 0; // 总价格
        double frontPrice = 0; //记录前个价格

        //开始 计算中心价格
        //最大值 最小值 总值区域
        for (double tempPrice : filterPrices) {
            //得出波动差值总和
            if (frontPrice != 0) {
                // frontPrice is 0 only before the first element, so the first price adds no gap.
                waveSum += Math.abs(frontPrice - tempPrice);
            }

            //最高最低价计算
            if (bigPrice == 0 && smallPrice == 0) {
                // Both trackers still at 0 means nothing seen yet, so the first price seeds both.
                smallPrice = tempPrice;
                bigPrice = smallPrice;
            } else {
                if (bigPrice < tempPrice) {
                    bigPrice = tempPrice;
                }

                if (smallPrice > tempPrice) {
                    smallPrice = tempPrice;
                }
            }

            // Running total for the mean stored in price.
            priceAll += tempPrice;
            frontPrice = tempPrice;
        }

        //计算平均波动
        this.marginAverage =PublicTools.divisionMethod(waveSum,(filterPrices.size() - 1.0));

        //波动幅度
        this.waveRange = PublicTools.divisionMethod(bigPrice, smallPrice) - 1.0D;
        // With the window sorted these are its last and first values.
        this.max = bigPrice;
        this.min = smallPrice;
        // For 10, 10.2, 10.5 the total 30.7 is divided over 3 points before rounding.
        this.price = PublicTools.fourFiveSave2(PublicTools.divisionMethod(priceAll,(filterPrices.size())));
    }

    //追加价格
    public boolean addPrice(double price, int itemIndex) {
        // Returns true when the price was stored. The time stamp is refreshed before any check, so
        // a rejected price still marks the group as recently touched.
        this.lastTime = System.currentTimeMillis(); //更新组的操作时间

        //首先先删除可能存在的标记
        Iterator<E_LabelPrice> iterator = this.getPrices().iterator();
        // Removes the first point carrying this item index, so marking the same item again moves
        // its price instead of adding a second point.
        while (iterator.hasNext()) {
            if (iterator.next().getItemIndex() == itemIndex) {
                iterator.remove();
                break;
            }
        }

        // An empty list accepts any price, even with non-zero status, because the size test runs
        // first; otherwise compareFixedPrice must return 0 or more. The item's old point is
        // already gone, so a moved mark is judged against the others only; on rejection that point
        // is not restored and countGroup is not run.
        if (this.getPrices().size() == 0 || compareFixedPrice(price) < 0) {
            E_LabelPrice label = new E_LabelPrice();
            label.setPrice(price);
            label.setItemIndex(itemIndex);
            this.getPrices().add(label);

            // Beyond eight points the oldest, first, entry is dropped.
            if (this.getPrices().size() > 8) {
                Iterator<E_LabelPrice> tempIterator = this.getPrices().iterator();
                while (tempIterator.hasNext()) {
                    tempIterator.next();
                    tempIterator.remove();
                    break;
                }
            }

            // Recompute so the band methods see the new point.
            countGroup();
            return true;
        }

        return false;
    }

    /**
     * 这个价格与已有价格的差距
     *
     * @return <0是拒绝
     */
    public double compareFixedPrice(double currentPrice) {
        // Returns the distance to the first close point, or -1. Close means under 0.5 away and
        // under 2% of that point's price: against 10, a price of 10.3 is 3% off and rejected,
        // 10.15 is 1.5% off and accepted. An exact match returns 0, which addPrice accepts.
        if (this.status != 0) return -1; //状态不为0 不再对比大小

        // The last five points are tried first, so a recent match wins.
        for (int i = 0; i < getPrices().size(); i++) {
            if (i >= getPrices().size() - 5) {
                E_LabelPrice priceXi = getPrices().get(i);
                double priceXDev = Math.abs(priceXi.getPrice() - currentPrice);
                if (priceXDev < 0.5 && priceXDev / priceXi.getPrice() < 0.02)
                    return Math.abs(priceXi.getPrice() - currentPrice);
            }
        }

        // Falls back to every point with the same test, so an older point can still admit the
        // price.
        for (E_LabelPrice priceXi : prices) {
            double priceXDev = Math.abs(priceXi.getPrice() - currentPrice);
            if (priceXDev < 0.5 && priceXDev / priceXi.getPrice() < 0.02)
                return Math.abs(priceXi.getPrice() - currentPrice);
        }

        return -1;
    }

    /**
     * 这个价格离波动群价格最短距离
     *
     * @return <0是拒绝
     */
    public double compareWavePrice(double currentPrice) {
        // Returns the smallest distance to any stored point, or -1 when status is non-zero or the
        // price lies outside waveMin() to waveMax(), both ends included.
        if (this.status != 0) return -1; //状态不为0 不再对比大小

        //波动区间外拒绝
        if (!(waveMax() >= currentPrice  && currentPrice >= waveMin())) {
            return -1;
        }

        // Starting minimum that the first smaller distance replaces.
        double kk = 9999;
        for (E_LabelPrice tempPrice : prices) {
            if (Math.abs(tempPrice.getPrice() - currentPrice) < kk) {
                kk = Math.abs(tempPrice.getPrice() - currentPrice);
            }
        }

        return kk;
    }

    //删除价格
    public boolean deletePrice(int itemIndex) {
        // Returns true only when a point with this item index existed; only the first match is
        // removed.
        boolean isSuccess = false;
        //首先先删除可能存在的标记
        Iterator<E_LabelPrice> iterator = this.getPrices().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getItemIndex() == itemIndex) {
                iterator.remove();
                isSuccess = true;
                break;
            }
        }

        if (isSuccess) {
            Logs.d("ssss 执行了删除");
            //更新数据库
            D_StockPrice.update(this.getId(), JsonEntity.toJson(this.getPrices()));
            // Recomputes after the save, since the band methods read the derived fields.
            countGroup();
        }

        return isSuccess;
    }

    //更新价格的标记index
    public void updateItemIndex(long dotId, int currentItem) {
        // Gives the first point whose item index equals dotId the index currentItem; prices are
        // unchanged, so no recompute is needed.
        for (int i = 0; i < getPrices().size(); i++) {
            if (getPrices().get(i).getItemIndex() == dotId) {
                getPrices().get(i).setItemIndex(currentItem);
                break;
            }
        }
    }

    //波动最大值
    public double waveMax() {
        // Upper band edge: max times a factor of 0.995 plus a price term, 0.12/xnum and
        // marginAverage/max over 1.5, times the user's waveMax setting, plus 0.025, then rounded.
        // xnum caps at 5, so the count term is 0.12 with one point and 0.024 from five on; at
        // price 10 the price term is 50/18.1/70, about 0.039.
        double xnum = prices.size() > 5 ? 5 : prices.size();
        return PublicTools.fourFiveSave2(max * (0.995 + 5 * price / (price + (price - 1) * 0.1 * (price - 1)) / 70
                + 0.12 / xnum + (marginAverage / max) / 1.5) * AppState.getUserData().getWaveMax() + 0.025);
    }

    //波动最小值
    public double waveMin() {
        // A centre of 0 gives a lower edge of 0.
        if(price == 0) return 0;
        double xnum = prices.size() > 5 ? 5 : prices.size();
        // Lower band edge built like waveMax but pulled down: 1.015 minus the price term over 100,
        // 0.15/xnum and 1.2 times marginAverage/max, times the user's waveMin setting, minus
        // 0.025.
        return PublicTools.fourFiveSave2(min * (1.015 - 5 * price / (price + (price - 1) * 0.1  * (price - 1)) / 100
                - 0.15 / xnum - (marginAverage / max) * 1.2) *AppState.getUserData().getWaveMin() - 0.025);
    }

    /**
     * Looser test than compareWavePrice: the band is widened by factors that shrink toward 1 as
     * the centre rises, and both ends are exclusive.
     */
    public boolean judgeGroup(double price) {
        if (this.status != 0) {
            return false;
        }

        //计算最大值
        double waveMax = (waveMax()) * ((12 / (2 * this.price + 3)) / 2.5 + 1);
        // At centre 10 the lower factor is 1 - (8/22)/2, about 0.818.
        double waveMin = waveMin() * (1 - (8 / (2 * this.price + 2)) / 2);

        return waveMax > price && price > waveMin;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public double getWaveRange() {
        return waveRange;
    }

    public void setWaveRange(double waveRange) {
        this.waveRange = waveRange;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Overwritten by the next countGroup.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Creates the list on first use, so setPrices(null) ends with an empty list once countGroup
     * reads it.
     */
    public List<E_LabelPrice> getPrices() {
        if (prices == null) {
            prices = new ArrayList<>();
        }
        return prices;
    }

    /**
     * Unlike the other setters, recomputes all derived fields at once.
     */
    public void setPrices(List<E_LabelPrice> prices) {
        this.prices = prices;
        countGroup();
    }
}

/*
 * Gathers per-page totals for checking pages. start() picks the page ids, gives each a blank
 * E_CheckPageCount in map_page, then runs six grouped queries over the same id list and writes
 * each total into the matching entry. Each sum method skips rows whose page_id is not in the map
 * and logs and swallows its own errors, so one failing query leaves only its own fields unset or
 * partly set while the others still fill in. The work runs on the io scheduler and the filled map
 * is emitted on the main thread. map_page is an instance field that start() never clears, so
 * entries stay on the instance between calls.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_CheckPageCount;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppState;

public class D_CheckCount {

    //未结账所有页集合（含最近三天结账）
    private LinkedHashMap<Long, E_CheckPageCount> map_page = new LinkedHashMap<>();




    /**
     * Sums sold weight, money and pack count per page from tb_account. Weight is scaled by the
     * linked stock row's units_to_weight, with null or 0 counted as 1: weight 2.5 with factor 0
     * gives 2.5, and with factor 40 gives 100. An account with no matching stock also gets factor
     * 1 through the left join. A null additional_money counts as 0.
     */
    private void sumAccount(String page_ids) {
        String sql = "select sum(a.weight*(case when s.units_to_weight is null or s.units_to_weight = 0 then 1 else s.units_to_weight end)) as sell_weight," +
                "sum(money+(case when additional_money is null then 0 else additional_money end)) as sell_money " +
                ",sum(pack_number) as pack_number ,a.page_id from tb_account as a" +
                " left join tb_stock as s on a.goods_id=s.id " +
                " where a.page_id in (" + page_ids + ") group by a.page_id";

        Logs.d("页统计:" + sql);

        Cursor cursor = null;
        try {

            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                float sell_weight = cursor.getFloat(cursor.getColumnIndex("sell_weight"));
                float sell_money = cursor.getFloat(cursor.getColumnIndex("sell_money"));
                float pack_number = cursor.getFloat(cursor.getColumnIndex("pack_number"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));

                if (!map_page.containsKey(page_id)) continue;
                map_page.get(page_id).setSellWeight(sell_weight);
                map_page.get(page_id).setSellMoney(sell_money);
                map_page.get(page_id).setPackNumber(pack_number);
                // Only this method sets pageId, so a page with no account rows keeps the default
                // id in its entry.
                map_page.get(page_id).setPageId(page_id);
            }

        } catch (Exception e2) {
            Logs.e("ssss", e2.toString());
        }
        // Closing after the try still runs when the catch has logged an exception, because the
        // catch does not rethrow.
        if (cursor != null) {
            cursor.close();
        }
    }

    private void sumDebt(String page_ids) {
        // Only debt rows with status 0 are summed.
        String sql = "select sum(money) as debt_money ,page_id from " +
                "tb_debt_detail where status=0 and page_id in (" + page_ids +
                ") group by page_id";

        Logs.d("页统计:" + sql);
        Cursor cursor = null;
        try {

            cursor = MyApplication.getDb().rawQuery(sql, null);

            while (cursor.moveToNext()) {
                float debt_money = cursor.getFloat(cursor.getColumnIndex("debt_money"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));

                if (!map_page.containsKey(page_id)) continue;
                map_page.get(page_id).setDebtMoney(debt_money);
            }

        } catch (Exception e2) {
            Logs.e("ssss", e2.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void sumDebtBack(String page_ids) {
        String sql="select sum(back_money) as back_money,page_id from tb_debt_back" +
                " where page_id in (" + page_ids +
                ") group by page_id ";
        Logs.d("页统计:" + sql);
        Cursor cursor = null;
        try {

            cursor = MyApplication.getDb().rawQuery(sql, null);

            while (cursor.moveToNext()) {
                float packMoney = cursor.getFloat(cursor.getColumnIndex("back_money"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                if (!map_page.containsKey(page_id)) continue;
                map_page.get(page_id).setBcakMoney(packMoney);
            }

        } catch (Exception e2) {
            Logs.e("ssss", e2.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void sumPay(String page_ids) {
        // The left join keeps payments without detail rows; their null pay_money adds nothing to
        // the sum.
        String sql="select sum(pd.pay_money) as pay_money,pay.page_id from tb_pay as pay " +
                " left join tb_pay_detail as pd on pay.id=pd.pay_id " +
                " where page_id in (" + page_ids + ") group by page_id";
        Logs.d("页统计:" + sql);
        Cursor cursor = null;
        try {

            cursor = MyApplication.getDb().rawQuery(sql, null);

            while (cursor.moveToNext()) {
                float packMoney = cursor.getFloat(cursor.getColumnIndex("pay_money"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                if (!map_page.containsKey(page_id)) continue;
                map_page.get(page_id).setPayMoney(packMoney);
            }

        } catch (Exception e2) {
            Logs.e("ssss", e2.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void sumPledge(String page_ids) {
        // Returned numbers are summed per pledge in the subquery before the join, so a pledge with
        // several return rows still adds its own number only once to sum(number).
        String sql = "select sum(number) as number,sum(pb.back_number) as back_number "+
                ",p.page_id from tb_pledge as p "+
                "left join (select pledge_id,sum(number) as back_number " +
                "from tb_pledge_back group by pledge_id) as pb on p.id=pb.pledge_id"+
                "  where p.page_id in ("+page_ids+") group by p.page_id";

        Logs.d("页统计:" + sql);

        Cursor cursor=null;
        try{
            cursor= MyApplication.getDb().rawQuery(sql,null);
            while (cursor.moveToNext()){
                float number=cursor.getFloat(cursor.getColumnIndex("number"));
                float backNumber=cursor.getFloat(cursor.getColumnIndex("back_number"));
                long page_id=cursor.getLong(cursor.getColumnIndex("page_id"));
                if (!map_page.containsKey(page_id)) continue;
                map_page.get(page_id).setPledgeNumber(number);
                map_page.get(page_id).setPledgeBackNumber(backNumber);
            }

        }catch (Exception e2){
            Logs.e("ssss",e2.toString());
        } finally {
            if(cursor!=null){
                cursor.close();
            }
        }
    }

    private void sumStock(String page_ids) {
        // Sums stock money and weight per page, with weight scaled by the same units_to_weight
        // rule as sumAccount.
        String sql="select sum(all_money) as stock_money,sum(all_number*" +
                "(case when units_to_weight is null or units_to_weight = 0 then 1 else units_to_weight end)) as stock_weight " +
                ",page_id from tb_stock " +
                " where page_id in ("+page_ids+") group by page_id";

        Logs.d("页统计:" + sql);
        Cursor cursor=null;

        try{

            cursor = MyApplication.getDb().rawQuery(sql, null);

            while (cursor.moveToNext()) {
                float money = cursor.getFloat(cursor.getColumnIndex("stock_money"));
                float weight = cursor.getFloat(cursor.getColumnIndex("stock_weight"));
                long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));

                if (!map_page.containsKey(page_id)) continue;
                map_page.get(page_id).setStockMoney(money);
                map_page.get(page_id).setStockWeight(weight);
            }

        } catch (Exception e2) {
            Logs.e("ssss", e2.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void start(BaseObserver<Map<Long,E_CheckPageCount>> observable){

        Observable.create(new ObservableOnSubscribe<Map<Long,E_CheckPageCount>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<Long,E_CheckPageCount>> emitter) {
                // The base query keeps pages of open books that are open themselves or ended after
                // the cut-off from PublicTools.getOldDate(0, 0, -3). end_time is compared as text,
                // so both sides need the same sortable format.
                String endPage="";
                //合计要用到页id
                //查询未结账页（包含三日内的结账页）
                String sql = "select p.id from tb_page as p " +
                        "left join tb_book as b on p.book_id=b.id " +
                        "where b.is_end=0 and (p.is_end=0 " +
                        "or p.end_time>'" + PublicTools.getOldDate(0, 0, -3) + "') ";

                //追加已结账但未核对的页
                if(AppState.getUserData().getEndPageNoCheck().size()>0){
                    for(Long p:AppState.getUserData().getEndPageNoCheck()){
                        endPage+=p+",";
                    }
                    // AND binds tighter than OR, so ids from getEndPageNoCheck are added whatever
                    // their book's is_end; e.g. ids 12 and 15 append " or p.id in (12,15)".
                    sql+=" or p.id in ("+endPage.substring(0,endPage.length()-1)+")";
                }



                Logs.d(sql);
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long page_id = cursor.getLong(cursor.getColumnIndex("id"));
                        map_page.put(page_id, new E_CheckPageCount());
                    }
                } catch (Exception e) {
                    Logs.e("ssss:" + e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // With no pages, including when the page query failed, the empty map is emitted at
                // once, which also keeps an empty IN list out of the sum queries.
                if (map_page.size() == 0) {
                    emitter.onNext(map_page);
                    emitter.onComplete();
                    return;
                }
                String page_ids = "";
                for (Long aLong : map_page.keySet()) {
                    page_ids += aLong + ",";
                }
                // The id list follows map order and its final comma is cut off, e.g. "4,8,"
                // becomes "4,8".
                page_ids=page_ids.substring(0,page_ids.lastIndexOf(","));

                //页统计
                //结存清单合计（金额或质量）
                sumAccount(page_ids);
                //库存清单合计（金额或质量）
                sumStock(page_ids);
                //欠款合计
                sumDebt(page_ids);
                //欠款回收合计
                sumDebtBack(page_ids);
                //付款
                sumPay(page_ids);
                //质押
                sumPledge(page_ids);
                // The map held in map_page is emitted itself, not a copy.
                emitter.onNext(map_page);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
    }
}

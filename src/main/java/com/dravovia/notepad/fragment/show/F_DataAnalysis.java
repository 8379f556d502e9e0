/*
 * Shows two monthly trend charts for the current year, one for sales and one for debts. initView
 * colours the debt chart, fills each list with twelve placeholder entries for months 1 to 12 and
 * then loads. loadChartData runs two queries whose callbacks each reset their own list, place each
 * returned entry at index month minus one and pass the list to its chart. The fragment reloads
 * every time it becomes visible. On resume it reloads only when its own flag or the shared
 * AppState.needsReload is set.
 */
package com.dravovia.notepad.fragment.show;

import butterknife.BindView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_TrendChart;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.view.MyTrendChart;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.BaseFragment;

public class F_DataAnalysis extends BaseFragment {
    /**
     * Filled by F_DataAnalysis_ViewBinding from the layout returned by getLayoutId.
     */
    @BindView(R.id.f_data_analysis_barChart_sell)
    public MyTrendChart barChart_sell;
    @BindView(R.id.f_data_analysis_barChart_debt)
    public MyTrendChart barChart_debt;
    /**
     * After initView each list holds twelve entries, with index i for month i + 1; the callbacks
     * rely on that size because set cannot grow a list.
     */
    public List<E_TrendChart> sellData = new ArrayList<>();
    public List<E_TrendChart> debtData = new ArrayList<>();
    /**
     * Starts true, so the first onResume loads even when AppState.needsReload is false.
     */
    public boolean needsRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.f_data_analysis;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }


    @Override
    public void initView() {
        int gray = getResources().getColor(R.color.colorGray_tv);
        int orange = getResources().getColor(R.color.colorOrange);
        int green = getResources().getColor(R.color.colorGreen);
        // Only the debt chart gets these three colours here.
        barChart_debt.setColor(gray, green, orange);
        for (int i = 1; i <= 12; i++) {
            E_TrendChart eTrendChart = new E_TrendChart();
            eTrendChart.setMonth(i);
            sellData.add(eTrendChart);
        }
        for (int i = 1; i <= 12; i++) {
            E_TrendChart eTrendChart = new E_TrendChart();
            eTrendChart.setMonth(i);
            debtData.add(eTrendChart);
        }
        loadChartData();
    }

    /**
     * The two queries are independent, and each callback touches only its own list and chart, so
     * their results may arrive in either order. Both ask for the current year, formatted with the
     * pattern yyyy.
     */
    public final void loadChartData() {
        D_Account.selectEveryMonthSell(PublicTools.getDateTime("yyyy"), new BaseObserver<List<E_TrendChart>>() {
            @Override
            public void onNext(@NonNull List<E_TrendChart> trendCharts) {
                super.onNext(trendCharts);
                // Resetting first keeps stale values out: if March came back last time but not
                // now, index 2 becomes an empty month-3 entry again.
                clearMonths(sellData);
                for (int i = 0; i < trendCharts.size(); i++) {
                    E_TrendChart eTrendChart = trendCharts.get(i);
                    // The month must be 1 to 12, or set throws. Months missing from the result
                    // stay empty.
                    sellData.set(eTrendChart.getMonth() - 1, eTrendChart);
                }
                // The two string arguments are the series labels passed to MyTrendChart.
                barChart_sell.setData(sellData, "销量", "收入");
            }
        });
        D_DebtDetail.selectEveryMonthDebt(PublicTools.getDateTime("yyyy"), new BaseObserver<List<E_TrendChart>>() {
            @Override
            public void onNext(@NonNull List<E_TrendChart> trendCharts) {
                super.onNext(trendCharts);
                clearMonths(debtData);
                for (int i = 0; i < trendCharts.size(); i++) {
                    E_TrendChart eTrendChart = trendCharts.get(i);
                    // This uses the same indexing as the sales loop, so month 12 lands at index
                    // 11.
                    debtData.set(eTrendChart.getMonth() - 1, eTrendChart);
                }
                barChart_debt.setData(debtData, "欠款", "还款");
            }
        });
    }

    /**
     * Each slot gets a new object rather than a changed one, so entries taken from an earlier
     * result list are not altered; the size stays the same.
     */
    private static void clearMonths(List<E_TrendChart> data) {
        for (int i = 0; i < data.size(); i++) {
            E_TrendChart empty = new E_TrendChart();
            empty.setMonth(i + 1);
            data.set(i, empty);
        }
    }

    /**
     * This reload has no flag check, so each time the fragment is shown again it reloads.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadChartData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are cleared before loading, so the shared AppState.needsReload is used up
        // here, and the next resume reloads only if something sets it again.
        if (needsRefresh || AppState.needsReload) {
            needsRefresh = false;
            AppState.needsReload = false;
            loadChartData();
        }

    }
}

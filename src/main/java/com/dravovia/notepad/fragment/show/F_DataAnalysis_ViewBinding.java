/*
 * Looks up the two trend charts by id in source and assigns them to the F_DataAnalysis fields.
 * unbind nulls them, and a second call throws.
 */
package com.dravovia.notepad.fragment.show;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyTrendChart;

public class F_DataAnalysis_ViewBinding implements Unbinder {
  @UiThread
  public F_DataAnalysis_ViewBinding(F_DataAnalysis target, View source) {
    this.target = target;

    // Throws at once if the id is absent or the view is not a MyTrendChart.
    target.barChart_sell = Utils.findRequiredViewAsType(source, R.id.f_data_analysis_barChart_sell, "field 'barChart_sell'", MyTrendChart.class);
    target.barChart_debt = Utils.findRequiredViewAsType(source, R.id.f_data_analysis_barChart_debt, "field 'barChart_debt'", MyTrendChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    F_DataAnalysis target = this.target;
    // A null target means unbind already ran, since the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart_sell = null;
    target.barChart_debt = null;
  }

  public F_DataAnalysis target;
}

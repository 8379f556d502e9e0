/*
 * Wraps MyCityPicker as a province, city and district picker, built with the given starting
 * values, a title, colours and seven non-cyclic visible rows. The caller sets a listener and then
 * calls one of the show methods. A confirmed selection is passed on as three strings, and
 * cancelling does nothing.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class MyDialogSelectAddress {
    /**
     * 省市区选择
     */
    private MyCityPicker mCP;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener{
        void onSelect(String province, String city, String district);
    }

    public MyDialogSelectAddress(Context context,String province, String city, String district) {

        mCP = new MyCityPicker.Builder(context)
                .textSize(20)
                .title("地址选择")
                .titleBackgroundColor("#0CB6CA")
                .titleTextColor("#000000")
                .backgroundPop(0x60808080)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province(province)
                .city(city)
                .district(district)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();


        mCP.setOnCityItemClickListener(new MyCityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Indexes 0, 1 and 2 are passed on as province, city and district, in that order.
                onSelectListener.onSelect(citySelected[0], citySelected[1], citySelected[2]);
            }


            @Override
            public void onCancel() {
            }
        });

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show(){
        mCP.show();
    }

    public void show(View view){
        // Passes the anchor view through to MyCityPicker.show.
        mCP.show(view);
    }
}

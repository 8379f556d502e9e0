package com.dravovia.notepad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Province, city and district picker shown at the bottom of the screen: three wheels over the
 * divisions in assets/pca.json ({province: {city: [district, ...]}}), with cancel and confirm.
 */
public class MyCityPicker {
    private static final String DATA_FILE = "pca.json";
    private static Map<String, Map<String, List<String>>> divisions;

    private final Builder builder;
    private final PopupWindow popupWindow;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker districtPicker;
    private final List<String> provinces;
    private List<String> cities = new ArrayList<>();
    private List<String> districts = new ArrayList<>();
    private OnCityItemClickListener listener;

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    private MyCityPicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        provinces = new ArrayList<>(loadDivisions(context).keySet());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        TextView cancelView = titleView(context, "取消", builder.cancelTextColor);
        TextView titleView = titleView(context, builder.title, builder.titleTextColor);
        TextView confirmView = titleView(context, "确定", builder.confirmTextColor);
        titleBar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setGravity(Gravity.CENTER);
        panel.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        provincePicker = wheel(context, wheels);
        cityPicker = wheel(context, wheels);
        districtPicker = wheel(context, wheels);
        if (builder.onlyShowProvinceAndCity) {
            districtPicker.setVisibility(View.GONE);
        }
        panel.addView(wheels);

        setValues(provincePicker, provinces, indexOf(provinces, builder.province), builder.provinceCyclic);
        updateCities(builder.city, builder.district);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateCities(null, null));
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDistricts(null));

        // The dimmed area around the panel cancels, as the cancel button does.
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.backgroundPop);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        panel.setClickable(true);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        View.OnClickListener cancel = v -> {
            popupWindow.dismiss();
            if (listener != null) listener.onCancel();
        };
        root.setOnClickListener(cancel);
        cancelView.setOnClickListener(cancel);
        confirmView.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onSelected(selected(provinces, provincePicker), selected(cities, cityPicker),
                        builder.onlyShowProvinceAndCity ? "" : selected(districts, districtPicker));
            }
        });
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the picker over the activity it was built in.
     */
    public void show() {
        show(((Activity) builder.context).getWindow().getDecorView());
    }

    /**
     * Shows the picker over the window that holds the given view.
     */
    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private static synchronized Map<String, Map<String, List<String>>> loadDivisions(Context context) {
        if (divisions == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open(DATA_FILE), StandardCharsets.UTF_8)) {
                divisions = new Gson().fromJson(reader,
                        new TypeToken<LinkedHashMap<String, LinkedHashMap<String, List<String>>>>() {
                        }.getType());
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/" + DATA_FILE, e);
            }
        }
        return divisions;
    }

    private void updateCities(String city, String district) {
        Map<String, List<String>> cityMap = divisions.get(selected(provinces, provincePicker));
        cities = cityMap == null ? new ArrayList<>() : new ArrayList<>(cityMap.keySet());
        setValues(cityPicker, cities, indexOf(cities, city), builder.cityCyclic);
        updateDistricts(district);
    }

    private void updateDistricts(String district) {
        Map<String, List<String>> cityMap = divisions.get(selected(provinces, provincePicker));
        List<String> list = cityMap == null ? null : cityMap.get(selected(cities, cityPicker));
        districts = list == null ? new ArrayList<>() : list;
        setValues(districtPicker, districts, indexOf(districts, district), builder.districtCyclic);
    }

    private static String selected(List<String> values, NumberPicker picker) {
        return values.isEmpty() ? "" : values.get(picker.getValue());
    }

    private static int indexOf(List<String> values, String value) {
        return Math.max(0, values.indexOf(value));
    }

    /**
     * A wheel needs at least one entry, so an empty list shows one blank one. Wrapping is set
     * last, since a new range sets it anew.
     */
    private static void setValues(NumberPicker picker, List<String> values, int index, boolean cyclic) {
        String[] shown = values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
        // The displayed values must never be shorter than the range, so the range is cut first.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setValue(index);
        picker.setWrapSelectorWheel(cyclic);
    }

    private TextView titleView(Context context, String text, String color) {
        TextView view = new TextView(context);
        int padding = dp(context, builder.itemPadding);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        return view;
    }

    private NumberPicker wheel(Context context, LinearLayout wheels) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Text size and colour of a wheel can be set from Android 10 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    context.getResources().getDisplayMetrics()));
            picker.setTextColor(builder.textColor);
        }
        int padding = dp(context, builder.itemPadding);
        picker.setPadding(padding, 0, padding, 0);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "";
        private String titleBackgroundColor = "#FFFFFF";
        private String titleTextColor = "#000000";
        private int backgroundPop = 0x60808080;
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        /**
         * The colour of the dimmed area around the panel.
         */
        public Builder backgroundPop(int color) {
            this.backgroundPop = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /**
         * The province, city and district first shown; names not found show the first entry.
         */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /**
         * The wheels show three entries at a time whatever the count.
         */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /**
         * Padding in dp around the titles and beside the wheels.
         */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public MyCityPicker build() {
            return new MyCityPicker(this);
        }
    }
}

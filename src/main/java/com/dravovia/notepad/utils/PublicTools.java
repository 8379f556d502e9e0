/*
 * Static helpers shared by the app, covering five areas: number formatting and rounding, date and
 * text parsing (mostly the "yyyy-MM-dd HH:mm:ss" pattern), reflection lookups of the foreground
 * activity and application context, click debouncing, and group totals for account rows. Most
 * helpers lean on isNull for empty checks and on the fourFiveSave rounding methods. roundingOff
 * reads the money precision from AppState. The static timestamps and the lazily created
 * single-thread executors are process-wide state shared by every caller.
 */
package com.dravovia.notepad.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import androidx.core.content.ContextCompat;

import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.entity.account.E_AccountGroupType;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppState;

/**
 * All members are static, so every caller shares the click timestamps and executor fields below.
 */
public class PublicTools {

    /**
     * Time of the last accepted click for isRepetitiveClick. It is only refreshed when a click is
     * not rejected.
     */
    private static long lastTime;
    /**
     * Time of the last accepted tap for isDoubleClick. It is separate from lastTime, so the 600 ms
     * and 300 ms windows never affect each other.
     */
    private static long touchTime;
    /**
     * Each executor field starts null and is filled on first use by its getter with a one-thread
     * pool, so tasks given to the same getter run one at a time in submission order.
     */
    private static ExecutorService threadLog;
    private static ExecutorService threadMessage;
    private static ExecutorService threadWrite;
    private static ExecutorService threadPledgeBack;//质押收回
    private static ExecutorService threadInsert;
    private static ExecutorService threadUpload;
    private static ExecutorService threadService;

    /**
     * The uppercase letters A to Z in order, so index 0 is "A" and index 25 is "Z".
     */
    public static String[] list_letter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    //isDebug是否测试apk
    public static boolean isDebug() {
        // With no foreground activity the application context is checked instead; a thrown
        // exception gives false.
        try {
            // getActivity reads hidden framework state and can return null, for example before any
            // activity is resumed.
            Activity activity = getActivity();
            if (activity != null) {
                ApplicationInfo applicationInfo = activity.getApplicationInfo();
                // The FLAG_DEBUGGABLE bit of the application flags decides the result; any other
                // flag bits are ignored.
                return (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } else {
                return isApkInDebug(getApplicationContext());
            }

        } catch (Exception e) {
            return false;
        }
    }
    //获取当前栈顶activity
    public static Activity getActivity() {
        // Walks the private activity records of the framework's ActivityThread by reflection. Any
        // missing class, field or access failure lands in the catch, and the method returns null.
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object currentActivityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // mActivities maps each record token to its record; only the values are read.
            Map map = (Map) activitiesField.get(currentActivityThread);
            for (Object activityClientRecord : map.values()) {
                Class cls = activityClientRecord.getClass();
                Field pausedField = cls.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // The first record whose private paused flag is false wins, in the map's own
                // iteration order. When several activities are not paused, that order decides
                // which one is returned.
                if (!pausedField.getBoolean(activityClientRecord)) {
                    Field activityField = cls.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityClientRecord);
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers only ever see null.
            Logs.e("dddd: " + e.toString());
            e.printStackTrace();

        }
        // Reached when every record is paused or the map is empty.
        return null;
    }
    //getApplicationContext获取应用上下文
    public static Context getApplicationContext() {
        try {
            // Calls the static currentApplication of ActivityThread by reflection, with no
            // arguments.
            Application application = (Application)
                    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
            return application.getApplicationContext();
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
    //int float转换
    public static int density(float value) {
        // Scales by AppState.density relative to 1.5. For example, with density 3.0, a value of 10
        // gives (int)(10 * 3.0 / 1.5) = 20, and the cast truncates any fraction.
        return (int) (value * (AppState.density) / 1.5);
    }
    //双倍处理
    public static String doubleToString(double value) {
        // A whole value drops its ".0", so 3.0 gives "3" and 3.5 gives "3.5". Whole values outside
        // the int range are clamped by the cast.
        if (value % 1 == 0) {
            return "" + (int) value;
        } else {
            return "" + value;
        }
    }
    //双倍处理 超过一万时以万为单位显示
    public static String formatDoubleTenThousand(double value) {
        // NaN is caught by its text form and shown as "0".
        if (("" + value).equals("NaN")) {
            return "0";
        }
        try {
            String title="";
            // Magnitudes of at least ten thousand are divided by 10000 and get the "万" suffix. For
            // example, 123456 becomes 12.3456 before formatting.
            if(value >= 10000 || value <= -10000){
                title="万";
                value=value/10000;
            }
            // "#.00" always prints two decimals, and zero or fractions print without a leading
            // digit, such as ".50". The next steps repair that: 0.5 becomes ".50", then "0.50",
            // then "0.5".
            String format = new DecimalFormat("#.00").format(value);
            if (format.startsWith(".")) {
                format = "0" + format;
            }
            // Cuts from the first ".0" when the decimals are all zero, so "10.00" becomes "10".
            if (format.endsWith(".0") || format.endsWith(".00")) {
                format = format.substring(0, format.indexOf(".0"));
            }
            // Drops one trailing zero from a kept fraction, so "10.50" becomes "10.5".
            if (format.contains(".")) {
                if (format.endsWith("0")) {
                    format = format.substring(0, format.length() - 1);
                }
            }
            if (isNull(format)) {
                return "0";
            }
            // The trimming below compares the already divided value. For example, 1234567 becomes
            // 123.4567, formats to "123.46", and is cut to "123.4万". Negative values skip this
            // trimming.
            int i = format.indexOf(".");
            if (i > 0) {
                if(value >= 10000){
                    format = format.substring(0, i);
                }else if(value >= 100){
                    format = format.substring(0, i+2);
                }
            }
            return format + title;
        } catch (Exception e) {
            // A formatting failure falls back to the plain double text, with no suffix.
            return value + "";
        }
    }
    //价格格式化，按大小保留0到2位小数，多余不显示
    public static String formatPrice(double value) {
        if (("" + value).equals("NaN")) {
            return "0";
        }
        // The rounding factor depends on size: below 10 keeps two decimals (x = 100), 10 to below
        // 1000 keeps one (x = 10), and 1000 and above keeps none (x = 1). Negative values use 100.
        double x = 10d;
        if(value >= 1000){
            x = 1;
        } else if(!(value >= 10)){
            x = 100;
        }

        // With 123.456, x = 10 gives Math.round(1234.56) = 1235, which divides back to 123.5. The
        // text then goes through the same trailing-zero cleanup as formatDoubleTenThousand, giving
        // "123.5".
        String format = new DecimalFormat("#.00").format(Math.round(value*x)/x);
        if (format.startsWith(".")) {
            format = "0" + format;
        }
        if (format.endsWith(".0") || format.endsWith(".00")) {
            format = format.substring(0, format.indexOf(".0"));
        }
        if (format.contains(".")) {
            if (format.endsWith("0")) {
                format = format.substring(0, format.length() - 1);
            }
        }
        if (isNull(format)) {
            return "0";
        }
        return format;
    }
    //双倍处理 显示2位小数，多余不显示
    public static String formatDoubleAsLength(double value) {
        if (("" + value).equals("NaN")) {
            return "0";
        }
        // The value is rounded half-up first, so the pattern only has to drop zero decimals. For
        // example, 2.345 becomes 2.35, which formats as "2.35".
        value = fourFiveSave2(value);//会四舍五入
        // For a value between -1 and 1, "#.##" prints no integer digit, so 0.5 comes out as ".5".
        return new DecimalFormat("#.##").format(value);//最多保留两位小数
    }
    //双倍处理 为0时返回空
    public static String formatDoubleAsLengthNoZero(double value) {
        String format = formatDoubleAsLength(value);
        // All zero spellings count as empty, so a value that rounds to zero at two decimals, such
        // as 0.004, gives "".
        if (format.equals("0") || format.equals("0.0") || format.equals("0.00")) {
            return "";
        }
        return format;
    }
    //双倍处理 显示2位小数，多余不显示
    public static String formatDouble2(double value) {
        // Unlike formatDoubleAsLength, the value is not rounded first; DecimalFormat's own
        // rounding picks the two decimals.
        String format = new DecimalFormat("#.##").format(value);
        // Adds the missing leading zero, so ".5" becomes "0.5".
        if (format.startsWith(".")) {
            format = "0" + format;
        }
        if (format.endsWith(".0") || format.endsWith(".00")) {
            format = format.substring(0, format.indexOf(".0"));
        }
        if (format.contains(".")) {
            if (format.endsWith("0")) {
                format = format.substring(0, format.length() - 1);
            }
        }
        if (isNull(format)) {
            return "0";
        }
        return format;
    }
    //双倍是否是NaN
    public static boolean doubleIsNaN(double value) {
        // Tests NaN through its string form; NaN is the only double whose text is "NaN".
        String string = "" + value;
        if (string.equals("NaN")) {
            return true;
        }
        return false;
    }
    //双倍四舍五入保存1位小数
    public static double fourFiveSave1(double value) {
        // NaN maps to 0 instead of reaching BigDecimal, which cannot represent it.
        if (doubleIsNaN(value)) {
            return 0;
        }
        // valueOf works from the shortest decimal text of the double, so 2.35 rounds to 2.4 here.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        return bigDecimal.setScale(1, RoundingMode.HALF_UP)//设置保留几位小数，以及四舍五入的规则
                .doubleValue();//转换成双精度浮点型(默认去掉末尾多余的0，例如4.0)
    }
    //双倍四舍五入保存2位小数 4.12345---> 4.12   4.12678--4.13
    public static double fourFiveSave2(double value) {
        // NaN maps to 0, the same rule as fourFiveSave1.
        if (doubleIsNaN(value)) {
            return 0;
        }
        // valueOf rounds the decimal text of the double, so a halfway case like 1.005 gives 1.01.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        return bigDecimal.setScale(2, RoundingMode.HALF_UP)//设置保留几位小数，以及四舍五入的规则
                .doubleValue();//转换成双精度浮点型(默认去掉末尾多余的0，例如4.0)
    }
    //双倍四舍五入保存3位小数 4.12345---> 4.123   4.12678--4.127
    public static double fourFiveSave3(double value) {
        if (doubleIsNaN(value)) {
            return 0;
        }
        // new BigDecimal takes the exact binary value of the double instead of its decimal text.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(3, RoundingMode.HALF_UP)//设置保留几位小数，以及四舍五入的规则
                .doubleValue();//转换成双精度浮点型(默认去掉末尾多余的0，例如4.0)
    }
    //双倍四舍五入保存0位小数 4.12---> 4
    public static int fourFiveSaveInt(double value) {
        // NaN maps to 0 before rounding.
        if (doubleIsNaN(value)) {
            return 0;
        }
        // Half-up to zero decimals: 2.5 gives 3 and -2.5 gives -3. The int cast clamps values
        // beyond the int range.
        BigDecimal bigDecimal1 = new BigDecimal(value);
        BigDecimal bigDecimal2 = bigDecimal1.setScale(0, RoundingMode.HALF_UP);//设置保留几位小数，以及四舍五入的规则
        return (int) bigDecimal2.doubleValue();
    }
    //equals两个object是否相同
    public static boolean equals(Object first, Object second) {
        // Compares the text forms, so null equals "null", and Integer 1 equals the string "1".
        String firstText = "" + first;
        String secondText = "" + second;
        if (firstText.equals(secondText)) return true;
        return false;
    }
    //double是否接近0
    public static boolean doubleIsZero(double value) {
        // Treats anything within 0.00001 of zero as zero, so 0.000009 counts but 0.0001 does not.
        if(Math.abs(value) < 0.00001){
            return true;
        }else{
            return  false;
        }
    }

    //两个double是否相同
    public static boolean doubleTheSame(double first, double second) {
        // Double.equals compares bit patterns: NaN equals NaN, but 0.0 and -0.0 differ.
        return Double.valueOf(first).equals(second);
    }

    //double双倍根据设置的金额精度四舍五入
    public static double roundingOff(double number) {
        // getIsDoubleMoney selects the precision: 2 keeps two decimals, 1 keeps one, and any other
        // value rounds to a whole number.
        if (AppState.getUserData().getIsDoubleMoney() == 2) {
            number = fourFiveSave2(number);
        } else if (AppState.getUserData().getIsDoubleMoney() == 1) {
            // Rounding to two decimals first can change the one-decimal result. For example, 2.345
            // becomes 2.35 and then 2.4, where rounding 2.345 straight to one decimal gives 2.3.
            number = fourFiveSave1(fourFiveSave2(number));
        } else {
            // Same two-step path for whole numbers: 2.495 becomes 2.5 and then 3.
            number = fourFiveSaveInt(fourFiveSave2(number));
        }

        // Locale.ROOT keeps '.' as the decimal separator, so Double.valueOf can read the formatted
        // text back. "#.####" also drops any binary tail beyond four decimals.
        return Double.valueOf(new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(number));
    }
    //两个float是否近似相等
    public static boolean isSame(float val1, float val2) {
        // The tolerance is 0.1, so 1.0 and 1.09 match but 1.0 and 1.1 may not.
        return Math.abs(val1 - val2) < 0.1;
    }
    //是否已授予权限
    public static boolean permissionIsOk(Context context, String permission) {
        // Only a GRANTED result counts; a denied permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
    //获取版本名
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        String appVersionName = "";
        try {
            // Flag 0 requests basic package info for the app's own package. A lookup failure is
            // only printed and leaves "".
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return appVersionName;

    }
    //获取版本号
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        int appVersionCode = 0;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // A lookup failure is only printed, and 0 is returned.
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return appVersionCode;

    }
    //保存字符串到txt
    public static void saveStirngToTxt(final String path, final String data) {
        // Writes on a new thread per call and returns at once, so the caller cannot tell when the
        // write finishes or whether it failed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileWriter writer = null;
                try {
                    // FileWriter replaces any existing content at path and uses the platform
                    // default charset.
                    writer = new FileWriter(path);
                    writer.write(data);
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    Log.e("ssss", "saveAsFileWriter: ", e);
                    e.printStackTrace();
                } finally {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }).start();
    }
    //为null、"null"或"0"时返回空字符串
    public static String notNull(Object value) {
        String r = String.valueOf(value);
        // String.valueOf turns null into "null", so the zero test runs first. Integer 0 and the
        // string "0" give "", while 0.0 gives "0.0" and is kept.
        if (("" + r).equals("0")) {
            return "";
        } else if ((null == value || ("" + value).equals("null"))) {
            return "";
        }
        // Reached only when value is non-null, so toString is safe from null here.
        return value.toString();
    }

    /**
     * Creates the parent directories, then either a directory or an empty file, depending on the
     * last path name. Nothing happens when the path already exists.
     */
    public static void createFile(String path) {
        Logs.d("创建文件夹：" + path);
        File file = new File(path);
        // Parents are created first so mkdir or createNewFile below can succeed.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();//父目录不存在的时候，创建父目录
        }

        if (!file.exists()) {
            // A last name without a dot is made as a directory and one with a dot as a file. For
            // example, ".../logs" becomes a folder and ".../a.txt" becomes a file.
            if (file.getName().indexOf(".") < 0) {
                file.mkdir();
                Logs.d("创建文件夹: " + file.getName());
            } else {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logs.d("创建文件: " + file.getName());
            }
        }
    }

    /**
     * Same rules as createFile(String), but for a File and without the starting log line.
     */
    public static void createFile(File file) {
        if (!file.getParentFile().exists()) {//父目录不存在的时候，创建父目录
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            if (file.getName().indexOf(".") < 0) {
                file.mkdir();
                Logs.d("创建文件夹: " + file.getName());
            } else {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logs.d("创建文件: " + file.getName());
            }
        }
    }
    //双倍 除 0不算
    public static double divisionMethod(double a, double b) {
        // A zero divisor gives 0 instead of Infinity or NaN; -0.0 also matches this test.
        if (b == 0) {
            return 0;
        }
        return a / b;
    }
    //件数换算成斤数的括号说明
    public static String units(String unit, int jianShu, double changnKuanMianJi, int miaoShu) {
        // An empty unit means "斤", and a zero conversion factor counts as 1 so the product is
        // never forced to zero.
        unit = isNull(unit) ? "斤" : unit;
        changnKuanMianJi = changnKuanMianJi == 0 ? 1 : changnKuanMianJi;
        String piecesText = miaoShu == 0 ? "" : miaoShu + "件";
        String weightText = "";
        // The weight is only shown when the unit is not already "斤". It is the piece count times
        // the factor. For example, jianShu 3 with factor 2.5 and miaoShu 4 gives "(7.5斤4件)".
        if (!equals(unit, "斤")) {
            double v = changnKuanMianJi * jianShu;
            if (v != 0d) {
                weightText = PublicTools.formatDoubleAsLength(v) + "斤";
            }

        }
        String note = "";
        // When neither part has text the note stays "", so no empty brackets appear.
        if (!isNull(piecesText) || !isNull(weightText)) {
            note = "(" + weightText + piecesText + ")";
        }
        return note;
    }
    //拼接库存显示的html
    public static String spliceStock(String unit, int jianShu, double changnKuanMianJi, int miaoShu) {
        // Uses the same defaults and weight rule as units, but builds HTML text.
        unit = isNull(unit) ? "斤" : unit;
        changnKuanMianJi = changnKuanMianJi == 0 ? 1 : changnKuanMianJi;
        // Shows the count in bold, followed by the unit in small text.
        String stock = "<font color='#383838'><b>" + jianShu + "</b><small>" + unit;
        String piecesText = miaoShu == 0 ? "" : miaoShu + "件";
        String weightText = "";
        if (!equals(unit, "斤")) {
            double v = changnKuanMianJi * jianShu;
            if (v != 0d) {
                weightText = PublicTools.formatDoubleAsLength(v) + "斤";
            }

        }


        // The grey bracketed note is added only when it has content, following the same rule as
        // units.
        if (!isNull(piecesText) || !isNull(weightText)) {
            stock += "</small></font><font color='#898989'><small>(" + weightText + piecesText + ")</small></font>";
        }
        return stock;
    }

    //截取日期 年月日
    public static String getDay(String value) {
        // Keeps the text before the first space, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd".
        // Text with no space, or with a space at index 0, is returned unchanged.
        int i = value.indexOf(" ");
        if (i > 0 && i < value.length()) {
            value = value.substring(0, i);
        }
        return value;
    }
    //是否为数字，空也算
    public static boolean isNumber(String t) {
        // Empty input, including null and "null", counts as a number.
        if (isNull(t)) {
            return true;
        }
        // Accepts only unsigned digits with at most one fractional part: "12.5" passes, while
        // "-1", "1." and ".5" fail.
        String regEx = "[0-9]+([.]{1}[0-9]+){0,1}";
        if (t.matches(regEx)) {
            return true;
        }
        return false;
    }
    //获取随机数
    public static int getRandom() {
        // Math.random is below 1, so the result is 0 to 999.
        return (int) (Math.random() * 1000);//0<="值"<1000  0-999
    }
    //是否不含特殊字符，空也算
    public static boolean isChineseNumberEnglish(String t) {
        // Empty input passes, following the same rule as isNumber.
        if (isNull(t)) {
            return true;
        }
        // Passes when no character is one of ] [ " : } { , * ' or backslash.
        String regEx = "[^\\]\\[\":}{,\"*'\\\\]+";
        if (t.matches(regEx)) {
            return true;
        }
        return false;
    }
    //是否中文
    public static boolean isChinese(String text) {
        Pattern strP = Pattern.compile("[\u4e00-\u9fa5]");//中文汉字
        Matcher strM = strP.matcher(text);
        return strM.find();
    }

    //为0时返回空
    public static String notZero(double value) {
        // doubleToString already turns 0.0 into "0", so the "0.0" check is only a second guard.
        String value_ = doubleToString(value);
        if (value_.equals("0") || value_.equals("0.0")) {
            return "";
        }
        return value_;
    }
    //如果为空直接穿空的，不为空直接判断数据类型
    public static String notZero(String value_) {
        // Null and "" give "" directly. Other text goes through stringToDouble, which returns 0
        // for anything it cannot read, so "abc" also gives "".
        if (value_ == null || value_.equals("")) {
            return "";
        }
        try {
            return notZero(stringToDouble(value_));
        } catch (Exception e) {
            Log.e("ssss", "notZero: ", e);
            return "" + value_;
        }
    }

    //判断手机号码是否正确
    public static boolean isPhone(String phone) {
        // Only 11-character input reaches the pattern.
        if (phone.length() != 11) {
            return false;
        } else {
            // The first three digits must match one of the listed prefix groups, followed by
            // exactly eight more digits.
            Pattern p = Pattern.compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$");
            Matcher m = p.matcher(phone);
            boolean isMatch = m.matches();
            if (!isMatch) {
                return false;
            }
            return isMatch;
        }

    }

    //获取当前时间
    public static String getDateTime() {
        // Formats the current time in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return df.format(new Date().getTime());
    }

    //按格式获取当前时间
    public static String getDateTime(String STYLE) {
        // STYLE is a SimpleDateFormat pattern; an invalid pattern throws IllegalArgumentException.
        SimpleDateFormat df = new SimpleDateFormat(STYLE);//设置日期格式
        return df.format(new Date().getTime());
    }

    //补足三位数，0返回空
    public static String getThreeDigitNumber(int number) {
        String mm = "";
        // Zero gives "", 7 gives "007", 42 gives "042", and 100 or more is returned unchanged.
        if (number != 0) {
            if (number < 10) {
                mm = "00" + number;
            } else if (number < 100) {
                mm = "0" + number;
            } else {
                mm = number + "";
            }
        }
        return mm;
    }

    //补足三位数
    public static String getThreeDigitNumber(String number) {
        // Pads by length only, so "7" becomes "007", and text of three or more characters is
        // unchanged.
        if (isNull(number)) {
            return "";
        } else if (number.length() == 1) {
            number = ("00" + number);
        } else if (number.length() == 2) {
            number = ("0" + number);
        }
        return number;

    }

    //时间加两位随机数生成编号
    public static String getRandomNumber() {
        // The random part is 0 to 99 with no padding, so results are 13 or 14 digits long. For
        // example, a random value of 7 adds only one digit.
        return getDateTime("yyMMddHHmmss") + (int) (Math.random() * 100);
    }

    //是否双击
    public static boolean isDoubleClick() {
        // A tap within 600 ms of the stored time counts as a double click and does not refresh
        // touchTime, so the window is measured from the last tap that was not counted.
        if (System.currentTimeMillis() - touchTime < 600) {
            return true;
        } else {
            touchTime = System.currentTimeMillis();
        }


        return false;
    }

    //是否重复点击
    public static boolean isRepetitiveClick() {
        // Same scheme with a 300 ms window and its own lastTime field.
        if (System.currentTimeMillis() - lastTime < 300) {
            return true;
        } else {
            lastTime = System.currentTimeMillis();
        }
        return false;
    }

    public static boolean isJsonObject(String value) {
        try {
            // The org.json constructor throws on text that is not a JSON object; the catch turns
            // that into false.
            JSONObject jsonObject = new JSONObject(value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same check as isJsonObject, but for a JSON array.
     */
    public static boolean isJsonArray(String value) {
        try {
            JSONArray jsonArray = new JSONArray(value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //系统版本号的第一位数字
    public static int getSystemVersion() {
        String release = android.os.Build.VERSION.RELEASE;
        // Parses only the first character of the release string; a non-digit there throws
        // NumberFormatException.
        return Integer.valueOf(release.substring(0, 1));
    }

    //是否全为英文字母
    public static boolean isEnglish(String value) {
        // ASCII letters only; the empty string fails because + needs at least one letter.
        return Pattern.matches("^[a-zA-Z]+$", value);
    }

    //获取当前月日
    public static String getMonthDay() {
        return new SimpleDateFormat("MM-dd").format(new Date().getTime());
    }

    //获取今天日期
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date().getTime());
    }

    //在时间上增加年月日
    public static String getAddDay(String time, int year, int month, int day) {
        // The input must use "yyyy-MM-dd HH:mm:ss", and the result keeps that format.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date beginDate = null;
        try {
            // A parse failure skips the additions and returns "".
            beginDate = dft.parse(time);

            Calendar date = Calendar.getInstance();
            date.setTime(beginDate);
            // Days are added before months, then years. Calendar clamps the day of the month when
            // a month step lands in a shorter month, so the order can change the result.
            if (day != 0) {
                date.add(Calendar.DATE, day);
            }
            if (month != 0) {
                date.add(Calendar.MONTH, month);
            }

            if (year != 0) {
                date.add(Calendar.YEAR, year);
            }

            return dft.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    //字符串转double
    public static double stringToDouble(String string) {
        // Empty input and text outside the sign-digits-optional-fraction form give 0. For example,
        // "1e3", ".5" and "1." all return 0.
        if (isNull(string)) {
            return 0d;
        }
        String regex = "[+-]?[0-9]+(\\.[0-9]+)?";
        if (!string.matches(regex)) {
            return 0d;
        }
        Double aDouble = null;
        try {
            // Text that passed the regex parses without error; a very long digit run gives
            // Infinity rather than an exception.
            aDouble = Double.valueOf(string);
        } catch (Exception e) {
            Log.e("ssss", "stringToDouble: ", e);
            aDouble = 0d;
        }
        return aDouble;
    }

    //字符串转int
    public static Integer stringToInt(String string) {
        if (isNull(string)) {
            return 0;
        }
        // Digits with an optional sign only. The extra group adds nothing, since [0-9]+ already
        // takes every digit.
        String regex = "[+-]?[0-9]+([0-9]+)?";
        if (!string.matches(regex)) {
            return 0;
        }
        Integer result = null;
        try {
            // Values outside the int range, such as "3000000000", throw here and become 0.
            result = Integer.valueOf(string);
        } catch (Exception e) {
            Log.e("ssss", "stringToDouble: ", e);
            result = 0;
        }
        return result;
    }

    /**
     * No check is made, so non-numeric text throws NumberFormatException to the caller.
     */
    public static long dateForlong(String s) {
        return Long.parseLong(s);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" into epoch milliseconds. Empty or unparseable text returns the
     * fixed constant below instead of 0.
     */
    public static long stringToLong(String time) {

        if (isNull(time)) {
            return 1640973355000L;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dd = null;
        try {
            dd = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 1640973355000L;
        }
        return dd.getTime();
    }

    /**
     * Compares only the text before the first space, so the two inputs must use the same date
     * format.
     */
    public static boolean sameDay(String d1, String d2) {
        String day1 = getDay(d1);
        String day2 = getDay(d2);
        return day1.equals(day2);
    }

    /**
     * Returns the text of the generic superclass. A plain object gives "class java.lang.Object",
     * while an anonymous subclass such as new ArrayList<String>(){} gives
     * "java.util.ArrayList<java.lang.String>".
     */
    public static <T> String getVariateType(T value) {
        Type superclass = value.getClass().getGenericSuperclass();
        return superclass + "";
    }

    /**
     * Totals the rows of the account group that contains the row at index. group_history picks the
     * row spacing, and the result also carries the member indexes and the debt row.
     */
    public static E_AccountGroupType getGroupIndex(List<E_Account> list_object, int group_history, int index) {
        // groupType has the form "count:position", where position is this row's 1-based place in
        // the group.
        String groupType = list_object.get(index).getGroupType();
        E_AccountGroupType groupIndex = new E_AccountGroupType();
        // An empty groupType returns a fresh result with no setters called and no indexes added.
        if (isNull(groupType)) {
            return groupIndex;
        }
        // The debt index stays at index unless a member row has getIsGroupDebt() == 1.
        int index_back = index;
        double additionalMoney = 0;
        double money = 0;
        double pledgeMoney = 0;
        double debtMoney = 0;
        double pledgeBackMoney = 0;
        double debtPledgeMoney = 0;

        // A bad groupType or an index out of range stops the loop. Totals gathered so far are
        // still stored below.
        try {
            // The split is at the last colon, so any earlier colon stays in the count part and
            // makes Integer.valueOf throw.
            int index_ = groupType.lastIndexOf(":");
            String endStirng = groupType.substring(0, index_);
            String nowString = groupType.substring(index_ + 1);
            int count = Integer.valueOf(endStirng);
            int position = Integer.valueOf(nowString);
            // Runs from member 1 to count, so the current row is included when i equals position.
            for (int i = 1; i <= count; i++) {
                int index_back1;
                // With group_history 0, members sit two rows apart. For example, index 10 and
                // "3:2" give rows 8, 10 and 12. Any other group_history gives rows 9, 10 and 11.
                if(group_history == 0){
                    index_back1 = (index - (position - i) * 2);
                }else{
                    index_back1 = (index - (position - i));
                }

                // The same row is read in full for each of the six totals.
                E_Account e_account = list_object.get(index_back1);
                money += e_account.getMoney();
                additionalMoney += e_account.getAdditionalMoney();
                pledgeMoney += e_account.getPledgeNumber() * e_account.getPledgePrice();
                groupIndex.getList_index().add(index_back1);
                // If several members have getIsGroupDebt() == 1, the last one in loop order
                // becomes the debt index.
                if(list_object.get(index_back1).getIsGroupDebt() == 1){
                    index_back = index_back1;
                }
                debtMoney += e_account.getDebtMoney();
                // The pledge-back value is the number times the price of that row's
                // getPledgeBack().
                pledgeBackMoney += e_account.getPledgeBack().getNumber()*e_account.getPledgeBack().getPrice();
                debtPledgeMoney += e_account.getDebtPledgeMoney();
            }

        } catch (Exception e) {
            // Errors are only logged, and the partial totals are still returned.
            Logs.e("ssss setContent: ", e.toString());

        }
        groupIndex.setAdditionalMoney(additionalMoney);
        groupIndex.setMoney(money);
        groupIndex.setDebtIndex(index_back);
        groupIndex.setPledgeMoney(pledgeMoney);
        groupIndex.setDebtMoney(debtMoney);
        groupIndex.setPledgeBackMoney(pledgeBackMoney);
        groupIndex.setDebtPledgeMoney(debtPledgeMoney);
        return groupIndex;
    }

    /**
     * Treats null, "" and "null" as empty; equals with a non-String object normally gives false
     * here.
     */
    public static boolean isNull(Object value) {
        if (null == value || value.equals("") || value.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * Adds add milliseconds to time before formatting. For example, add = 3600000 moves the result
     * one hour later.
     */
    public static String getDateTime(long time, long add) {

        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date beginDate = new Date(time + add);

        return dft.format(beginDate);
    }

    /**
     * Puts "_" before each capital and lowercases it: "groupType" becomes "group_type", and "URL"
     * becomes "_u_r_l".
     */
    public static String humpToLine(String str) {

        Pattern humpPattern = Pattern.compile("[A-Z]");
        Matcher matcher = humpPattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, "_" + matcher.group(0).toLowerCase());
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Lowercases the whole input first, so "GROUP_TYPE" becomes "groupType" and existing capitals
     * are not kept.
     */
    public static String lineToHump(String str) {

        str = str.toLowerCase();
        Pattern linePattern = Pattern.compile("_(\\w)");
        Matcher matcher = linePattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // Each underscore and the character after it become that character in uppercase.
            matcher.appendReplacement(sb, matcher.group(1).toUpperCase());
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    //按下划线字段名把source的值复制到target，布尔值转成1/0
    public static void entityToOtherOne(Object source, Object target) throws IllegalAccessException {
        // getDeclaredFields sees only fields declared by each class itself, not inherited ones,
        // and includes static fields.
        Field[] sourceFields = source.getClass().getDeclaredFields();
        Field[] targetFields = target.getClass().getDeclaredFields();
        for (Field field : sourceFields) {
            field.setAccessible(true);
            Object value = field.get(source);
            // Names are matched in underscore form, so a camelCase field and its snake_case twin
            // pair up.
            String name = humpToLine(field.getName()).replace("'", "");
            for (Field targetField : targetFields) {
                if (!name.equals(humpToLine(targetField.getName()))) {
                    continue;
                }
                targetField.setAccessible(true);
                String text = "" + value;
                // Values whose text is "true" or "false" are written as Integer 1 or 0, so the
                // target field must accept an int. A mismatched type throws
                // IllegalArgumentException.
                if (text.equals("true")) {
                    targetField.set(target, 1);
                } else if (text.equals("false")) {
                    targetField.set(target, 0);
                } else {
                    targetField.set(target, value);
                }
                // Only the first matching target field is filled for each source field.
                break;
            }
        }
    }

    //获取某个应用是否在运行
    public static boolean isAppRunning(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 100 running tasks and compares each task's base activity package.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        if (list.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals(packageName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    //获取某个Service是否存在状态
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the full class name from each running service's ComponentName.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // Returns on the first match; an exact, case-sensitive name is required.
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }

    public static String longToString(long currentTime) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(currentTime));
    }

    /**
     * The input is in seconds: "000" is appended to get milliseconds. Non-numeric text throws
     * NumberFormatException.
     */
    public static String longToString(String currentTime, String formatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        // new Long(String) parses the text and throws on anything that is not a long.
        long lcc_time = new Long(currentTime + "000");
        return sdf.format(new Date(lcc_time));
    }

    /**
     * Takes milliseconds, unlike the String overload, which takes seconds.
     */
    public static String longToString(long currentTime, String formatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        return sdf.format(new Date(currentTime));
    }

    //字符串转Long
    public static Long getStringToLong(String time) {
        // Empty input or text Long.valueOf rejects gives 0.
        if (isNull(time)) {
            return 0L;
        }
        try {
            return Long.valueOf(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    //获取今天加减年月日后的日期
    public static String getOldDate(int year, int month, int day) {
        // Result is in "yyyy-MM-dd" form, counted from today.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String date2 = "";
        try {
            Calendar date = Calendar.getInstance();
            // Today is parsed back from its own text, so the time of day becomes midnight.
            date.setTime(dft.parse(getDateTime("yyyy-MM-dd")));
            // Years are added first, then months, then days; this is the reverse of getAddDay.
            if (year != 0) {
                date.add(Calendar.YEAR, year);
            }
            if (month != 0) {
                date.add(Calendar.MONTH, month);
            }
            if (day != 0) {
                date.add(Calendar.DATE, day);
            }
            date2 = dft.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date2;
    }

    /**
     * Drops the first two characters and everything from the last colon. For example, "yyyy-MM-dd
     * HH:mm:ss" becomes "yy-MM-dd HH:mm". Text with no colon throws
     * StringIndexOutOfBoundsException.
     */
    public static String getTimeRetainMDHm(String time) {
        if (isNull(time)) {
            return "";
        } else {
            return time.substring(2, time.lastIndexOf(":"));
        }

    }

    public static String getTimeRetainMD(String time) {
        if (isNull(time)) {
            return "";
        } else {
            // Characters 5 to 9 of "yyyy-MM-dd..." give "MM-dd"; shorter input throws.
            return time.substring(5, 10);
        }

    }

    public static String getTimeRetainYMDHM(String time) {
        if (isNull(time)) {
            return "";
        } else {
            // Turns an ISO-style "T" separator into a space, then drops the seconds, giving
            // "yyyy-MM-dd HH:mm".
            time = time.replace("T", " ");
            return time.substring(0, time.lastIndexOf(":"));
        }
    }

    /**
     * Keeps everything before the last colon, which removes the seconds. Unlike
     * getTimeRetainYMDHM, a "T" separator is kept.
     */
    public static String getTimeRetainYMDHS(String time) {
        if (isNull(time)) {
            return "";
        } else {
            return time.substring(0, time.lastIndexOf(":"));
        }
    }

    /**
     * First ten characters, which is "yyyy-MM-dd" for the usual format; shorter input throws.
     */
    public static String getTimeRetainYMD(String time) {
        if (isNull(time)) {
            return "";
        } else {
            return time.substring(0, 10);
        }

    }

    /**
     * Takes the text between the last space and the last colon, so "yyyy-MM-dd HH:mm:ss" gives
     * "HH:mm".
     */
    public static String getTimeRetainHMS(String time) {
        if (isNull(time)) {
            return "";
        } else {
            return time.substring(time.lastIndexOf(" ") + 1, time.lastIndexOf(":"));
        }

    }

    /**
     * Gives 0 to max - 1; a max of 0 always gives 0.
     */
    public static int getRandom(int max) {
        return (int) (Math.random() * max);//0<="值"<max
    }

    /**
     * Returns epoch milliseconds as text.
     */
    public static String getSecondTimestamp() {
        Date date = new Date();
        return String.valueOf(date.getTime());
    }

    /**
     * Lazily creates a one-thread pool and returns the same instance on later calls.
     */
    public static ExecutorService getThreadLog() {
        if (threadLog == null) {
            threadLog = Executors.newFixedThreadPool(1);
        }
        return threadLog;
    }

    public static ExecutorService getThreadMessage() {
        if (threadMessage == null) {
            threadMessage = Executors.newFixedThreadPool(1);
        }
        return threadMessage;
    }

    public static ExecutorService getThreadWrite() {
        if (threadWrite == null) {
            threadWrite = Executors.newFixedThreadPool(1);
        }
        return threadWrite;
    }

    /**
     * Backs threadService, using the same lazy one-thread scheme as the other getters.
     */
    public static ExecutorService getOneThreadPool() {
        if (threadService == null) {
            threadService = Executors.newFixedThreadPool(1);
        }
        return threadService;
    }

    public static ExecutorService getThreadPledgeBack() {
        if (threadPledgeBack == null) {
            threadPledgeBack = Executors.newFixedThreadPool(1);
        }
        return threadPledgeBack;
    }

    public static ExecutorService getThreadInsert() {
        if (threadInsert == null) {
            threadInsert = Executors.newFixedThreadPool(1);
        }
        return threadInsert;
    }

    public static ExecutorService getThreadUpload() {
        if (threadUpload == null) {
            threadUpload = Executors.newFixedThreadPool(1);
        }
        return threadUpload;
    }

    /**
     * Width comes from the foreground activity's default display.
     */
    public static int getWindowsWidth() {
        Activity activity= getActivity();
        // With no foreground activity, a fixed fallback width of 1200 is returned.
        if(activity == null){
            return 1200;
        }else{
            Display display = activity.getWindowManager().getDefaultDisplay();
            return display.getWidth();
        }

    }

    /**
     * Height uses the same rule, with a fallback of 1928.
     */
    public static int getWindowsHeight() {
        Activity activity= getActivity();
        if(activity == null){
            return 1928;
        }else{
            Display display = activity.getWindowManager().getDefaultDisplay();
            return display.getHeight();
        }

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" into epoch milliseconds; empty or unparseable text gives 0.
     */
    public static Long getDateTimeLong(String time) {
        if (isNull(time)) {
            return 0L;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long long_time = 0L;
        try {
            long_time = formatter.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return long_time;
    }

    /**
     * notNull turns null, "null" and "0" into "". Longer text keeps length characters plus "...",
     * so the result has length + 3 characters.
     */
    public static String maxLength(String str,int length){
        str = PublicTools.notNull(str);
        if(str.length() > length){
           return str.substring(0,length)+"...";
        }
        return str;
    }

    /**
     * Same FLAG_DEBUGGABLE test as isDebug, but on a given context; any exception gives false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    //根据名称获取mipmap资源id
    public static int getMipmap(Context context, String name) {
        if (name == null) {
            return 0;
        }
        // getIdentifier returns 0 when no mipmap has that name.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    /**
     * Makes a random UUID in its 36-character text form and logs it before returning.
     */
    public static String getMyUUID() {
        UUID uuid = UUID.randomUUID();
        String uuidString = uuid.toString();
        Log.d("ssss", "----->UUID" + uuid);
        return uuidString;
    }

    //获取今天结束时间，低于Android 8.0返回null
    public static String getTodayEndTime() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Milliseconds are set to 999000000 nanoseconds, but the pattern drops them, so the
            // text ends in "23:59:59". Below API 26 the method returns null.
            return LocalDateTime.of(LocalDate.now(), LocalTime.of(23, 59, 59, 999000000))
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
        return null;
    }

    //获取今天开始时间，低于Android 8.0返回null
    public static String getTodayStartTime() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The start of today, formatted with the same pattern; below API 26 the method returns
            // null.
            return LocalDate.now().atStartOfDay().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
        return null;
    }

    //校验身份证号，18位时校验最后一位
    public static boolean isIdCard(String idCard) {
        if (idCard == null || "".equals(idCard)) {
            return false;
        }
        // Accepts either an 18-character form with a 4-digit year and a final digit or X, or a
        // 15-digit form with a 2-digit year. Only the 18-character form is checked further.
        boolean matches = idCard.matches("(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)");
        if (matches && idCard.length() == 18) {
            try {
                char[] chars = idCard.toCharArray();
                // The first 17 digits are multiplied by these weights and summed. The sum modulo
                // 11 indexes checkCodes; for example, a sum of 253 gives 253 % 11 = 0, so the last
                // character must be "1".
                int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                String[] checkCodes = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                int sum = 0;
                for (int i = 0; i < 17; i++) {
                    sum += Integer.parseInt(String.valueOf(chars[i])) * weights[i];
                }
                char lastChar = chars[17];
                // The comparison ignores case, so "x" and "X" both match a check code of "X".
                int mod = sum % 11;
                if (checkCodes[mod].toUpperCase().equals(String.valueOf(lastChar).toUpperCase())) {
                    return true;
                }
                System.out.println("身份证最后一位:" + String.valueOf(lastChar).toUpperCase()
                        + "错误,正确的应该是:" + checkCodes[mod].toUpperCase());
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("异常:" + idCard);
                return false;
            }
        }
        return matches;
    }

    /**
     * Checks only the shape of four dot-separated groups of 1 to 3 digits; the value of each group
     * is not limited.
     */
    public static boolean isIp(String ip) {
        return Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}").matcher(ip).matches();
    }

    /**
     * Gives today as "yyyy-MM-dd", the same result as getToday.
     */
    public static String getDay() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date().getTime());
    }
}

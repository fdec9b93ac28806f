/*
 * Calendar helpers, used through one eager singleton, with months numbered 1-12 and converted to
 * Calendar's zero-based months inside. It also keeps a static map from month number to label. No
 * state is kept, so each call reads the clock or builds a new Calendar.
 */
package cn.calvoro.utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 日历相关, 月份为 1-12
 */
public class DateHelper {

    //月份显示文字
    public static final Map<Integer, String> monthMap = new HashMap<>();

    static {
        for (int i = 1; i <= 12; i++) {
            // Keys 1 to 12 map to labels such as "3月".
            monthMap.put(i, i + "月");
        }
    }

    /**
     * Created at class load; the class has no fields, so sharing it is harmless.
     */
    private static DateHelper instance = new DateHelper();

    public static DateHelper getInstance() {
        return instance;
    }

    private DateHelper() {
    }

    public int getCurrentYearInt() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getCurrentMonthInt() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurrDayInt() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public String getCurrDay() {
        return String.valueOf(getCurrDayInt());
    }

    /**
     * 某月的天数
     */
    public int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields so that only the set date counts.
        calendar.clear();
        // Month 2 becomes index 1, which gives 28 or 29 days.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某天是星期几: 周一为 2 … 周六为 7, 周日为 8 (日历以周一开头, 周日排最后)
     */
    public int getDateWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 and Monday to Saturday 2 to 7; Sunday is moved to 8 so that it
        // sorts after Saturday.
        return week == Calendar.SUNDAY ? 8 : week;
    }
}

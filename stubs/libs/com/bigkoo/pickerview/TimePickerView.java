package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for Android-PickerView's TimePickerView: a bottom dialog with year, month and day
 * wheels (years within the range, 1900-2100 unless set; days follow the month). 确定 hands the
 * picked day (at 00:00, local time) to the listener.
 */
public class TimePickerView {

    /**
     * Only YEAR_MONTH_DAY is defined in this stub; the library's Type also has layouts with hours
     * and minutes, such as ALL and HOURS_MINS.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final PickerDialog dialog;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private int startYear;
    private int endYear;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        dialog = new PickerDialog(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
                    listener.onTimeSelect(calendar.getTime());
                }
            }
        });
        yearWheel = dialog.addWheel();
        monthWheel = dialog.addWheel();
        dayWheel = dialog.addWheel();
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        monthWheel.setAdapter(new ArrayWheelAdapter<>(months));
        NumberPicker.OnValueChangeListener refreshDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshDays();
            }
        };
        yearWheel.setOnValueChangedListener(refreshDays);
        monthWheel.setOnValueChangedListener(refreshDays);
        setRange(1900, 2100);
        setTime(new Date());
    }

    /** The years offered, both ends included; the picked year is kept when it is still inside. */
    public void setRange(int startYear, int endYear) {
        int picked = this.startYear + yearWheel.getCurrentItem();
        this.startYear = startYear;
        this.endYear = endYear;
        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(y + "年");
        }
        yearWheel.setAdapter(new ArrayWheelAdapter<>(years));
        yearWheel.setCurrentItem(Math.max(0, Math.min(picked, endYear) - startYear));
        refreshDays();
    }

    /** Turns the wheels to the given day (its year kept within the range). */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR)));
        yearWheel.setCurrentItem(year - startYear);
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        refreshDays();
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    private void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> labels = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            labels.add(d + "日");
        }
        dayWheel.setAdapter(new ArrayWheelAdapter<>(labels));
    }
}

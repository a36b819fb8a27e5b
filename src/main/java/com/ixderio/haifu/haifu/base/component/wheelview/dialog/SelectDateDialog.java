/*
 * Shows an AlertDialog with two sets of wheels, a start and an end date-time, so the user can pick
 * a time range, or take a preset range of three days, seven days or thirty days ending now. All
 * wheels are found and wired once in create(), which both constructors call. The show overloads
 * then fill the day lists and scroll the wheels to the given values before displaying. Year and
 * month selections are mirrored into the selectYear/selectMonth fields so the day wheel can be
 * rebuilt for the chosen month. Each button hands its result to the OnClickListener, whose boolean
 * return decides whether the dialog stays open.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.wheelview.view.WheelStyle;
import com.ixderio.haifu.haifu.base.component.wheelview.view.WheelView;

import java.util.Calendar;

public class SelectDateDialog extends BaseDialog {

    private View dialogView;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;

    private WheelView yearWheelend;
    private WheelView monthWheelend;
    private WheelView dayWheelend;
    private WheelView hourWheelend;

    /**
     * Full year and 1-based month last chosen on the start wheels, kept so a change to either one
     * can rebuild the start day list for that month; the end pair below does the same for the end
     * wheels.
     */
    int selectYear;
    int selectMonth;
    int selectYearend;
    int selectMonthend;
    /**
     * Start and end of the last picked range in epoch milliseconds, overwritten by each preset
     * button and by the sure button.
     */
    private long setTime;
    private long setTimeend;

    /**
     * Callbacks for the dialog's buttons: each returns true to keep the dialog open, while false
     * makes the dialog dismiss itself.
     */
    public interface OnClickListener {
        /**
         * month and monthend are zero-based as in Calendar.MONTH, day and dayend are 1-based, and
         * the hours are raw wheel positions.
         */
        boolean onSure(int year, int month, int day, int hour, int yearend, int monthend, int dayend, int hourend, long setTime, long setTimeend);

        boolean onCancel();

        boolean onThreeDay(long setTime, long setTimeend);//3天

        boolean onSevenDay(long setTime, long setTimeend);//7天

        boolean onOneMonth(long setTime, long setTimeend);//1月
    }

    private OnClickListener onClickListener;

    /**
     * Leaves the listener null, so every button just dismisses until setOnClickListener is called.
     */
    public SelectDateDialog(Context context) {
        this.context = context;
        create();
    }

    public SelectDateDialog(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        create();
    }

    private void create() {
        // Guard so the views and listeners are wired only once per instance.
        if (dialog != null) {
            return;
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_select_date, null);
        yearWheel = (WheelView) dialogView.findViewById(R.id.select_date_wheel_year_wheel);
        monthWheel = (WheelView) dialogView.findViewById(R.id.select_date_month_wheel);
        dayWheel = (WheelView) dialogView.findViewById(R.id.select_date_day_wheel);
        hourWheel = (WheelView) dialogView.findViewById(R.id.select_date_hour_wheel);

        yearWheelend = (WheelView) dialogView.findViewById(R.id.select_date_wheel_year_wheel_end);
        monthWheelend = (WheelView) dialogView.findViewById(R.id.select_date_month_wheel_end);
        dayWheelend = (WheelView) dialogView.findViewById(R.id.select_date_day_wheel_end);
        hourWheelend = (WheelView) dialogView.findViewById(R.id.select_date_hour_wheel_end);


        // wheel styles: 3 = year, 1 = hour, 4 = month
        yearWheel.setWheelStyle(3);
        // Wheel position 0 is year 2010, so position 5 gives 2015; the day list is then rebuilt
        // for the new year and the current selectMonth.
        yearWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int position, String text) {
                selectYear = position + 2010;
                dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear, selectMonth));
            }
        });
        hourWheel.setWheelStyle(1);


        monthWheel.setWheelStyle(4);
        monthWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // position is zero-based, so position 0 becomes month 1 for createDayString.
                selectMonth = position + 1;
                dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear, selectMonth));
            }
        });

        yearWheelend.setWheelStyle(3);
        // Same pairing as the start wheels, but it feeds selectYearend/selectMonthend and rebuilds
        // the end day list.
        yearWheelend.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int position, String text) {
                selectYearend = position + 2010;
                dayWheelend.setWheelItemList(WheelStyle.createDayString(selectYearend, selectMonthend));
            }
        });

        hourWheelend.setWheelStyle(1);


        monthWheelend.setWheelStyle(4);
        monthWheelend.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int position, String text) {
                selectMonthend = position + 1;
                dayWheelend.setWheelItemList(WheelStyle.createDayString(selectYearend, selectMonthend));
            }
        });

        ((Button) dialogView.findViewById(R.id.select_date_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, onCancel returning true keeps the dialog open; without one the
                // dialog always closes.
                if (onClickListener != null) {
                    if (!onClickListener.onCancel()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

        ((Button) dialogView.findViewById(R.id.bn_threeday)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curr = System.currentTimeMillis();
                // Three days in milliseconds, 1000*60*60*24*3 = 259,200,000, is subtracted from
                // now, and the end is that same now value, so the range ends at the click.
                setTime = curr - (1000 * 60 * 60 * 24 * 3); //result is in timestamp
                setTimeend = curr;
                if (onClickListener != null) {
                    if (!onClickListener.onThreeDay(setTime, setTimeend)) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

        ((Button) dialogView.findViewById(R.id.bn_sevenday)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curr = System.currentTimeMillis();
                // Seven days back (604,800,000 ms) from the same now that becomes the end.
                setTime = curr - (1000L * 60L * 60L * 24L * 7L); //result is in timestamp
                setTimeend = curr;
                if (onClickListener != null) {
                    if (!onClickListener.onSevenDay(setTime, setTimeend)) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

        ((Button) dialogView.findViewById(R.id.bn_onemonth)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curr = System.currentTimeMillis();
                // A month is taken as a fixed 30 days, 2,592,000,000 ms, which is above the int
                // range and so needs the long literals.
                setTime = curr - (1000L * 60L * 60L * 24L * 30L); //result is in timestamp
                setTimeend = curr;
                if (onClickListener != null) {
                    if (!onClickListener.onOneMonth(setTime, setTimeend)) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

        ((Button) dialogView.findViewById(R.id.select_date_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts wheel positions back to values: position + 2010 for the year, the raw
                // zero-based position as the Calendar month, and position + 1 for the day.
                int year = yearWheel.getCurrentItem() + 2010;
                int month = monthWheel.getCurrentItem();

                int day = dayWheel.getCurrentItem() + 1;
                int hour = hourWheel.getCurrentItem();

                // Wraps a day past the end of the list: if the current item gives day 31 but the
                // list holds 30 items, day becomes 1.
                int day_num = dayWheel.getItemCount();


                if (day > day_num) {
                    day = day - day_num;
                }


                // Calendar.getInstance starts at now, so milliseconds keep the current value;
                // minutes and seconds are zeroed so the start falls on the whole hour.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DATE, day);
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                setTime = cal.getTimeInMillis();//result is in timestamp


                // The end timestamp is built the same way as the start, from the end wheels.
                int yearend = yearWheelend.getCurrentItem() + 2010;


                int monthend = monthWheelend.getCurrentItem();


                int dayend = dayWheelend.getCurrentItem() + 1;
                int hourend = hourWheelend.getCurrentItem();


                int day_numend = dayWheelend.getItemCount();


                if (dayend > day_numend) {
                    dayend = dayend - day_numend;
                }


                Calendar calend = Calendar.getInstance();
                calend.set(Calendar.YEAR, yearend);
                calend.set(Calendar.MONTH, monthend);
                calend.set(Calendar.DATE, dayend);
                calend.set(Calendar.HOUR_OF_DAY, hourend);
                calend.set(Calendar.MINUTE, 0);
                calend.set(Calendar.SECOND, 0);
                setTimeend = calend.getTimeInMillis();//result is in timestamp


                // setTime and setTimeend are already stored in the fields before the listener
                // runs.
                if (onClickListener != null) {
                    if (!onClickListener.onSure(year, month, day, hour, yearend, monthend, dayend, hourend, setTime, setTimeend)) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }

            }
        });

        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
    }


    /**
     * month is zero-based and day 1-based, and a year below 2010 gives a negative wheel position.
     * Does nothing while the dialog is showing. Only the start date wheels are set, so the hour
     * and end wheels keep their earlier positions.
     */
    public void show(int year, int month, int day) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        selectYear = year;
        selectMonth = month + 1;

        // The day list must be rebuilt for the target month before setCurrentItem, so that day - 1
        // indexes the right list.
        dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear, selectMonth));

        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);


        dialog.show();
    }

    /**
     * Like the three-argument show, but it also sets the start hour wheel.
     */
    public void show(int year, int month, int day, int hour) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        selectYear = year;
        selectMonth = month + 1;

        dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear, selectMonth));

        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);
        hourWheel.setCurrentItem(hour);

        dialog.show();
    }

    /**
     * Sets both start and end wheels; each end value follows the same zero-based month and 1-based
     * day rules as the start values.
     */
    public void show(int year, int month, int day, int hour, int yearend, int monthend, int dayend, int hourend) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        selectYear = year;
        selectMonth = month + 1;

        selectYearend = yearend;
        selectMonthend = monthend + 1;

        dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear, selectMonth));
        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);
        hourWheel.setCurrentItem(hour);

        dayWheelend.setWheelItemList(WheelStyle.createDayString(selectYearend, selectMonthend));
        yearWheelend.setCurrentItem(yearend - 2010);
        monthWheelend.setCurrentItem(monthend);
        dayWheelend.setCurrentItem(dayend - 1);
        hourWheelend.setCurrentItem(hourend);

        dialog.show();
    }

    /**
     * Date-only range that fills both date sets and hides the two hour wheels and their four
     * labels. Nothing in this class makes them visible again, so they stay hidden on later shows
     * of the same instance.
     */
    public void show(int year, int month, int day, int yearend, int monthend, int dayend) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        selectYear = year;
        selectMonth = month + 1;

        selectYearend = yearend;
        selectMonthend = monthend + 1;


        dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear, selectMonth));
        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);

        dialogView.findViewById(R.id.select_date_hour_wheel).setVisibility(View.GONE);
        dialogView.findViewById(R.id.select_date_hour_wheel_end).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_hour0).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_hour1).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_hour_end0).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_hour_end1).setVisibility(View.GONE);
        dayWheel.setCurrentItem(day - 1);

        dayWheelend.setWheelItemList(WheelStyle.createDayString(selectYearend, selectMonthend));


        yearWheelend.setCurrentItem(yearend - 2010);
        monthWheelend.setCurrentItem(monthend);
        dayWheelend.setCurrentItem(dayend - 1);


        dialog.show();
    }

    /**
     * The button handlers read this field at click time, so a new listener takes effect on the
     * next click.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}

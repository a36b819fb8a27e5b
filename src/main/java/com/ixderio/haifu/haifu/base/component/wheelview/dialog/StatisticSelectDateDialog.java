/*
 * Shows an AlertDialog with year, month and day wheels for picking one date, filling the wheels
 * through WheelStyleLimitTime. create(), run by both constructors, wires the wheels once and
 * passes today's year, month and day to WheelStyleLimitTime.getMax before styling the wheels. Year
 * and month choices are mirrored into selectYear/selectMonth so the day wheel is rebuilt for the
 * chosen month. The sure button turns the wheel positions into a timestamp and passes it to the
 * OnClickListener, whose return value decides whether the dialog stays open.
 */
package com.ixderio.haifu.haifu.base.component.wheelview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.wheelview.view.WheelStyleLimitTime;
import com.ixderio.haifu.haifu.base.component.wheelview.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */
public class StatisticSelectDateDialog extends BaseDialog{

    private View dialogView;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * Full year and 1-based month last chosen; selectYear starts at today's year from create(),
     * while selectMonth stays 0 until a month is chosen or show is called.
     */
    int selectYear;
    int selectMonth;
    private long setTime;


    /**
     * Returning true keeps the dialog open and false lets it dismiss; onSure gets a zero-based
     * month and a 1-based day.
     */
    public interface OnClickListener {
        boolean onSure(int year, int month, int day,long setTime);

        boolean onCancel();
    }

    private OnClickListener onClickListener;

    public StatisticSelectDateDialog(Context context) {
        this.context = context;
        create();
    }

    public StatisticSelectDateDialog(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        create();
    }

    private void create() {
        if (dialog != null) {
            return;
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_statistic_wheel_select_date, null);
        yearWheel = (WheelView) dialogView.findViewById(R.id.select_date_wheel_year_wheel);
        monthWheel = (WheelView) dialogView.findViewById(R.id.select_date_month_wheel);
        dayWheel = (WheelView) dialogView.findViewById(R.id.select_date_day_wheel);


        // The formatted string puts yyyy at index 0-3, MM at 5-6 and dd at 8-9, because each is
        // followed by a one-character unit sign; the substrings below rely on those fixed widths.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        String sYear = str.substring(0,4);
        selectYear = Integer.valueOf(sYear);
        String sDate = str.substring(5,7);
        String sDay = str.substring(8,10);

        // Called with today's numbers before the year and month wheels below are styled.
        WheelStyleLimitTime.getMax(Integer.parseInt(sYear),Integer.parseInt(sDate),Integer.parseInt(sDay));




        // wheel styles: 3 = year, 4 = month
        yearWheel.setWheelStyleLimitTime(3);
        yearWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // Position 0 is year 2010; the day list is rebuilt for the new year and the
                // current selectMonth.
                selectYear = position + 2010;
                dayWheel.setWheelItemList(WheelStyleLimitTime.createDayString(selectYear, selectMonth));
            }
        });


        monthWheel.setWheelStyleLimitTime(4);
        monthWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // Turns the zero-based position into the 1-based month that every createDayString
                // call here is given.
                selectMonth = position + 1;
                dayWheel.setWheelItemList(WheelStyleLimitTime.createDayString(selectYear, selectMonth));
            }
        });

        ((Button) dialogView.findViewById(R.id.select_date_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the dialog always closes; with one, onCancel returning true
                // keeps it open.
                if (onClickListener != null) {
                    if (!onClickListener.onCancel()) {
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
                int year = yearWheel.getCurrentItem() + 2010;
                int month = monthWheel.getCurrentItem();

                int day = dayWheel.getCurrentItem() + 1;

                // Day wrap: item 30 in a 30-item list gives day 31, which becomes 1.
                int day_num = dayWheel.getItemCount();
                if(day>day_num){
                    day = day-day_num;
                }

                // HOUR_OF_DAY is not set here, so the result keeps the current hour from
                // getInstance; only minutes and seconds are zeroed.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DATE, day);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                setTime=cal.getTimeInMillis(); //result is in timestamp


                if (onClickListener != null) {
                    if (!onClickListener.onSure(year, month, day,setTime)) {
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
     * month is zero-based and day 1-based, and the call does nothing while the dialog is showing.
     * The day list is rebuilt before setCurrentItem so that day - 1 indexes the target month.
     */
    public void show(int year, int month, int day) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        selectYear = year;
        selectMonth = month + 1;

        dayWheel.setWheelItemList(WheelStyleLimitTime.createDayString(selectYear, selectMonth));

        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);


        dialog.show();
    }

    /**
     * Sets the same three wheels as the three-argument show.
     */
    public void show(int year, int month, int day, int hour) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        selectYear = year;
        selectMonth = month + 1;

        dayWheel.setWheelItemList(WheelStyleLimitTime.createDayString(selectYear, selectMonth));

        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);
        dialog.show();
    }

    /**
     * Sets only the year, month and day wheels, from the start values.
     */
    public void show(int year, int month, int day, int hour,int yearend,int monthend, int dayend,int hourend) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        selectYear = year;
        selectMonth = month + 1;


        dayWheel.setWheelItemList(WheelStyleLimitTime.createDayString(selectYear, selectMonth));
        yearWheel.setCurrentItem(year - 2010);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);
        dialog.show();
    }

    /**
     * Takes effect on the next click, since the handlers read the field when clicked.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}

/*
 * A dialog for picking a start and an end date-time, each from year, month, day, hour, minute and
 * second wheels, with shortcut buttons for the last three days, seven days or thirty days ending
 * now. create() inflates the layout once, wires every wheel and button, then builds the
 * AlertDialog; the show overloads preset the wheels and display it. Each button passes its result
 * to the OnClickListener when one is set, and the dialog closes unless that callback returns true;
 * with no listener it simply closes. Year wheel index 0 is 2010 and month indexes are 0-based.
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

public class SelectDate0Dialog extends BaseDialog {

	private View dialogView;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView mMinuteWheel;
	private WheelView mSecondWheel;
	private WheelView yearWheelend;
	private WheelView monthWheelend;
	private WheelView dayWheelend;
	private WheelView hourWheelend;
	private WheelView mMinuteWheelend;
	private WheelView mSecondWheelend;

	/**
	 * Year and 1-based month kept so the day wheel can be rebuilt whenever the year or month wheel
	 * changes; the "end" pair does the same for the end wheels.
	 */
	int selectYear;
	int selectMonth;
	int selectYearend;
	int selectMonthend;
	private OnClickListener onClickListener;

	/**
	 * Start and end in epoch milliseconds from the most recent shortcut or confirm press.
	 */
	private long setTime;
	private long setTimeend;
	
	public SelectDate0Dialog(Context context) {
		this.context = context;
		create();
	}


	public SelectDate0Dialog(Context context, OnClickListener onClickListener) {
		this.context = context;
		this.onClickListener = onClickListener;
		create();
	}



	private void create() {
		// Returns at once if a dialog already exists, so the views are never inflated twice.
		if (dialog != null) return;
		dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_select_date0, null);
		yearWheel = (WheelView) dialogView.findViewById(R.id.select_date_wheel_year_wheel);
		monthWheel = (WheelView) dialogView.findViewById(R.id.select_date_month_wheel);
		dayWheel = (WheelView) dialogView.findViewById(R.id.select_date_day_wheel);
		hourWheel = (WheelView) dialogView.findViewById(R.id.select_date_hour_wheel);
		mMinuteWheel = (WheelView) dialogView.findViewById(R.id.select_date_minute_wheel);
		mSecondWheel = (WheelView) dialogView.findViewById(R.id.select_date_second_wheel);
		yearWheelend = (WheelView) dialogView.findViewById(R.id.select_date_wheel_year_wheel_end);
		monthWheelend = (WheelView) dialogView.findViewById(R.id.select_date_month_wheel_end);
		dayWheelend = (WheelView) dialogView.findViewById(R.id.select_date_day_wheel_end);
		hourWheelend = (WheelView) dialogView.findViewById(R.id.select_date_hour_wheel_end);
		mMinuteWheelend = (WheelView) dialogView.findViewById(R.id.select_date_minute_wheel_end);
		mSecondWheelend = (WheelView) dialogView.findViewById(R.id.select_date_second_wheel_end);

		//init
		//年选择
		yearWheel.setWheelStyle(3);
		yearWheel.setOnSelectListener(new WheelView.SelectListener() {
			@Override
			public void onSelect(int position, String text) {
				// Wheel position 0 is 2010, so position 14 gives 2024; the day list is then
				// rebuilt for that year and the current month.
				selectYear = position + 2010;
				dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear,selectMonth));
			}
		});

		//时
		hourWheel.setWheelStyle(1);

		//月选择
		monthWheel.setWheelStyle(4);
		monthWheel.setOnSelectListener(new WheelView.SelectListener() {
			@Override
			public void onSelect(int position, String text) {
				// Positions 0 to 11 become months 1 to 12, the form createDayString receives here.
				selectMonth = position + 1;
				dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear,selectMonth));
			}
		});
		//分
		mMinuteWheel.setWheelStyle(2);
		//秒
		mSecondWheel.setWheelStyle(2);



//年选择
		yearWheelend.setWheelStyle(3);
		// The end wheels repeat the start wheels' wiring but keep their own year and month, so the
		// two day lists are independent.
		yearWheelend.setOnSelectListener(new WheelView.SelectListener() {
			@Override
			public void onSelect(int position, String text) {
				selectYearend = position + 2010;
				dayWheelend.setWheelItemList(WheelStyle.createDayString(selectYearend,selectMonthend));
			}
		});

		//时
		hourWheelend.setWheelStyle(1);

		//月选择
		monthWheelend.setWheelStyle(4);
		monthWheelend.setOnSelectListener(new WheelView.SelectListener() {
			@Override
			public void onSelect(int position, String text) {
				selectMonthend = position + 1;
				dayWheelend.setWheelItemList(WheelStyle.createDayString(selectYearend,selectMonthend));
			}
		});
		//分
		mMinuteWheelend.setWheelStyle(2);
		//秒
		mSecondWheelend.setWheelStyle(2);

		
		//取消按钮
		((Button)dialogView.findViewById(R.id.select_date_cancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A callback returning true keeps the dialog open.
				if (onClickListener != null) {
					if (!onClickListener.onCancel()) {
						dialog.dismiss();
					}
				} else dialog.dismiss();
			}
		});
		//近三天
		((Button)dialogView.findViewById(R.id.bn_threeday)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long now = System.currentTimeMillis();
				// 259200000 ms is 3 × 24 × 3600 × 1000, so the range is the 72 hours ending now.
				setTime = now - 259200000L;
				setTimeend = now;
				if (onClickListener != null) {
					if (!onClickListener.onThreeDay(setTime,setTimeend)) {
						dialog.dismiss();
					}
				} else dialog.dismiss();
			}
		});
		((Button)dialogView.findViewById(R.id.bn_sevenday)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long now = System.currentTimeMillis();
				// 604800000 ms is 7 × 86400000, seven days back from now.
				setTime = now - 604800000L;
				setTimeend = now;
				if (onClickListener != null) {
					if (!onClickListener.onSevenDay(setTime,setTimeend)) {
						dialog.dismiss();
					}
				} else dialog.dismiss();
			}
		});
		((Button)dialogView.findViewById(R.id.bn_onemonth)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long now = System.currentTimeMillis();
				// 2592000000 ms is 30 × 86400000, so this shortcut always covers a fixed 30 days,
				// whatever the calendar month.
				setTime = now - 2592000000L;
				setTimeend = now;
				if (onClickListener != null) {
					if (!onClickListener.onOneMonth(setTime,setTimeend)) {
						dialog.dismiss();
					}
				} else dialog.dismiss();
			}
		});



		//确认
		((Button)dialogView.findViewById(R.id.select_date_sure)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//start
				int year= yearWheel.getCurrentItem() + 2010;
				// The month stays 0-based, matching Calendar.MONTH, and the listener also receives
				// it 0-based.
				int month = monthWheel.getCurrentItem();
				int day = dayWheel.getCurrentItem() + 1;
				int hour = hourWheel.getCurrentItem();
				int minute = mMinuteWheel.getCurrentItem();
				int second = mSecondWheel.getCurrentItem();
				int maxday = dayWheel.getItemCount();
				// A day beyond the wheel's item count wraps by subtracting that count; for example
				// day 31 with 30 items becomes 1.
				if(day>maxday){
					day = day - maxday;
				}
				// Only the fields set below change; the rest, such as milliseconds, keep the
				// values of the current time.
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, month);
				calendar.set(Calendar.DAY_OF_MONTH, day);
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, minute);
				calendar.set(Calendar.SECOND, second);
				setTime =  calendar.getTimeInMillis();
				//end
				int yearend = yearWheelend.getCurrentItem() + 2010;
				int monthend = monthWheelend.getCurrentItem();
				int dayend = dayWheelend.getCurrentItem() + 1;
				int hourend = hourWheelend.getCurrentItem();
				int minuteend = mMinuteWheelend.getCurrentItem();
				int secondend = mSecondWheelend.getCurrentItem();
				int maxdayend = dayWheelend.getItemCount();
				if(dayend>maxdayend){
					dayend = dayend - maxdayend;
				}
				Calendar calendarend = Calendar.getInstance();
				calendarend.set(Calendar.YEAR, yearend);
				calendarend.set(Calendar.MONTH, monthend);
				calendarend.set(Calendar.DAY_OF_MONTH, dayend);
				calendarend.set(Calendar.HOUR_OF_DAY, hourend);
				calendarend.set(Calendar.MINUTE,minuteend);
				calendarend.set(Calendar.SECOND,secondend);
				setTimeend = calendarend.getTimeInMillis();

				if (onClickListener != null) {
					// The raw wheel values are passed alongside both millisecond times.
					if (!onClickListener.onSure(year,month,day,hour,minute,second,yearend,monthend,dayend,hourend,minuteend,secondend,setTime,setTimeend)) {
						dialog.dismiss();
					}
				} else dialog.dismiss();
			}
		});
		
		// Built last, so a non-null dialog means every wheel and button has been wired.
		dialog = new AlertDialog.Builder(context).setView(dialogView).create();
	}

	/**
	 * Does nothing if the dialog is missing or already showing. The month is 0-based: show(2023,
	 * 1, 15) sets year index 13, month index 1 and day index 14, after rebuilding the day list for
	 * February 2023 so the day index falls within it.
	 */
	public void show(int year, int month, int day) {
		if (dialog == null || dialog.isShowing()) return;
		selectYear = year;
		selectMonth = month+1;
		dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear,selectMonth));
		yearWheel.setCurrentItem(year - 2010);
		monthWheel.setCurrentItem(month);
		dayWheel.setCurrentItem(day - 1);
		dialog.show();
	}

	/**
	 * Same as the three-argument show, and also sets the hour wheel index directly to the hour.
	 */
	public void show(int year, int month, int day,int hour) {
		if (dialog == null || dialog.isShowing()) return;
		selectYear = year;
		selectMonth = month+1;
		dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear,selectMonth));
		yearWheel.setCurrentItem(year - 2010);
		monthWheel.setCurrentItem(month);
		dayWheel.setCurrentItem(day - 1);
		hourWheel.setCurrentItem(hour);
		dialog.show();
	}

	/**
	 * Presets both start and end down to the minute; the second wheels keep their current items.
	 */
	public void show(int year, int month, int day,int hour,int minute,int yearend, int monthend, int dayend,int hourend,int minuteend) {
		if (dialog == null || dialog.isShowing()) return;
		selectYear = year;
		selectMonth = month+1;
		selectYearend = yearend;
		selectMonthend = monthend+1;
		dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear,selectMonth));
		yearWheel.setCurrentItem(year - 2010);
		monthWheel.setCurrentItem(month);
		dayWheel.setCurrentItem(day - 1);
		hourWheel.setCurrentItem(hour);
		mMinuteWheel.setCurrentItem(minute);

		dayWheelend.setWheelItemList(WheelStyle.createDayString(selectYearend,selectMonthend));
		yearWheelend.setCurrentItem(yearend - 2010);
		monthWheelend.setCurrentItem(monthend);
		dayWheelend.setCurrentItem(dayend - 1);
		hourWheelend.setCurrentItem(hourend);
		mMinuteWheelend.setCurrentItem(minuteend);
		dialog.show();
	}

	/**
	 * Date-only range. Only the two hour wheels and four labels are hidden; the confirm button
	 * still reads the hidden hour wheels' current items.
	 */
	public void show(int year, int month, int day, int yearend, int monthend, int dayend) {
		if (dialog == null || dialog.isShowing()) return;
		selectYear = year;
		selectMonth = month+1;
		selectYearend = yearend;
		selectMonthend = monthend+1;
		dayWheel.setWheelItemList(WheelStyle.createDayString(selectYear,selectMonth));
		yearWheel.setCurrentItem(year - 2010);
		monthWheel.setCurrentItem(month);

		dialogView.findViewById(R.id.select_date_hour_wheel).setVisibility(View.GONE);
		dialogView.findViewById(R.id.select_date_hour_wheel_end).setVisibility(View.GONE);
		dialogView.findViewById(R.id.tv_hour0).setVisibility(View.GONE);
		dialogView.findViewById(R.id.tv_hour1).setVisibility(View.GONE);
		dialogView.findViewById(R.id.tv_hour_end0).setVisibility(View.GONE);
		dialogView.findViewById(R.id.tv_hour_end1).setVisibility(View.GONE);


		dayWheel.setCurrentItem(day - 1);

		dayWheelend.setWheelItemList(WheelStyle.createDayString(selectYearend,selectMonthend));
		yearWheelend.setCurrentItem(yearend - 2010);
		monthWheelend.setCurrentItem(monthend);
		dayWheelend.setCurrentItem(dayend - 1);
		dialog.show();
	}



	/**
	 * Each method returns true to keep the dialog open or false to let it close.
	 */
	public interface OnClickListener {
		
		public boolean onCancel();
		public boolean onThreeDay(long start, long end);
		public boolean onSevenDay(long start, long end);
		public boolean onOneMonth(long start, long end);
		public boolean onSure(int year, int month, int day, int hour, int minute, int second,int yearend, int monthend,int dayend,int hourend,int minuteend,int secondend,long start, long end);

	}

	public void setOnClickListener(OnClickListener onClickListener) {
		// The button handlers read this field at click time, so a new listener applies from the
		// next press.
		this.onClickListener = onClickListener;
	}
	
}

/*
 * Fills an adapter view with one row per element of an ArrayList of Employee objects, showing each
 * employee's name as dark text on a white background.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.Employee;

import java.util.ArrayList;

public class EmployeeAdapterCommen extends BaseAdapter{
	Context context;
	/**
	 * Raw list; every element must be an Employee, since getView casts each one.
	 */
	private ArrayList listEmployee;
	 private LayoutInflater mInflater = null;
	 private View convertView;
	 public EmployeeAdapterCommen(Context ctx, ArrayList listEmployee){
		 this.listEmployee=listEmployee;
		 this.context = ctx;
		 mInflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE); 
	 }
	 @Override
	 public int getCount() {
		 // The list passed to the constructor must not be null, or this call throws.
		 return listEmployee.size();
	 }
	 
	 @Override
	 public Object getItem(int position) {
		 return listEmployee.get(position);
	 }
	 
	 @Override
	 public long getItemId(int position) {
		 // The position doubles as the id, so ids change when the list changes.
		 return position;	
	}
	 
	 @Override
	 public View getView(final int position, View view, ViewGroup parent) {
		EmployeeViewHolder employeeviewHolder = null;
		// Inflates a fresh row on every call instead of reusing the passed-in view; the holder
		// stored as the tag is not read back anywhere here.
		convertView = mInflater.inflate(R.layout.popupwindow_single_employee_item, null);
		employeeviewHolder = new EmployeeViewHolder();
		employeeviewHolder.qrNameText=(TextView)convertView.findViewById(R.id.tw_item);
		convertView.setTag(employeeviewHolder);
		Employee employee = (Employee)getItem(position);
		String employeeName=employee.getName();
		employeeviewHolder.qrNameText.setTextColor(Color.parseColor("#333333"));
		employeeviewHolder.qrNameText.setBackgroundColor(Color.parseColor("#ffffff"));
		employeeviewHolder.qrNameText.setText(employeeName);
		return convertView;
	 }
}

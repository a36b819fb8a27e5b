/*
 * Adapter that shows one row per QRCode name, such as the list from getSelectQRCodeList. Items are
 * cast to QRCode, so the list passed in must hold only QRCode objects.
 */
package com.ixderio.haifu.haifu.application.qrcode.qrcodelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.QRCode;

import java.util.ArrayList;

public class SelectQRCodeAdapter extends BaseAdapter {

    private ArrayList listEmployee;
    Context context;
    private LayoutInflater mInflater = null;
    private View convertView;

    public SelectQRCodeAdapter(Context context,ArrayList listEmployee){
        this.listEmployee = listEmployee;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(   Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {


        return listEmployee.size();
    }

    @Override
    public Object getItem(int i) {

        return listEmployee.get(i);    }

    @Override
    public long getItemId(int i) {

        // The row id is just its position.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Inflates a new row on every call and ignores the recycled view, so the holder stored as
        // the tag is never reused.
        EmployeeViewHolder employeeViewHolder = new EmployeeViewHolder();
        convertView = mInflater.inflate(R.layout.popupwindow_single_employee_item, null);
        employeeViewHolder.qrNameText = (TextView) convertView.findViewById(R.id.tw_item);
        convertView.setTag(employeeViewHolder);
        //设置该item对应的数据
        QRCode qrCode = (QRCode) getItem(position);
        String qrCodeName = qrCode.getQrcodeName();
        employeeViewHolder.qrNameText.setText(qrCodeName);
        return convertView;
    }
}

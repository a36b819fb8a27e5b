/*
 * Binds a list of system notices to rows of a ListView. Each row shows the formatted release time,
 * the title and the content rendered from HTML. getView casts each element to SystemMessage, so
 * the list must hold only that type.
 */
package com.ixderio.haifu.haifu.application.messagecenter.systemmessage;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.SystemMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SysMessageAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater mInflater = null;
    private ArrayList list;
    private View convertView;


    /**
     * The list is kept by reference: the owner changes it and then calls notifyDataSetChanged to
     * refresh the rows.
     */
    public SysMessageAdapter(Context context, ArrayList list) {
        this.list = list;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder mainListHolder = new MessageViewHolder();
        // A new row is inflated for every position.
        this.convertView = mInflater.inflate(R.layout.message_sys_item, null);
        mainListHolder.twTimew = (TextView) this.convertView.findViewById(R.id.tw_time);
        mainListHolder.twTitle = (TextView) this.convertView.findViewById(R.id.tw_sys_title);
        mainListHolder.twContent = (TextView) this.convertView.findViewById(R.id.tw_sys_content);

        this.convertView.setTag(mainListHolder);
        SystemMessage  systemMessage= (SystemMessage) getItem(position);
        Long time = systemMessage.getTime();
        // Month, day and 24-hour time in the device's default zone; format takes the Long as epoch
        // milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String dateString = sdf.format(time);
        mainListHolder.twTimew.setText(dateString);
        // A null title or null content leaves the layout's default text in that view.
        if (systemMessage.getTitle() != null){
            mainListHolder.twTitle.setText(systemMessage.getTitle());
        }
        if (systemMessage.getContentText() != null){
            // fromHtml renders the content's markup tags as styled text.
            mainListHolder.twContent.setText(Html.fromHtml(systemMessage.getContentText()));
        }

        return this.convertView;
    }
}

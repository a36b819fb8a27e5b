/*
 * Binds a list of Card objects to rows of a ListView. The list given to the constructor is kept by
 * reference, so the caller can change it in place and then call notifyDataSetChanged to refresh
 * the rows. getView inflates card_list_item only for rows that have no recycled view. It caches
 * the row's text views in a MessageViewHolder stored as the view tag, then fills in the time,
 * title and discount number of the card at that position.
 */
package com.ixderio.haifu.haifu.application.card.maincard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.messagecenter.systemmessage.MessageViewHolder;
import com.ixderio.haifu.haifu.base.modle.Card;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 卡券列表的Adapter
 *
 */
public class CardAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    Context context;
    /**
     * The list is raw, and getView casts each element to Card, so it must hold only Card objects.
     */
    private ArrayList list;


   public CardAdapter(Context context, ArrayList list) {
        this.list = list;
        this.context = context;
        mInflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public long getItemId(int id) {
        // The row id is simply the position, so ids do not stay with a card when the list changes.
        return id;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

    	MessageViewHolder messageViewHolder = null;
        View view=null;

        if (convertView == null) {
        	messageViewHolder = new MessageViewHolder();
             view =mInflater.inflate(R.layout.card_list_item, null);
            messageViewHolder.twTimew = (TextView)view.findViewById(R.id.tv_card_time);
            messageViewHolder.twTitle = (TextView)view.findViewById(R.id.tw_card_title);
            messageViewHolder.twContent = (TextView)view.findViewById(R.id.tw_card_num);
            // In this row the holder's twOrderStatus slot holds the horizontal separator line, not
            // a status text.
            messageViewHolder.twOrderStatus = (TextView)view.findViewById(R.id.tv_horizontal_line);
            view.setTag(messageViewHolder);
        }else{
        	messageViewHolder = (MessageViewHolder)convertView.getTag();
            view = convertView;
        }
        
        // The first row hides its separator, so dividing lines appear only between cards.
        if( position ==0){
        	messageViewHolder.twOrderStatus.setVisibility(View.GONE);
        }else {
        	messageViewHolder.twOrderStatus.setVisibility(View.VISIBLE);
        }
        Card card = (Card) getItem(position);
        Long time = card.getCreateTime();
        // Formats the Long creation time, as milliseconds since the epoch, into year-month-day
        // with 24-hour time and seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        messageViewHolder.twTimew.setText(dateFormat.format(time));
        
        // Title and number are cleared when absent, so a recycled row does not keep the previous
        // card's text.
        if(card.getTitle() != null){
        	messageViewHolder.twTitle.setText(card.getTitle());
        }else {
        	messageViewHolder.twTitle.setText("");
        }
        if(card.getDiscountNumber() != null){
        	messageViewHolder.twContent.setText(card.getDiscountNumber());
        }else {
        	messageViewHolder.twContent.setText("");
        }

        return view;
    }
}

/*
 * Removes from a newly loaded batch of order rows every entry already shown on screen, so that
 * appending the batch does not duplicate rows. Both lists mix date header rows, which have a
 * non-empty time, with order rows. A header is dropped when a shown header has the same parsed
 * calendar date. An order row is dropped when a shown order row has the same order id. The batch
 * list is changed in place and the shown list is only read.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.text.TextUtils;

import com.ixderio.haifu.haifu.base.component.http.bean.OrderPaySum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderDataCleaner {
    /**
     * Only the yyyy-MM-dd prefix is parsed, because SimpleDateFormat.parse(String) ignores any
     * text after the date, such as a time part.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault());

    public static void clearData(List<OrderPaySum> showList,
                                 List<OrderPaySum> dataList) {
        if (dataList != null) {
            // Walking backwards means a removal at index shifts only entries that were already
            // visited. After a removal, the break is needed because index no longer refers to the
            // same item.
            for (int index = (dataList.size() - 1); index >= 0; index--) {
                for (int position = 0; position < showList.size(); position++) {
                    // A batch header is compared only with shown headers, and a batch order only
                    // with shown orders, so a header never matches an order by accident.
                    if (isHeader(dataList.get(index))) {
                        if (isHeader(showList.get(position))
                                && isSameDate(dataList.get(index).time,
                                showList.get(position).time)) {
                            dataList.remove(index);
                            break;
                        }
                    } else if (!isHeader(showList.get(position))
                            && dataList.get(index).order.getId().equals(
                            showList.get(position).order.getId())) {
                        dataList.remove(index);
                        break;
                    }
                }
            }
        }
    }

    private static boolean isHeader(OrderPaySum orderPaySum) {
        // A row is a header exactly when its time text is non-null and non-empty. Order rows carry
        // their data in order instead.
        return !TextUtils.isEmpty(orderPaySum.time);
    }

    private static boolean isSameDate(String time1, String time2) {
        try {
            // Each string is reduced to a Date at midnight of its day, so two headers for the same
            // day compare equal even when their time-of-day text differs. If either string fails
            // to parse, the method returns false and that header is kept.
            return simpleDateFormat.parse(time1).equals(
                    simpleDateFormat.parse(time2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}

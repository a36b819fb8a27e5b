package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with two linked wheels
 * (items shown by toString(); with linkage the second wheel lists the entries for the first
 * wheel's pick). 确定 hands the picked indexes to the listener (the third is always 0).
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final PickerDialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private ArrayList<? extends List<?>> options2Items;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new PickerDialog(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), 0);
                }
            }
        });
        wheel1 = dialog.addWheel();
        wheel2 = dialog.addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshSecond();
            }
        });
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<? extends List<?>> options2Items, boolean linkage) {
        this.options2Items = options2Items;
        this.linkage = linkage;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        refreshSecond();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    /**
     * cyclic3 is ignored because this stub builds only two wheels; the library's picker has a
     * third wheel that it applies to.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setCyclic(cyclic1);
        wheel2.setCyclic(cyclic2);
    }

    public void setSelectOptions(int option1, int option2) {
        wheel1.setCurrentItem(option1);
        refreshSecond();
        wheel2.setCurrentItem(option2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    private void refreshSecond() {
        if (options2Items == null || options2Items.isEmpty()) {
            return;
        }
        int index = linkage ? Math.min(wheel1.getCurrentItem(), options2Items.size() - 1) : 0;
        wheel2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(index)));
    }
}

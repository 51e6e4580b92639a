// Stand-in for com.contrarywind.adapter.WheelAdapter (the wheel library of Android-PickerView, not served):
// the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}

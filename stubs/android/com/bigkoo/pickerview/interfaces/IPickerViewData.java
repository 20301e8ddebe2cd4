// Stand-in for the picker library com.bigkoo.pickerview: an item that gives the text a picker shows
// for it.
package com.bigkoo.pickerview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

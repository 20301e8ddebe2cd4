// Stand-in for the picker library com.bigkoo.pickerview: receives the positions chosen on the three
// levels of an options picker when its OK button is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

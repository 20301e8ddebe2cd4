// Stand-in for the picker library com.bigkoo.pickerview: a three-level options picker. A dialog at
// the bottom of the screen shows a title, 取消 and 确定, and three lists side by side; tapping an
// item on one level selects it and shows the items that belong to it on the next level (from their
// first item). 确定 reports the three selected positions to the OnOptionsSelectListener. Items show
// IPickerViewData.getPickerViewText() when they implement it, else toString().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.interfaces.IPickerViewData;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * Shows a three-level picker. setPicker stores the lists and resets the three positions in
 * selected to 0. Each show call builds a new dialog whose three 220dp lists share that array. Each
 * list's adapter asks items for its level; items gives an empty list when a list is null or a
 * parent position is out of range. A tap on a level stores the position, sets the lower levels to
 * 0 and redraws every list. For example, tapping row 1 on the first list gives {1,0,0}: the second
 * list shows options2.get(1) and the third shows options3.get(1).get(0). 确定 closes the dialog
 * before reporting. Positions stay between show calls until setPicker is called again.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final int dividerColor;
    private final int textColorCenter;
    private final int contentTextSize;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private final int[] selected = new int[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        selected[0] = selected[1] = selected[2] = 0;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
        TextView cancel = button("取消");
        TextView title = text(titleText, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView ok = button("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout lists = new LinearLayout(context);
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        ListView[] views = new ListView[3];
        for (int level = 0; level < 3; level++) {
            final int l = level;
            ListView listView = new ListView(context);
            listView.setDivider(new ColorDrawable(dividerColor));
            listView.setDividerHeight(1);
            listView.setAdapter(new LevelAdapter(level));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                selected[l] = position;
                for (int lower = l + 1; lower < 3; lower++) {
                    selected[lower] = 0;
                    views[lower].setSelection(0);
                }
                for (ListView v : views) {
                    ((BaseAdapter) v.getAdapter()).notifyDataSetChanged();
                }
            });
            views[level] = listView;
            lists.addView(listView, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists);

        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** The items of one level under the current selection of the levels above it. */
    private List<?> items(int level) {
        List<?> list;
        if (level == 0) {
            list = options1;
        } else if (level == 1) {
            list = options2 != null && selected[0] < options2.size() ? options2.get(selected[0]) : null;
        } else {
            List<List<T>> cities = options3 != null && selected[0] < options3.size()
                    ? options3.get(selected[0]) : null;
            list = cities != null && selected[1] < cities.size() ? cities.get(selected[1]) : null;
        }
        return list != null ? list : Collections.emptyList();
    }

    private TextView text(String s, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private TextView button(String s) {
        TextView tv = text(s, Color.rgb(0x05, 0x7d, 0xff));
        tv.setClickable(true);
        return tv;
    }

    private class LevelAdapter extends BaseAdapter {
        private final int level;

        LevelAdapter(int level) {
            this.level = level;
        }

        @Override
        public int getCount() {
            return items(level).size();
        }

        @Override
        public Object getItem(int position) {
            return items(level).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            String label = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            boolean chosen = position == selected[level];
            TextView tv = convertView instanceof TextView ? (TextView) convertView : text("", 0);
            tv.setText(label);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(chosen ? textColorCenter : Color.GRAY);
            tv.setBackgroundColor(chosen ? Color.rgb(0xee, 0xee, 0xee) : Color.TRANSPARENT);
            return tv;
        }
    }
}

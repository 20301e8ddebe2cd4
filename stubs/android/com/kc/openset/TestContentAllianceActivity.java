// Stand-in for the OpenSet ad SDK's content-alliance screen (an ad service, not rebuilt): says it
// is an ad placeholder for the slot it was opened with.
package com.kc.openset;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TestContentAllianceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("内容广告占位 " + getIntent().getLongExtra("posId", 0));
        setContentView(text);
    }
}

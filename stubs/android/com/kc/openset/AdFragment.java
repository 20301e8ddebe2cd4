// Stand-in for the OpenSet ad SDK's content fragments (an ad service, not rebuilt): a line saying
// it is an ad placeholder and, for the news feed, the entry view the app's FeedEntryLoader builds.
package com.kc.openset;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kc.openset.adapter.FeedEntryContext;
import com.kc.openset.adapter.FeedEntryLoader;
import com.kwad.sdk.api.KsEntryElement;

public class AdFragment extends Fragment {

    static AdFragment of(String text, String entryPosId) {
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putString("posId", entryPosId);
        AdFragment fragment = new AdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(getContext());
        label.setText(getArguments().getString("text"));
        root.addView(label);
        String posId = getArguments().getString("posId");
        if (posId != null) {
            new FeedEntryLoader(new FeedEntryContext(getActivity(), posId, root::addView), new KsEntryElement()).run();
        }
        return root;
    }
}

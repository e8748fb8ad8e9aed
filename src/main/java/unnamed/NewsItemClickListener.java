/*
 * Opens the tapped news item in WebActivity. The address is the server base plus the item's Url,
 * and the page title is the newsInfo string.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.fragment.NewsFragment;
import com.zalriro.skidding.ui.WebActivity;

public class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragment fragment;

    public NewsItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the fragment's news list directly. The adapter must therefore show that
        // same list in the same order, or the wrong item opens.
        WebActivity.launch(fragment.getActivity(),
                "http://appserv.example/"
                        + NewsFragment.getNewsList(fragment).get(position).Url,
                fragment.getString(R.string.newsInfo));
    }
}

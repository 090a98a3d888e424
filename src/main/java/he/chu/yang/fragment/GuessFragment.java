/*
 * Shows an image that opens GuessActivity with the value 1 when tapped, plus a feed ad. onLazyLoad
 * posts a task that sets imageUrl to null.
 */
package he.chu.yang.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import he.chu.yang.activity.GuessActivity;
import he.chu.yang.ad.AdFragment;

import mcvqsy.com.hzokjbifxt.R;

public class GuessFragment extends AdFragment {
    @BindView(R.id.Hb_1)
    ImageView Hb1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private String imageUrl= "https://gss0.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/zhidao/wh%3D450%2C600/sign=0522dd202e2eb938ec3872f6e052a903/21a4462309f79052c9e799ff0df3d7ca7acbd573.jpg";

    private void clearImageUrl() {
        imageUrl = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guess;
    }

    @Override
    protected void initView() {
        Hb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens directly on tap, without calling showAd first.
                GuessActivity.Companion.start(context, 1);

            }
        });
        loadFeedAd(flFeed);
    }

    @Override
    protected void onLazyLoad() {
        // Posting to flFeed runs the reset on the UI thread after pending view work.
        flFeed.post(() -> clearImageUrl());
    }
}

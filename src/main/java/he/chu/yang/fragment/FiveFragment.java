/*
 * Offers one start button above a feed ad; a click sets selectedAction to 0 and calls showAd, and
 * onLazyLoad opens GameTypeActivity whenever selectedAction is no longer -1.
 */
package he.chu.yang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import he.chu.yang.activity.GameTypeActivity;
import he.chu.yang.ad.AdFragment;

import mcvqsy.com.hzokjbifxt.R;

public class FiveFragment extends AdFragment {

    @BindView(R.id.qib_start)
    QMUIAlphaImageButton qibStart;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private int selectedAction = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_five;
    }

    @Override
    protected void initView() {
        qibStart.setOnClickListener((View view) -> onStartClicked(view));
        loadFeedAd(flFeed);
    }

    @Override
    protected void onLazyLoad() {
        // Only the starting -1 skips the launch; the 0 set by a click triggers it.
        if (selectedAction != -1) {
            startActivity(new Intent(getContext(), GameTypeActivity.class));
        }
    }

    private void onStartClicked(View view) {
        selectedAction = 0;
        showAd();
    }
}

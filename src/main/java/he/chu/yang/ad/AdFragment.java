/*
 * Fragment base with ad helpers: a full-width feed ad in a container, and a full-screen ad after
 * which onLazyLoad runs, at once if ads are off.
 */
package he.chu.yang.ad;

import android.widget.FrameLayout;

import he.chu.yang.base.BaseFragment;

/**
 * 带广告的页面碎片：信息流广告、全屏广告结束后调用 onLazyLoad
 */
public abstract class AdFragment extends BaseFragment {

    public void loadFeedAd(FrameLayout container) {
        AdManager.getInstance().loadExpress(activity, container, AdConfig.getFeedCodeId(), 0);
    }

    public void showAd() {
        AdManager.getInstance().showFullScreen(activity, this::onLazyLoad);
    }
}

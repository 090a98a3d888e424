/*
 * Settings screen with buttons that open other activities and one that toggles personalized ads,
 * plus a feed ad. initView sets the toggle icon from AdSdkHelper.isNoticeOpen, and viewClick,
 * wired to each button by SetFragment_ViewBinding, dispatches on the view id; the toggle flips the
 * setting, swaps the icon and shows a short toast.
 */
package he.chu.yang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.activity.AboutActivity;
import he.chu.yang.activity.FeedbackActivity;
import he.chu.yang.activity.PrivacyActivity;
import he.chu.yang.ad.AdFragment;
import he.chu.yang.ad.AdSdkHelper;

import mcvqsy.com.hzokjbifxt.R;

public class SetFragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initView() {
        //判断是否开启了个性化广告设置
        if (AdSdkHelper.isNoticeOpen()){
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
        }else {
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
        }
        loadFeedAd(flFeed);
    }

    @OnClick
    public void viewClick(View view) {
        // Only the five buttons given listeners in SetFragment_ViewBinding reach this method; the
        // top bar has none.
        switch (view.getId()) {
            case R.id.qib_about:
                startActivity(new Intent(getActivity() ,AboutActivity.class));
                break;
            case R.id.qib_user:
                // The user and private buttons open the same activity and differ only in the int
                // passed.
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.qib_private:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.qib_advice:
                startActivity(new Intent(getActivity() ,FeedbackActivity.class));
                break;
            case R.id.qib_personalized_ad:
                // The branch is chosen from AdSdkHelper's current value, so each click sets the
                // opposite: open becomes the closed icon and false, closed becomes the open icon
                // and true.
                if (AdSdkHelper.isNoticeOpen()) {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
                    AdSdkHelper.setPersonalAds(false);
                    Toast.makeText(getActivity(), "\u4e2a\u6027\u5316\u5e7f\u544a\u5df2\u5173\u95ed",  Toast.LENGTH_SHORT).show();
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
                    AdSdkHelper.setPersonalAds(true);
                    Toast.makeText(getActivity(), "\u4e2a\u6027\u5316\u5e7f\u544a\u5df2\u5f00\u542f",  Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

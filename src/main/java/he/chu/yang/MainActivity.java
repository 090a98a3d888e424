/*
 * Home screen: a bottom QMUITabSegment with four icon tabs drives a QMUIViewPager holding four
 * fragments, and a banner ad may be shown in bannerView. initViews builds the tabs first, then the
 * pager, which links the segment to itself, then the banner. Tab i selects fragment i, so the tab
 * order in initTabs and the fragment order in initViewPager must match.
 */
package he.chu.yang;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import he.chu.yang.ad.AdActivity;
import he.chu.yang.ad.AdConfig;
import he.chu.yang.ad.AdManager;
import he.chu.yang.base.BaseFragment;
import he.chu.yang.fragment.ArticleFragment;
import he.chu.yang.fragment.PtFragment;
import he.chu.yang.fragment.SetFragment;
import he.chu.yang.fragment.Tab2Fragment;

import java.util.ArrayList;
import java.util.List;

import mcvqsy.com.hzokjbifxt.R;

public class MainActivity extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    private ArrayList<BaseFragment> fragments;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        this.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);  //淡入淡出效果
        initTabs();
        initViewPager();
        initBanner();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new Tab2Fragment());
        fragments.add(new PtFragment());
        fragments.add(new ArticleFragment());
        fragments.add(new SetFragment());
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabPagerAdapter);
        // Swiping is off, so pages change only by tapping tabs. The segment is then linked to the
        // pager with the false flag, which keeps the tabs built in initTabs instead of taking
        // titles from the adapter.
        viewPager.setSwipeable(false);
        // setupWithViewPager
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * One builder makes all four tabs. Settings made before the first build (bold typeface, 13sp
     * in both states, icon scale 1) carry over to every tab, while each block swaps the drawables
     * and text before calling build. Equal normal and selected sizes, together with scale 1, keep
     * the selected tab from growing.
     */
    private void initTabs() {
        QMUITabBuilder tab = tabSegment.tabBuilder();
        int normalTextSize = QMUIDisplayHelper.sp2px(MainActivity.this, 13);
        int selectedTextSize = QMUIDisplayHelper.sp2px(MainActivity.this, 13);
        tab.setTypeface(null, Typeface.DEFAULT_BOLD);
        tab.setSelectedIconScale(1f);
        tab.setTextSize(normalTextSize, selectedTextSize);
        tab.setDynamicChangeIconColor(false);

        tab.setNormalDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab1_nor));
        tab.setSelectedDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab1_sel));
        tab.setText("首页");
        tab.setDynamicChangeIconColor(false);
        tab.skinChangeWithTintColor(false);
        QMUITab homeTab = tab.build(MainActivity.this);
        tab.setNormalDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab2_nor));
        tab.setSelectedDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab2_sel));
        tab.setText("壁纸");
        tab.setDynamicChangeIconColor(false);
        tab.skinChangeWithTintColor(false);
        QMUITab pictureTab = tab.build(MainActivity.this);
        tab.setNormalDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab3_nor));
        tab.setSelectedDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab3_sel));
        tab.setText("资讯");
        tab.setDynamicChangeIconColor(false);
        tab.skinChangeWithTintColor(false);
        QMUITab newsTab = tab.build(MainActivity.this);

        tab.setNormalDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab4_nor));
        tab.setSelectedDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab4_sel));
        tab.setText("我的");
        tab.setDynamicChangeIconColor(false);
        tab.skinChangeWithTintColor(false);
        QMUITab mineTab = tab.build(MainActivity.this);


        // Tabs are added in pager order, and notifyDataChanged afterwards makes the segment draw
        // them.
        tabSegment.addTab(homeTab);
        tabSegment.addTab(pictureTab);
        tabSegment.addTab(newsTab);
        tabSegment.addTab(mineTab);


        tabSegment.notifyDataChanged();

    }

    /**
     * No banner is shown when AdConfig.adDisable is set. For adType 2, the AdManager singleton is
     * bound to this activity and disabled before showBanner runs; other types go straight to
     * showBanner from AdActivity.
     */
    private void initBanner() {
        if (AdConfig.adDisable) {
            return;
        }
        if (AdConfig.adType == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.attachActivity(this);
            adManager.setEnabled(false);
        }

        showBanner(bannerView);
    }




    /**
     * Serves the pre-built fragments by position and shares the activity's list, so getCount is 4
     * and getItem(2) is the ArticleFragment.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TabPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        @NonNull
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}

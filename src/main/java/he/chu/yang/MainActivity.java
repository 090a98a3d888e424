package he.chu.yang;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.g.f_2;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.a;
import com.qmuiteam.qmui.widget.tab.c;

import he.chu.yang.ad.AdActivity;
import he.chu.yang.ad.AdConfig;
import he.chu.yang.ad.AdManager;
import he.chu.yang.base.BaseFragment;
import he.chu.yang.fragment.SetFragment;
import he.chu.yang.fragment.Tab2Fragment;
import he.chu.yang.fragment.Tab3Fragment;
import he.chu.yang.fragment.Tab4Fragment;

import java.util.ArrayList;
import java.util.HashMap;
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

    public MainActivity() {
        new HashMap<>();
    }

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
        fragments.add(new Tab3Fragment());
        fragments.add(new Tab4Fragment());
        fragments.add(new SetFragment());
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setSwipeable(false);
        // setupWithViewPager
        tabSegment.M(viewPager, false);
    }

    private void initTabs() {
        c tab = tabSegment.G();
        int space01 = f_2.k(MainActivity.this, 13);
        int space02 = f_2.k(MainActivity.this, 13);
        tab.j(null, Typeface.DEFAULT_BOLD);
        tab.g(1f);
        tab.i(space01, space02);
        tab.b(false);

        tab.e(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab1_nor));
        tab.f(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab1_sel));
        tab.h("首页");
        tab.b(false);
        tab.k(false);
        a tab3 = tab.a(MainActivity.this);
        tab.e(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab2_nor));
        tab.f(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab2_sel));
        tab.h("壁纸");
        tab.b(false);
        tab.k(false);
        a tab4 = tab.a(MainActivity.this);
        tab.e(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab3_nor));
        tab.f(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab3_sel));
        tab.h("资讯");
        tab.b(false);
        tab.k(false);
        a tab5 = tab.a(MainActivity.this);

        tab.e(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab4_nor));
        tab.f(ContextCompat.getDrawable(MainActivity.this, R.mipmap.tab4_sel));
        tab.h("我的");
        tab.b(false);
        tab.k(false);
        a tab6 = tab.a(MainActivity.this);


        tabSegment.p(tab3);
        tabSegment.p(tab4);
        tabSegment.p(tab5);
        tabSegment.p(tab6);


        tabSegment.A();

    }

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

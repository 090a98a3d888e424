/*
 * Only supplies its layout id; its view setup and lazy-load hooks do nothing.
 */
package he.chu.yang.fragment;

import he.chu.yang.ad.AdFragment;

import mcvqsy.com.hzokjbifxt.R;

public class HomeFrament extends AdFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onLazyLoad() {

    }
}

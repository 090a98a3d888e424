/*
 * Base class for fragments. It keeps the host context and activity from onAttach and inflates
 * getLayoutResId without attaching the view to the container. It then binds ButterKnife views and
 * calls initView and initKotlinView in that order. onLazyLoad is a hook that AdFragment runs after
 * a full-screen ad.
 */
package he.chu.yang.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * 所有页面碎片的基类：加载布局、绑定控件后调用 initView / initKotlinView
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity activity;
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // requireActivity throws when there is no host, but the host is already present by
        // onAttach.
        this.activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // false because the fragment manager adds the returned view to the container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        initKotlinView();
    }

    protected abstract int getLayoutResId();

    protected void initView() {
    }

    protected void initKotlinView() {
    }

    /** 广告结束后继续的操作 */
    protected void onLazyLoad() {
    }
}

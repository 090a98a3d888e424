/*
 * Base class for the app's activities. onCreate sets the layout from getLayoutId, binds
 * ButterKnife views, then calls init, initViews and initData in that order, so views are bound
 * before any hook runs. It also tracks at most one loading dialog and turns every tip method into
 * a short toast.
 */
package he.chu.yang.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 所有页面的基类：设置布局、绑定控件，依次调用 init / initViews / initData
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected Activity mActivity;
    protected Context context;
    protected Context mContext;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both names of each pair refer to this activity; subclasses may use either.
        activity = mActivity = this;
        context = mContext = this;
        // getLayoutId falls back to getContentViewId, which returns 0 unless overridden, so a
        // subclass must override one of them.
        setContentView(getLayoutId());
        // Must follow setContentView so that the views to bind exist.
        ButterKnife.bind(this);
        init();
        initViews();
        initData();
    }

    protected int getLayoutId() {
        return getContentViewId();
    }

    protected int getContentViewId() {
        return 0;
    }

    protected void init() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // Subclasses override doOnBackPressed to intercept back; the base version runs the default
        // behaviour.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    public void showLoading(String message) {
        // Dismisses any dialog still open, so only one is tracked and none is left showing.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showMessage(View view, String message) {
        // The view argument is ignored; every tip becomes a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showViewTip(View view, String message) {
        showMessage(view, message);
    }

    public void showErrorTip(String message) {
        showMessage(null, message);
    }

    public void showSuccessTip(String message) {
        showMessage(null, message);
    }
}

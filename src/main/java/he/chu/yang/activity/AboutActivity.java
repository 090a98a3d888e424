/*
 * Shows an about screen with a titled top bar, a right-hand text button that closes the screen, a
 * fixed version label, and a tappable text view that opens IcpActivity.
 */
package he.chu.yang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.base.BaseActivity;

import mcvqsy.com.hzokjbifxt.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.id)
    TextView id;

    /**
     * Bound in initViews to the top bar's right text button; finishing returns to the activity
     * that launched this one.
     */
    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        // The title size is converted from 20 dp to pixels for the current screen density.
        topBar.setTitle("关于我们").setTextSize(QMUIDisplayHelper.dp2px(activity, 20));
        topBar.addRightTextButton("返回", R.id.top_bar_right_image).setOnClickListener(v -> onBackClick(v));
        version.setText("V1.0.9");
        id.setOnClickListener(v -> onIcpClick(v));
    }


    private void onIcpClick(View v) {
        startActivity(new Intent(context, IcpActivity.class));
    }

}

/*
 * Feedback screen with a description field and a contact field; submitting reads both only to
 * check that they aren't blank, shows a thank-you toast and closes the screen.
 */
package he.chu.yang.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.ad.AdActivity;

import mcvqsy.com.hzokjbifxt.R;

public class FeedbackActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        QMUIQQFaceView titleV = topBar.setTitle("");
        titleV.setTextColor(Color.BLACK);
        // The right text button "返回" closes the screen, the same as a back button.
        Button button = topBar.addRightTextButton("返回", R.id.top_bar_right_image);
        button.setOnClickListener(view -> onBackClick(view));
    }

    /**
     * No ids are given here; the generated binding attaches this method to btnSubmit.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String des = editDes.getText().toString();
                String phone = editPhone.getText().toString();

                // Rejected only when both trimmed fields are blank; for example description "   "
                // and phone "123" passes and closes the screen.
                if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(context, "未输入您的意见及联系方式", Toast.LENGTH_SHORT).show();
                } else{
                    Toast.makeText(context, "感谢您的宝贵意见", Toast.LENGTH_SHORT).show();

                    finish();
                }
                break;
        }
    }
}

/*
 * Presents a consent dialog whose agreement text has two tappable ranges that open
 * PrivacyActivity, and records consent in shared preferences. showIfFirstLaunch reads the "first"
 * flag and shows the dialog only while it is true; onCreate inflates the layout, looks up the
 * views, builds the text and wires the buttons. Agreeing writes false to the flag and calls
 * onAgree; disagreeing only calls onDisagree, so the dialog appears again on the next
 * showIfFirstLaunch call. Both buttons dismiss the dialog.
 */
package he.chu.yang.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import he.chu.yang.App;
import he.chu.yang.activity.PrivacyActivity;

import app.com.game.R;

public class PrivacyDialog extends Dialog {

    private TextView messageView;
    // 提交按钮
    private QMUIAlphaImageButton yesButton;

    private QMUIAlphaImageButton noButton;

    /**
     * Both button handlers call this without a null check.
     */
    public PrivacyCallback listener;
    public PrivacyDialog(Context context, PrivacyCallback listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
    }

    /**
     * Must run after initViews, because the button fields stay null until it looks them up.
     */
    private void bindClicks() {
        // 同意
        yesButton.setOnClickListener(v -> {
            this.onAgreeClick(v);
        });

        noButton.setOnClickListener(v -> {
            this.onDisagreeClick(v);
        });
    }

    private void initViews() {
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        messageView = findViewById(R.id.message);


        {
            // The message length depends on the app name string, while the spans below use the
            // fixed offsets 48–52 and 55–59. setupAgreementText runs next in onCreate and sets new
            // text on the same view.
            SpannableStringBuilder  ss = new SpannableStringBuilder();
            ss.append("欢迎使用" + App.getInstance().getString(R.string.app_name) + "！" );
            ss.append(App.getInstance().getString(R.string.app_name) + "非常重视您的隐私和个人信息保护。在您使用" + App.getInstance().getString(R.string.app_name) + "前，请认真阅读《隐私政策》及《用户协议》，您同意并接受全部条款后方可开始使用" + App.getInstance().getString(R.string.app_name) + "。");
            // 获取 ClickableSpan


            ClickableSpan privacyLink = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    PrivacyActivity.start(getContext(), 0);
                }
            };

            ClickableSpan termsLink = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    PrivacyActivity.start(getContext(), 1);
                }
            };

            ss.setSpan(privacyLink,  48,52,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(termsLink,  55,59,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageView.setText(ss);

            // 设置文本颜色
            ForegroundColorSpan  span = new ForegroundColorSpan(Color.parseColor("#FF879D"));
            ForegroundColorSpan  span1 = new ForegroundColorSpan(Color.parseColor("#FF879D"));
            ss.setSpan(span,  48,52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(span1,  55,59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 为TextView设置movementMethod
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(ss);

        }
    }

    private void onAgreeClick(View v) {
        // Writing false makes later showIfFirstLaunch calls return false without showing anything;
        // apply saves asynchronously.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first",  false).apply();
        listener.onAgree();
        this.dismiss();
    }

    private void onDisagreeClick(View v) {
        // Nothing is written, so the flag stays true.
        listener.onDisagree();
        this.dismiss();
    }

    /**
     * Builds the text that ends up on screen and needs messageView to be set, so it must run after
     * initViews. Its span offsets are fixed character positions in the appended strings, so
     * changing any appended text shifts what they cover.
     */
    private void setupAgreementText() {
        SpannableStringBuilder  ss = new SpannableStringBuilder();
        ss.append("感谢使用本产品！");
        ss.append("\n");
        ss.append("我们非常重视您的隐私和个人信息保护。在您使用前，请务必阅读、充分理解：《隐私政策》以及《用户协议》。我们将严格按照以上政策为您提供更好的服务。如您同意以上政策，请点击【阅读并同意】按钮开始使用我们的产品及服务。");


        // 获取 ClickableSpan


        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FF879D")); // 设置文本颜色
                ds.setUnderlineText(true); // 添加下划线
                ds.clearShadowLayer(); // 清除阴影
                ds.setTypeface(Typeface.DEFAULT_BOLD); // 设置加粗
            }
        };

        ClickableSpan termsLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FF879D")); // 设置文本颜色
                ds.setUnderlineText(true); // 添加下划线
                ds.clearShadowLayer(); // 清除阴影
                ds.setTypeface(Typeface.DEFAULT_BOLD); // 设置加粗
            }
        };


        // End offsets are exclusive, so privacyLink covers characters 45 to 48 and termsLink
        // covers 53 to 56.
        ss.setSpan(privacyLink,  45,49,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(termsLink,  53,57,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 为TextView设置movementMethod
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        messageView.setText(ss);

    }



    public static boolean showIfFirstLaunch(Context ctx, PrivacyCallback callback) {
        // A missing key defaults to true, so a fresh install shows the dialog.
        boolean first =  ctx.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true);
        if (first) {
            PrivacyDialog dialog = new PrivacyDialog(ctx, callback);
            dialog.show();
        }
        // True means the dialog was just shown; false means consent was already stored.
        return first;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_privacy);
        // With both turned off, back presses and outside taps do nothing, so only the two buttons
        // close the dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        initViews();
        setupAgreementText();
        bindClicks();
    }

    @Override
    public void show() {
        super.show();
        // On the first show, super.show triggers onCreate, which has already built the text; this
        // call rebuilds it again on every show.
        setupAgreementText();
    }


    /**
     * onAgree runs after the flag is saved and before the dismiss; onDisagree runs before the
     * dismiss, with nothing saved.
     */
    public interface PrivacyCallback {
        void onAgree();
        void onDisagree();
    }
}

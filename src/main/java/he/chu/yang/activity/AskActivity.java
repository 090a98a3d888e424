/*
 * Runs a multiple-choice quiz: questions are loaded and shuffled once, then shown one at a time
 * with up to four options, an optional image, and question HTML that may embed images. Tapping an
 * option records the letter against the question ID, updates the right or wrong counter, reveals
 * the correct option and locks all four. Moving with the previous and next buttons, or after an ad
 * is closed, redraws the current question and replays any stored answer without counting it again.
 * Banner ads are placed in two containers from initViews.
 */
package he.chu.yang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.ad.AdActivity;
import he.chu.yang.entity.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mcvqsy.com.hzokjbifxt.R;

@SuppressLint("NonConstantResourceId")
public class AskActivity extends AdActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.optionA)
    QMUIAlphaTextView optionA;
    @BindView(R.id.optionB)
    QMUIAlphaTextView optionB;
    @BindView(R.id.optionC)
    QMUIAlphaTextView optionC;
    @BindView(R.id.optionD)
    QMUIAlphaTextView optionD;
    @BindView(R.id.update_right)
    TextView update_right;
    @BindView(R.id.update_rong)
    TextView update_wrong;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @BindView(R.id.cl)
    ConstraintLayout cl;

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * The question on screen; set only by showCurrentQuestion from questionList at currentIndex.
     */
    private Question currentQuestion;
    private List<Question> questionList = new ArrayList<>();
    private int currentIndex = 0;
    private int questionType = -1;
    /**
     * Maps question ID to the chosen letter, so a question answered once stays answered and locked
     * when revisited.
     */
    private final Map<Integer, String> userAnswers = new HashMap<>();
    /**
     * Only answers made by tapping an option change these totals; replayed answers pass
     * persistResult false.
     */
    private int wrongCount = 0;
    private int rightCount = 0;

    private void bindOptionClicks() {
        optionA.setOnClickListener(v -> onOptionAClick(v));
        optionB.setOnClickListener(v -> onOptionBClick(v));
        optionC.setOnClickListener(v -> onOptionCClick(v));
        optionD.setOnClickListener(v -> onOptionDClick(v));
    }

    /**
     * Stores the answer, optionally counts it, disables the options and colours them. The correct
     * option always gets the selected background, and when the choice differs (compared ignoring
     * case) the chosen option gets the other background. Example: choosing B when AnswerTrue is D
     * marks D with ask_item_double_sel and B with ask_item_double_nor. persistResult is false when
     * a stored answer is replayed, so the score is not bumped twice.
     */
    private void showAnswer(String selectedAnswer, boolean persistResult) {
        userAnswers.put(currentQuestion.ID, selectedAnswer);
        boolean isCorrect = currentQuestion.AnswerTrue.equalsIgnoreCase(selectedAnswer);
        if (persistResult) {
            updateScore(isCorrect);
        }
        setOptionsEnabled(false);

        switch (currentQuestion.AnswerTrue) {
            case "A":
                optionA.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "B":
                optionB.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "C":
                optionC.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "D":
                optionD.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
        }
        if (!isCorrect) {
            switch (selectedAnswer) {
                case "A":
                    optionA.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
                case "B":
                    optionB.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
                case "C":
                    optionC.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
                case "D":
                    optionD.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
            }
        }
    }

    private void onOptionAClick(View v) {
        showAnswer("A", true);
        setOptionsEnabled(false);
    }

    private void onOptionBClick(View v) {
        showAnswer("B", true);
        setOptionsEnabled(false);
    }

    private void onOptionCClick(View v) {
        showAnswer("C", true);
        setOptionsEnabled(false);
    }

    private void onOptionDClick(View v) {
        showAnswer("D", true);
        setOptionsEnabled(false);
    }


    private void onTopBarBack(View v) {
        finish();
    }

    /**
     * Only type 1 fills the list from Question.getData(); showCurrentQuestion then reads index 0,
     * so the list must hold at least one question. Shuffling here fixes the order for the whole
     * visit, so currentIndex keeps pointing at the same question.
     */
    private void loadQuestions(int type) {
        if (type == 1) {
            questionList = Question.getData();
        }
        Collections.shuffle(questionList);
        showCurrentQuestion();
    }

    private void setOptionsEnabled(boolean enabled) {
        optionA.setEnabled(enabled);
        optionB.setEnabled(enabled);
        optionC.setEnabled(enabled);
        optionD.setEnabled(enabled);
    }

    /**
     * Launch helper; the type extra is read back in initViews, which defaults to 1 when it is
     * absent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AskActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Only the counter for the given outcome changes and is redrawn; for example, a third correct
     * answer sets update_right to 3.
     */
    @SuppressLint("SetTextI18n")
    private void updateScore(boolean isCorrect) {
        if (isCorrect) {
            rightCount++;
            update_right.setText(rightCount + "");
        } else {
            wrongCount++;
            update_wrong.setText(wrongCount + "");
        }
    }


    // 显示题目文本（处理 <img> 标签）
    private void showQuestionText() {
        // The plain text is replaced at once by the Spanned built from the same HTML; each img tag
        // gets a drawable from GlideImageGetter that fills in once its bitmap loads.
        tvQuestion.setText(currentQuestion.Question);
        // 使用自定义 ImageGetter
        Spanned spanned = Html.fromHtml(currentQuestion.Question, new GlideImageGetter(), null);
        tvQuestion.setText(spanned);
    }

    @SuppressLint("SetTextI18n")
    private void showCurrentQuestion() {
        // Throws IndexOutOfBoundsException if currentIndex is outside the list; the navigation
        // callers keep it within bounds.
        currentQuestion = questionList.get(currentIndex);

        if (TextUtils.isEmpty(currentQuestion.img)) {
            img.setVisibility(View.GONE);
        } else {

            img.setVisibility(View.VISIBLE);
            Glide.with(context).load(currentQuestion.img).placeholder(R.mipmap.ic_launcher).into(img);
        }

        // Every option is reset to the plain background before a stored answer is replayed;
        // without this, the previous question's highlights would stay on screen.
        optionA.setBackgroundResource(R.mipmap.ask_option);
        optionB.setBackgroundResource(R.mipmap.ask_option);
        optionC.setBackgroundResource(R.mipmap.ask_option);
        optionD.setBackgroundResource(R.mipmap.ask_option);
        optionA.setSelected(false);
        optionB.setSelected(false);
        optionC.setSelected(false);
        optionD.setSelected(false);

        // A revisited question shows its recorded choice and stays locked; a new one has its
        // options enabled.
        if (userAnswers.containsKey(currentQuestion.ID)) {
            showAnswer(userAnswers.get(currentQuestion.ID), false);
            setOptionsEnabled(false);
        } else {
            setOptionsEnabled(true);
        }

        showQuestionText();
        optionA.setText("A : " + currentQuestion.An1);
        optionB.setText("B : " + currentQuestion.An2);
        optionC.setText("C : " + currentQuestion.An3);
        // Option C is always shown, while D is hidden when An4 is empty, giving a three-option
        // question.
        optionC.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(currentQuestion.An4)) {
            optionD.setText("D : " + currentQuestion.An4);
            optionD.setVisibility(View.VISIBLE);
        } else {
            optionD.setVisibility(View.GONE);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask;
    }

    @Override
    protected void initViews() {

        // Defaults to 1, the only type that loadQuestions fills.
        questionType = getIntent().getIntExtra("type", 1);
        topBar.setTitle("答题乐园");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onTopBarBack(v));
        bindOptionClicks();
        loadQuestions(questionType);
        showBanners(bannerView, bannerView2);

    }

    // After the ad, move on to the next question
    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // At the last question the index stays put and the same question is redrawn.
        if (currentIndex < questionList.size() - 1) currentIndex++;
        showCurrentQuestion();
    }

    @OnClick
    public void onViewClick(View view) {
        // tvNext and tvPre stop at the ends of the list with a message instead of moving.
        switch (view.getId()) {
            case R.id.tvNext:
                if (currentIndex == questionList.size() - 1) {
                    showMessage(img, "已经是最后一题了");
                } else {
                    currentIndex++;
                    showCurrentQuestion();
                }
                break;
            case R.id.tvPre:
                if (currentIndex == 0) {
                    showMessage(img, "已经是第一题了");
                } else {
                    currentIndex--;
                    showCurrentQuestion();
                }
                break;
        }
    }

    // 自定义 ImageGetter 缩放图片
    private class GlideImageGetter implements Html.ImageGetter {
        /**
         * Returns an empty LevelListDrawable at once, because Html.fromHtml needs a drawable
         * synchronously. When Glide delivers the bitmap, it is added as level 1 and given 100x100
         * dp bounds whatever its own size. The text is then set again so the TextView lays out the
         * now non-empty span.
         */
        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable levelDrawable = new LevelListDrawable();
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(source);

            requestBuilder.into(
                    new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (bitmap != null) {
                                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                                levelDrawable.addLevel(1, 1, drawable);
                                levelDrawable.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 100), QMUIDisplayHelper.dp2px(context, 100));
                                levelDrawable.setLevel(1);
                                tvQuestion.invalidate();
                                tvQuestion.setText(tvQuestion.getText());
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

            return levelDrawable;
        }
    }

}

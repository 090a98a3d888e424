package he.chu.yang.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.util.DatabaseRepository;
import he.chu.yang.util.QuizUtils;
import he.chu.yang.ad.AdActivity;
import he.chu.yang.adapter.GuessAdapter;
import he.chu.yang.entity.DataModel;
import he.chu.yang.entity.GuessAddModel;
import he.chu.yang.entity.GuessModel;
import he.chu.yang.view.DialogAdd1;
import he.chu.yang.view.game.DialogTip;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import mcvqsy.com.hzokjbifxt.R;

public final class GuessActivity extends AdActivity {
    public static final GuessLauncher Companion =
            new GuessLauncher();

    public Map<Integer, View> viewCache =
            new LinkedHashMap<>();

    private int guessType = 1;
    private int typeArg;

    private GuessModel currentGuess;
    private int currentIndex;
    private int lastIndex;

    private List<GuessModel> guessModels =
            new ArrayList<>();

    private List<DataModel> dataModels =
            new ArrayList<>();

    private GuessAdapter guessAdapter = new GuessAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess;
    }

    private final void loadData() {

        this.dataModels.clear();

        Log.d("89757", "initData: " + this.typeArg);

        showLoading("加载中...");

        GuessActivity self = this;

        ((RecyclerView) this.findViewCached(he.chu.yang.R.id.recyclerView)).post(
                () -> prepareGuessList(self));
    }

    private static final void onBackClick(GuessActivity this$0, View it) {
        this$0.finish();
    }

    private static final void onPrevClick(GuessActivity this$0, View it) {
        int currentIndex = this$0.currentIndex;
        if (currentIndex == 0) {
            Toast toast = Toast.makeText(this$0, "已经是第一个了", 0);
            toast.show();
        } else {
            int currentIndex2 = currentIndex - 1;
            this$0.currentIndex = currentIndex2;
            this$0.showCurrentGuess();
        }
    }

    private static final void onNextClick(GuessActivity this$0, View it) {
        int currentIndex = this$0.currentIndex;
        if (currentIndex == this$0.lastIndex) {
            Toast toast = Toast.makeText(this$0, "已经是最后一个了", 0);
            toast.show();
        } else {
            int currentIndex2 = currentIndex + 1;
            this$0.currentIndex = currentIndex2;
            this$0.showCurrentGuess();
        }
    }

    private static final void onTipClick(GuessActivity this$0, View it) {
        DialogTip dt = new DialogTip(this$0.activity, ((GuessModel)this$0.guessModels.get(this$0.currentIndex)).img);
        dt.setConfirmListener(() -> advanceAfterTip(this$0));
        dt.show();
    }

    private static final void advanceAfterTip(GuessActivity this$0) {
        int currentIndex = this$0.currentIndex;
        if (currentIndex == this$0.lastIndex) {
            Toast toast = Toast.makeText(this$0, "已经是最后一个了", 0);
            toast.show();
        } else {
            int currentIndex2 = currentIndex + 1;
            this$0.currentIndex = currentIndex2;
            this$0.showCurrentGuess();
        }
    }

    private static final void prepareGuessList(GuessActivity this$0) {
        if (this$0.guessType == 1) {
            this$0.dataModels = DatabaseRepository.getChinaMovies().subList(70, 170);
        }

        List<GuessModel> guessModels = QuizUtils.buildGuessList(this$0.dataModels, this$0.guessType);

        this$0.guessModels = guessModels;
        this$0.lastIndex = guessModels.size() - 1;
        this$0.activity.runOnUiThread(() -> onGuessListReady(this$0));
    }

    private static final void onGuessListReady(GuessActivity this$0) {
        this$0.hideLoading();
        this$0.showCurrentGuess();
    }

    private final void setupRecycler() {
        ((RecyclerView) this.findViewCached(he.chu.yang.R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this.activity));
        ((RecyclerView) this.findViewCached(he.chu.yang.R.id.recyclerView)).setAdapter(this.guessAdapter);

        GuessActivity self = this;

        this.guessAdapter.setOnItemClickListener(
                (adapter, view, position) -> onAnswerItemClick(self, adapter, view, position));

        this.loadData();
    }

    private static final void onAnswerItemClick(GuessActivity this$0, BaseQuickAdapter adapter, View view, int position) {
        GuessModel guess = this$0.currentGuess;
        GuessAddModel addModel;
        boolean useAddDialog = guess != null && (addModel = guess.mAddGuessModel) != null && addModel.pos == position;
        if (useAddDialog) {
            DialogAdd1 dialog = new DialogAdd1(this$0.activity);
            dialog.setListener(result -> onAddDialogResult(this$0, result));
            dialog.show();
        } else {
            Toast toast = Toast.makeText(this$0, "您猜错了", 0);
            toast.show();
        }
    }

    private static final void onAddDialogResult(GuessActivity this$0, int result) {
        if (result == 1) {
            int currentIndex = this$0.currentIndex;
            if (currentIndex == this$0.lastIndex) {
                Toast toast = Toast.makeText(this$0, "已经是最后一个了", 0);
                toast.show();
            } else {
                this$0.currentIndex = currentIndex + 1;
                this$0.showCurrentGuess();
            }
        }
    }

    private final void showCurrentGuess() {
        this.currentGuess = this.guessModels.get(this.currentIndex);

        TextView tv_name = (TextView)this.findViewCached(he.chu.yang.R.id.tv_title);

        TextView textView = tv_name;
        GuessModel which = this.currentGuess;
        String movieTitle = "《" + which.title;
        textView.setText(movieTitle + "》电影导演是谁？");

        Glide.with(this.activity)
                .load(this.currentGuess == null ? null : this.currentGuess.img)
                .into((QMUIRadiusImageView2)this.findViewCached(he.chu.yang.R.id.iv_img));

        this.guessAdapter.setList(this.guessModels.get(this.currentIndex).mAddGuessModel.options);
    }

    @Override
    protected void initViews() {
        GuessActivity self = this;

        ((QMUITopBarLayout)this.findViewCached(he.chu.yang.R.id.topBar)).addLeftBackImageButton()
                .setOnClickListener(
                        view -> onBackClick(self, view));

        ((QMUIAlphaImageButton)this.findViewCached(he.chu.yang.R.id.qib_pre)).setOnClickListener(
                view -> onPrevClick(self, view));
        ((QMUIAlphaImageButton)this.findViewCached(he.chu.yang.R.id.qib_next))
                .setOnClickListener(
                        view -> onNextClick(self, view));
        ((QMUIAlphaImageButton)this.findViewCached(he.chu.yang.R.id.qib_tip))
                .setOnClickListener(
                        view -> onTipClick(self, view));

        this.setupRecycler();
    }

    public View findViewCached(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    public static final class GuessLauncher {
        private GuessLauncher() {
        }

        public final void start(Context context, int type) {
            if (context != null) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, GuessActivity.class, new Pair[]{
                        TuplesKt.to("type", type)
                });
            }
        }
    }
}

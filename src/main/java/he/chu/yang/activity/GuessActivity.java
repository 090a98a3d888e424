/*
 * Runs a quiz that shows a movie's title and image and asks the user to pick its director from a
 * list of options. initViews wires the navigation buttons and ends in setupRecycler, which
 * attaches the adapter and item listener and then calls loadData. loadData defers prepareGuessList
 * to a later main-thread message; that method builds the question list and hands control to
 * onGuessListReady. currentIndex, bounded by 0 and lastIndex, selects the question that
 * showCurrentGuess renders. Previous, next, tip confirmation and a confirmed right answer all move
 * it and re-render.
 */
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
    /**
     * Starts this screen from elsewhere; start passes the type number as the "type" extra and does
     * nothing when context is null.
     */
    public static final GuessLauncher Companion =
            new GuessLauncher();

    /**
     * Memo of views by resource id used by findViewCached; an entry is added on the first
     * successful lookup.
     */
    public Map<Integer, View> viewCache =
            new LinkedHashMap<>();

    /**
     * Only the value 1 makes prepareGuessList replace dataModels with the movie subset.
     */
    private int guessType = 1;
    private int typeArg;

    private GuessModel currentGuess;
    private int currentIndex;
    /**
     * Index of the final question, set to the list size minus one once the list is built; the
     * next, tip and answer paths stop here.
     */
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

        // Posting to the list view queues prepareGuessList as a later main-thread message, so it
        // runs after initViews has returned.
        this.findViewCached(he.chu.yang.R.id.recyclerView).post(
                () -> prepareGuessList(this));
    }

    private static final void onBackClick(GuessActivity guessActivity, View it) {
        guessActivity.finish();
    }

    private static final void onPrevClick(GuessActivity guessActivity, View it) {
        int currentIndex = guessActivity.currentIndex;
        if (currentIndex == 0) {
            Toast.makeText(guessActivity, "已经是第一个了", Toast.LENGTH_SHORT).show();
        } else {
            guessActivity.currentIndex = currentIndex - 1;
            guessActivity.showCurrentGuess();
        }
    }

    private static final void onNextClick(GuessActivity guessActivity, View it) {
        int currentIndex = guessActivity.currentIndex;
        if (currentIndex == guessActivity.lastIndex) {
            Toast.makeText(guessActivity, "已经是最后一个了", Toast.LENGTH_SHORT).show();
        } else {
            guessActivity.currentIndex = currentIndex + 1;
            guessActivity.showCurrentGuess();
        }
    }

    private static final void onTipClick(GuessActivity guessActivity, View it) {
        // The tip dialog receives the current question's image; confirming it advances exactly as
        // the next button does.
        DialogTip dt = new DialogTip(guessActivity.activity, guessActivity.guessModels.get(guessActivity.currentIndex).img);
        dt.setConfirmListener(() -> advanceAfterTip(guessActivity));
        dt.show();
    }

    private static final void advanceAfterTip(GuessActivity guessActivity) {
        int currentIndex = guessActivity.currentIndex;
        if (currentIndex == guessActivity.lastIndex) {
            Toast.makeText(guessActivity, "已经是最后一个了", Toast.LENGTH_SHORT).show();
        } else {
            guessActivity.currentIndex = currentIndex + 1;
            guessActivity.showCurrentGuess();
        }
    }

    private static final void prepareGuessList(GuessActivity guessActivity) {
        if (guessActivity.guessType == 1) {
            // subList(70, 170) takes the 100 entries at positions 70 to 169 as a view of the
            // repository list; the source list must hold at least 170 entries or subList throws
            // IndexOutOfBoundsException.
            guessActivity.dataModels = DatabaseRepository.getChinaMovies().subList(70, 170);
        }

        List<GuessModel> guessModels = QuizUtils.buildGuessList(guessActivity.dataModels, guessActivity.guessType);

        guessActivity.guessModels = guessModels;
        // For example, 100 questions give lastIndex 99, the highest index the navigation handlers
        // will reach.
        guessActivity.lastIndex = guessModels.size() - 1;
        guessActivity.activity.runOnUiThread(() -> onGuessListReady(guessActivity));
    }

    private static final void onGuessListReady(GuessActivity guessActivity) {
        guessActivity.hideLoading();
        guessActivity.showCurrentGuess();
    }

    private final void setupRecycler() {
        ((RecyclerView) this.findViewCached(he.chu.yang.R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this.activity));
        ((RecyclerView) this.findViewCached(he.chu.yang.R.id.recyclerView)).setAdapter(this.guessAdapter);

        this.guessAdapter.setOnItemClickListener(
                (adapter, view, position) -> onAnswerItemClick(this, adapter, view, position));

        this.loadData();
    }

    private static final void onAnswerItemClick(GuessActivity guessActivity, BaseQuickAdapter adapter, View view, int position) {
        GuessModel guess = guessActivity.currentGuess;
        GuessAddModel addModel;
        // A tap counts as correct only when the current question has an answer model and the
        // tapped position equals its pos; for pos 2, only a tap reported at position 2 opens the
        // dialog.
        boolean guessedRight = guess != null && (addModel = guess.mAddGuessModel) != null && addModel.pos == position;
        if (guessedRight) {
            DialogAdd1 dialog = new DialogAdd1(guessActivity.activity);
            dialog.setListener(result -> onAddDialogResult(guessActivity, result));
            dialog.show();
        } else {
            Toast.makeText(guessActivity, "您猜错了", Toast.LENGTH_SHORT).show();
        }
    }

    private static final void onAddDialogResult(GuessActivity guessActivity, int result) {
        // Only result 1 moves to the next question; any other value leaves the current one shown.
        if (result == 1) {
            int currentIndex = guessActivity.currentIndex;
            if (currentIndex == guessActivity.lastIndex) {
                Toast.makeText(guessActivity, "已经是最后一个了", Toast.LENGTH_SHORT).show();
            } else {
                guessActivity.currentIndex = currentIndex + 1;
                guessActivity.showCurrentGuess();
            }
        }
    }

    private final void showCurrentGuess() {
        this.currentGuess = this.guessModels.get(this.currentIndex);

        TextView titleView = (TextView)this.findViewCached(he.chu.yang.R.id.tv_title);

        // For a title X this produces 《X》 followed by the question asking who directed the movie.
        String movieTitle = "《" + this.currentGuess.title;
        titleView.setText(movieTitle + "》电影导演是谁？");

        Glide.with(this.activity)
                .load(this.currentGuess == null ? null : this.currentGuess.img)
                .into((QMUIRadiusImageView2)this.findViewCached(he.chu.yang.R.id.iv_img));

        // Replaces the adapter's rows with the current question's options, so row positions match
        // the pos compared in onAnswerItemClick.
        this.guessAdapter.setList(this.guessModels.get(this.currentIndex).mAddGuessModel.options);
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout)this.findViewCached(he.chu.yang.R.id.topBar)).addLeftBackImageButton()
                .setOnClickListener(
                        view -> onBackClick(this, view));

        this.findViewCached(he.chu.yang.R.id.qib_pre).setOnClickListener(
                view -> onPrevClick(this, view));
        this.findViewCached(he.chu.yang.R.id.qib_next)
                .setOnClickListener(
                        view -> onNextClick(this, view));
        this.findViewCached(he.chu.yang.R.id.qib_tip)
                .setOnClickListener(
                        view -> onTipClick(this, view));

        this.setupRecycler();
    }

    /**
     * Returns the view for an id, looking it up in the activity only on the first request; a
     * failed lookup returns null and is not cached, so the next call searches again.
     */
    public View findViewCached(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            }
            this.viewCache.put(id, view);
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

/*
 * A cover-flow picker of two cards with a start button and a feed ad. Selecting position 0 or 1
 * swaps the images and sets selectedCardIndex to 1 or 2; the start button copies that into
 * selectedActionIndex and calls showAd. onLazyLoad opens ChessGameActivity for 1 or AskActivity
 * with 1 for 2, then resets to -1.
 */
package he.chu.yang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import he.chu.yang.activity.AskActivity;
import he.chu.yang.activity.ChessGameActivity;
import he.chu.yang.ad.AdFragment;
import he.chu.yang.adapter.CFAdapter2;
import he.chu.yang.view.CoverFlowLayoutManger;
import he.chu.yang.view.RecyclerCoverFlow;

import java.util.Arrays;

import mcvqsy.com.hzokjbifxt.R;

public class Tab2Fragment extends AdFragment {

    @BindView(R.id.rcf)
    RecyclerCoverFlow rcf;
    @BindView(R.id.qib_start)
    QMUIAlphaImageButton qibStart;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib1)
    ImageView qib1;


    private int selectedActionIndex = -1;
    /**
     * Starts at 1, matching position 0, so a start press before any selection picks the first
     * card.
     */
    private int selectedCardIndex = 1;
    private CFAdapter2 adapter;
    private Integer[] imageResIds = new Integer[]{R.mipmap.zd1_2, R.mipmap.zd1_5};

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        loadFeedAd(flFeed);
        adapter = new CFAdapter2(Arrays.asList(imageResIds));
        rcf.setAdapter(adapter);
        rcf.setAlphaItem(true);
        rcf.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                // Positions other than 0 and 1 leave the images and the index unchanged.
                switch (position) {
                    case 0:
                        qib1.setImageResource(R.mipmap.zd1_3);
                        qibStart.setImageResource(R.mipmap.zd1_4);
                        selectedCardIndex = 1;
                        break;
                    case 1:
                        qib1.setImageResource(R.mipmap.zd1_6);
                        qibStart.setImageResource(R.mipmap.zd1_4);
                        selectedCardIndex = 2;
                        break;
                }
            }
        });
        qibStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedActionIndex = selectedCardIndex;
                showAd();
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        switch (selectedActionIndex) {
            case -1:
                break;
            case 1:
                startActivity(new Intent(context, ChessGameActivity.class));
                break;
            case 2:
                AskActivity.start(context, 1);
                break;
        }
        // After this reset, a later lazy load without a new press starts nothing.
        selectedActionIndex = -1;
    }
}

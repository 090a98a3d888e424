/*
 * Horizontal card list built on CoverFlowLayoutManger, with a LinearSnapHelper that settles the
 * card nearest the center into the center. An item decoration pads only the first and last cards
 * so they can reach the middle too. The two public setters pass straight to the layout manager.
 */
package he.chu.yang.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向卡片流，卡片停在中间；首尾两张也能居中
 */
public class RecyclerCoverFlow extends RecyclerView {
    private final CoverFlowLayoutManger layoutManger;

    public RecyclerCoverFlow(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManger = new CoverFlowLayoutManger(context);
        setLayoutManager(layoutManger);
        new LinearSnapHelper().attachToRecyclerView(this);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                // This is half the space left beside one card: a parent of 1080px and a card of
                // 600px give 240px. It is clamped at 0 when the card is wider than the parent. The
                // width comes from the layout params, so it is the declared width, not the
                // measured one.
                int side = Math.max(0, (parent.getWidth() - view.getLayoutParams().width) / 2);
                int position = parent.getChildAdapterPosition(view);
                outRect.left = position == 0 ? side : 0;
                // The last card gets the same padding on its right; a lone card gets both.
                outRect.right = position == state.getItemCount() - 1 ? side : 0;
            }
        });
    }

    public void setAlphaItem(boolean alphaItem) {
        layoutManger.setAlphaItem(alphaItem);
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected onSelected) {
        layoutManger.setOnSelectedListener(onSelected);
    }
}

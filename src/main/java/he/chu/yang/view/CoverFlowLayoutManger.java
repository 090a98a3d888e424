/*
 * Horizontal linear layout manager that rescales children by their distance from the middle after
 * every layout pass and scroll step. It reports the child nearest the middle once layout completes
 * or scrolling stops. The selected position is remembered, so the listener fires only when it
 * changes.
 */
package he.chu.yang.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向卡片流：离中间越远的卡片越小（可选越透明），停下时回报居中的卡片
 */
public class CoverFlowLayoutManger extends LinearLayoutManager {
    private boolean alphaItem;
    private OnSelected onSelected;
    /**
     * NO_POSITION at first, so the first report always reaches the listener.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public CoverFlowLayoutManger(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setAlphaItem(boolean alphaItem) {
        this.alphaItem = alphaItem;
        // Requests a new layout so the changed alpha setting is applied at once.
        requestLayout();
    }

    public void setOnSelectedListener(OnSelected onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Transforms after the parent has placed the children, since the distance uses their final
        // bounds.
        transformChildren();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        reportSelected();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Applies again on every scroll step so that scale follows the motion.
        transformChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            reportSelected();
        }
    }

    private float distanceToCenter(View child) {
        float center = getWidth() / 2f;
        // Uses decorated edges, so item decoration offsets are included when finding a child's
        // centre.
        return Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - center);
    }

    private void transformChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The fraction of the list width that the child is off centre, capped at 1; max(1,
            // width) avoids dividing by zero before measuring. Example: in a 1000 px list, a child
            // 250 px off centre gets 0.25, scale 0.925, and alpha 0.85 when alpha is on.
            float fraction = Math.min(1f, distanceToCenter(child) / Math.max(1, getWidth()));
            child.setScaleX(1f - fraction * 0.3f);
            child.setScaleY(1f - fraction * 0.3f);
            child.setAlpha(alphaItem ? 1f - fraction * 0.6f : 1f);
        }
    }

    private void reportSelected() {
        View centerChild = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Strict less-than keeps the earlier child on ties.
            if (centerChild == null || distanceToCenter(child) < distanceToCenter(centerChild)) {
                centerChild = child;
            }
        }
        // No children means nothing to report.
        if (centerChild == null) {
            return;
        }
        int position = getPosition(centerChild);
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onSelected != null) {
                onSelected.onItemSelected(position);
            }
        }
    }

    public interface OnSelected {
        void onItemSelected(int position);
    }
}

/*
 * Base class for single-selection lists. It holds one selected index, which subclasses compare in
 * convert to mark the chosen row.
 */
package he.chu.yang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected int selectedPosition;

    /**
     * Returns false when the position is already selected or past the last item. Example: with 0
     * selected, selectPosition(3) redraws rows 0 and 3 and returns true.
     */
    public boolean selectPosition(int position) {
        if(selectedPosition == position){
            return false;
        }
        if(position > getItemCount() -1){
            return false;
        }
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Both rows are refreshed so the old row loses its mark and the new row gains it.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}

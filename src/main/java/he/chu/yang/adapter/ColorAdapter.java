/*
 * Grid of text-colour swatches from ColorPalette.getTextColors. A check overlay is visible only on
 * the selected swatch, and the first swatch starts selected.
 */
package he.chu.yang.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import he.chu.yang.util.ColorPalette;

import mcvqsy.com.hzokjbifxt.R;

public class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
    public ColorAdapter() {
        super(R.layout.item_color, ColorPalette.getTextColors());
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The item is a colour int, used as the swatch background.
        helper.setBackgroundColor(R.id.qiv2_item2,item);
        helper.setVisible(R.id.qiv2_item1,getItemPosition(item) == selectedPosition);
    }
}

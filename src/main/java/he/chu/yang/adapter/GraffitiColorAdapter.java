/*
 * Grid of paint-colour swatches from ColorPalette.getPaintColors for graffiti drawing. A mark is
 * visible only on the selected swatch, and the first swatch starts selected.
 */
package he.chu.yang.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import he.chu.yang.util.ColorPalette;

import mcvqsy.com.hzokjbifxt.R;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, ColorPalette.getPaintColors());
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The item is a colour int, painted as the swatch background.
        helper.setBackgroundColor(R.id.v_item,item);
        helper.setVisible(R.id.qiv2_item,getItemPosition(item) == selectedPosition);
    }
}

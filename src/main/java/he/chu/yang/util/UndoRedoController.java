/*
 * Keeps a bitmap history for DrawImageActivity and wires the toolbar's undo and redo buttons to
 * it. pushBitmap records states, and a click moves back or forward in the EditCache and hands that
 * bitmap to activity.updateBitmap. The history notifies an observer on every change, which
 * refreshes button visibility. release must be called to detach the observer and empty the
 * history.
 */
package he.chu.yang.util;

import android.graphics.Bitmap;
import android.view.View;

import com.xinlan.imageeditlibrary.editimage.widget.EditCache;

import he.chu.yang.activity.DrawImageActivity;

import mcvqsy.com.hzokjbifxt.R;

public class UndoRedoController implements View.OnClickListener {
    private final DrawImageActivity activity;
    private final EditCache history = new EditCache();
    private final View undoButton;
    private final View redoButton;
    /**
     * The listener is held in a field so the same object can be removed in release.
     */
    private final EditCache.ListModify historyListener = changedHistory -> onHistoryChanged(changedHistory);

    public UndoRedoController(DrawImageActivity activity, View toolbar) {
        this.activity = activity;

        this.undoButton = toolbar.findViewById(R.id.undo_btn);
        this.redoButton = toolbar.findViewById(R.id.redo_btn);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);

        // Sets the starting visibility from the still-empty history, before the observer is
        // attached.
        updateButtons();

        this.history.addObserver(historyListener);
    }

    private void onHistoryChanged(EditCache changedHistory) {
        updateButtons();
    }

    public void release() {
        this.history.removeObserver(historyListener);
        this.history.removeAll();
    }

    protected void redo() {
        Bitmap backup = this.history.getNextCurrentBit();

        // Null or recycled bitmaps are skipped, which leaves the shown image as it is.
        if (backup != null && !backup.isRecycled()) {
            this.activity.updateBitmap(backup, false);
        }
    }

    public void pushBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            this.history.push(bitmap);
        }
    }

    protected void undo() {
        Bitmap backup = this.history.getPreCurrentBit();

        if (backup != null && !backup.isRecycled()) {
            this.activity.updateBitmap(backup, false);
        }
    }

    public void updateButtons() {
        // INVISIBLE rather than GONE keeps the buttons' space in the toolbar, so the layout does
        // not shift.
        this.undoButton.setVisibility(this.history.checkPreBitExist() ? View.VISIBLE : View.INVISIBLE);
        this.redoButton.setVisibility(this.history.checkNextBitExist() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only the enabled state changes; the visibility set by updateButtons stays as it is.
     */
    public void setButtonsEnabled(boolean enabled){
        this.undoButton.setEnabled(enabled);
        this.redoButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if (v == this.undoButton) {
            undo();
        } else if (v == this.redoButton) {
            redo();
        }
    }
}

package he.chu.yang.util;

import android.graphics.Bitmap;
import android.view.View;

import com.xiao.nicevideoplayer.g.a;

import he.chu.yang.activity.DrawImageActivity;

import mcvqsy.com.hzokjbifxt.R;

public class UndoRedoController implements View.OnClickListener {
    private final DrawImageActivity activity;
    private final a history = new a();
    private final View undoButton;
    private final View redoButton;
    private final a.a_2 historyListener = changedHistory -> UndoRedoController.this.onHistoryChanged(changedHistory);

    public UndoRedoController(DrawImageActivity activity, View toolbar) {
        this.activity = activity;

        this.undoButton = toolbar.findViewById(R.id.undo_btn);
        this.redoButton = toolbar.findViewById(R.id.redo_btn);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);

        updateButtons();

        this.history.a(historyListener);
    }

    private void onHistoryChanged(a changedHistory) {
        updateButtons();
    }

    public void release() {
        this.history.l(historyListener);
        this.history.k();
    }

    protected void redo() {
        Bitmap backup = this.history.g();

        if (backup != null && !backup.isRecycled()) {
            this.activity.updateBitmap(backup, false);
        }
    }

    public void pushBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            this.history.j(bitmap);
        }
    }

    protected void undo() {
        Bitmap backup = this.history.f();

        if (backup != null && !backup.isRecycled()) {
            this.activity.updateBitmap(backup, false);
        }
    }

    public void updateButtons() {
        this.undoButton.setVisibility(this.history.b() ? View.VISIBLE : View.INVISIBLE);
        this.redoButton.setVisibility(this.history.c() ? View.VISIBLE : View.INVISIBLE);
    }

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

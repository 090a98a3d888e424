// Stand-in for EditImage (com.xinlan.imageeditlibrary, not served): the history of edited
// bitmaps behind undo and redo, telling its observers when it changes.
package com.xinlan.imageeditlibrary.editimage.widget;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EditCache {
    public static final int EDIT_CACHE_SIZE = 10;

    private final LinkedList<Bitmap> mCacheList = new LinkedList<>();
    private final List<ListModify> mObserverList = new ArrayList<>(2);
    private int mCur = -1;

    public void push(Bitmap bit) {
        while (mCacheList.size() - 1 > mCur) {
            mCacheList.removeLast();
        }
        mCacheList.addLast(bit);
        if (mCacheList.size() > EDIT_CACHE_SIZE) {
            mCacheList.removeFirst();
        }
        mCur = mCacheList.size() - 1;
        notifyListChange();
    }

    public Bitmap getPreCurrentBit() {
        if (!checkPreBitExist()) return null;
        mCur--;
        notifyListChange();
        return mCacheList.get(mCur);
    }

    public Bitmap getNextCurrentBit() {
        if (!checkNextBitExist()) return null;
        mCur++;
        notifyListChange();
        return mCacheList.get(mCur);
    }

    public boolean checkPreBitExist() {
        return mCur > 0;
    }

    public boolean checkNextBitExist() {
        return mCur < mCacheList.size() - 1;
    }

    public void removeAll() {
        mCacheList.clear();
        mCur = -1;
        notifyListChange();
    }

    public void addObserver(ListModify observer) {
        if (!mObserverList.contains(observer)) mObserverList.add(observer);
    }

    public void removeObserver(ListModify observer) {
        mObserverList.remove(observer);
    }

    private void notifyListChange() {
        for (ListModify observer : new ArrayList<>(mObserverList)) {
            observer.onCacheListChange(this);
        }
    }

    public interface ListModify {
        void onCacheListChange(EditCache cache);
    }
}

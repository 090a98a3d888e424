/*
 * Result of one pick: the request code passed back from the parameter, whether a file was picked,
 * and a list of picked items, each holding a URI string.
 */
package com.melrivel.pickmedialib;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaResult {
    private final int requestCode;
    private final boolean picker;
    private final List<MediaData> resultData = new ArrayList<>();

    public PickerMediaResult(int requestCode, boolean picker) {
        this.requestCode = requestCode;
        this.picker = picker;
    }

    public int getRequestCode() {
        return requestCode;
    }

    //是否选到了文件
    public boolean isPicker() {
        return picker;
    }

    /**
     * Returns the live list; the contract adds to it directly, so callers see and can change the
     * same list.
     */
    public List<MediaData> getResultData() {
        return resultData;
    }

    public static class MediaData {
        private final String path;

        public MediaData(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}

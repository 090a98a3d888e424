/*
 * Builder-style options for the picker contract: the MIME type allows any type unless image()
 * narrows it to images, plus a request code that comes back with the result.
 */
package com.melrivel.pickmedialib;

public class PickerMediaParameter {
    private String mimeType = "*/*";
    private int requestCode;

    public PickerMediaParameter image() {
        mimeType = "image/*";
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getRequestCode() {
        return requestCode;
    }
}

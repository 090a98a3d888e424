/*
 * Adapts the system pick screen to the activity result API. createIntent saves the request code
 * from the parameter and asks for an item of the given MIME type from external images. parseResult
 * turns the returned data URI into a result that carries that saved code. createIntent must
 * therefore run before parseResult on the same instance.
 */
package com.melrivel.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.activity.result.contract.ActivityResultContract;

//用系统相册选择媒体文件
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    /**
     * Saved by createIntent so parseResult can return it; it stays 0 until createIntent runs.
     */
    private int requestCode;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerMediaParameter input) {
        requestCode = input.getRequestCode();
        return new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, input.getMimeType());
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        // Picked only on RESULT_OK with a non-null data URI; otherwise the result has picked false
        // and an empty list.
        boolean picked = resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null;
        PickerMediaResult result = new PickerMediaResult(requestCode, picked);
        if (picked) {
            result.getResultData().add(new PickerMediaResult.MediaData(intent.getData().toString()));
        }
        return result;
    }
}

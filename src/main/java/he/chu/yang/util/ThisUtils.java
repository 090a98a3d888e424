/*
 * Supplies the fixed palettes and picker item lists used by the drawing and canvas screens. Each
 * getter fills its own static list the first time it is found empty, then returns that same shared
 * instance on every call, so callers see each other's changes. Clearing a list makes the next call
 * refill it; adding to an empty list stops the refill.
 */
package he.chu.yang.util;

import android.graphics.Color;

import he.chu.yang.R;
import he.chu.yang.entity.CanvasCropModel;
import he.chu.yang.entity.CanvasFrameModel;

import java.util.ArrayList;

public class ThisUtils {
    /**
     * Lazily filled backing lists, one per getter; each is only ever appended to while empty.
     */
    private final static ArrayList<Integer> color = new ArrayList<>();
    private final static ArrayList<Integer> graffitiColor = new ArrayList<>();
    private final static ArrayList<Integer> sticker = new ArrayList<>();
    private final static ArrayList<Integer> stickerBig = new ArrayList<>();
    private final static ArrayList<Integer> model = new ArrayList<>();
    private final static ArrayList<CanvasCropModel> cropModels = new ArrayList<>();
    private final static ArrayList<Integer> canvasColors = new ArrayList<>();
    private final static ArrayList<CanvasFrameModel> frameModels = new ArrayList<>();

    /**
     * Returns 24 colours, BLACK and WHITE first. parseColor with a six-digit hex gives an opaque
     * value, e.g. "#333333" becomes 0xFF333333.
     */
    public static ArrayList<Integer> getColor() {
        if (color.isEmpty()) {
            color.add(Color.BLACK);
            color.add(Color.WHITE);
            color.add(Color.parseColor("#333333"));
            color.add(Color.parseColor("#666666"));
            color.add(Color.parseColor("#999999"));
            color.add(Color.parseColor("#DDAEA4"));
            color.add(Color.parseColor("#C67670"));
            color.add(Color.parseColor("#B5607D"));
            color.add(Color.parseColor("#B83B5D"));
            color.add(Color.parseColor("#D6447D"));
            color.add(Color.parseColor("#D64431"));
            color.add(Color.parseColor("#B7574C"));
            color.add(Color.parseColor("#7F3728"));
            color.add(Color.parseColor("#B66233"));
            color.add(Color.parseColor("#D59D65"));
            color.add(Color.parseColor("#F6E668"));
            color.add(Color.parseColor("#F4E4B4"));
            color.add(Color.parseColor("#74BD4E"));
            color.add(Color.parseColor("#7EC681"));
            color.add(Color.parseColor("#4B6B77"));
            color.add(Color.parseColor("#6CB0F1"));
            color.add(Color.parseColor("#2E51EC"));
            color.add(Color.parseColor("#0000EA"));
            color.add(Color.parseColor("#4E13EA"));
        }
        return color;
    }

    /**
     * Returns 9 opaque colours in order: WHITE, a light grey, BLACK, then six hues.
     */
    public static ArrayList<Integer> getGraffitiColor() {
        if (graffitiColor.isEmpty()) {
            graffitiColor.add(Color.WHITE);
            graffitiColor.add(Color.parseColor("#B2B2B2"));
            graffitiColor.add(Color.BLACK);
            graffitiColor.add(Color.parseColor("#FE1D1D"));
            graffitiColor.add(Color.parseColor("#671414"));
            graffitiColor.add(Color.parseColor("#FFA216"));
            graffitiColor.add(Color.parseColor("#12AAFF"));
            graffitiColor.add(Color.parseColor("#4908FF"));
            graffitiColor.add(Color.parseColor("#F619FB"));
        }
        return graffitiColor;
    }

    /**
     * Delegates to loadModel only when the list is empty, so the list is built at most once until
     * someone clears it.
     */
    public static ArrayList<Integer> getModel() {
        if (model.isEmpty()) {
            loadModel();
        }

        return model;
    }

    private static void loadModel() {
        // The clear makes repeated loads leave exactly one entry rather than stacking copies.
        model.clear();
        model.add(R.mipmap.kb);
    }

    /**
     * Returns 5 crop items. Each one pairs a normal icon with its "_c" counterpart and two
     * integers: 0/0 for the first, then 10/10, 4/5, 9/16 and 16/9.
     */
    public static ArrayList<CanvasCropModel> getCropModels() {
        if (cropModels.isEmpty()) {
            cropModels.add(new CanvasCropModel(R.mipmap.ic_crop01, R.mipmap.ic_crop01_c, 0, 0));
            cropModels.add(new CanvasCropModel(R.mipmap.ic_crop02, R.mipmap.ic_crop02_c, 10, 10));
            cropModels.add(new CanvasCropModel(R.mipmap.ic_crop03, R.mipmap.ic_crop03_c, 4, 5));
            cropModels.add(new CanvasCropModel(R.mipmap.ic_crop04, R.mipmap.ic_crop04_c, 9, 16));
            cropModels.add(new CanvasCropModel(R.mipmap.ic_crop05, R.mipmap.ic_crop05_c, 16, 9));

        }
        return cropModels;
    }

    /**
     * Returns 18 opaque background colours: BLACK, WHITE, a grey, 14 parsed hex values and
     * Color.RED (0xFFFF0000) as the tenth entry.
     */
    public static ArrayList<Integer> getCanvasColors() {
        if (canvasColors.isEmpty()) {
            canvasColors.add(Color.BLACK);
            canvasColors.add(Color.WHITE);
            canvasColors.add(Color.parseColor("#525252"));
            canvasColors.add(Color.parseColor("#F94141"));
            canvasColors.add(Color.parseColor("#EDC124"));
            canvasColors.add(Color.parseColor("#108D33"));
            canvasColors.add(Color.parseColor("#0D80EA"));
            canvasColors.add(Color.parseColor("#5161F2"));
            canvasColors.add(Color.parseColor("#8F52EE"));
            canvasColors.add(Color.RED);
            canvasColors.add(Color.parseColor("#FF6422"));
            canvasColors.add(Color.parseColor("#EFFF39"));
            canvasColors.add(Color.parseColor("#BDFA3B"));
            canvasColors.add(Color.parseColor("#437E08"));
            canvasColors.add(Color.parseColor("#0DB478"));
            canvasColors.add(Color.parseColor("#22AAA2"));
            canvasColors.add(Color.parseColor("#4C10F6"));
            canvasColors.add(Color.parseColor("#FC9898"));
        }
        return canvasColors;
    }

    /**
     * Returns 10 frame items, each holding two drawable ids. The first entry passes the same
     * "none" drawable in both slots; the other nine pair frameNN with frame_dNN.
     */
    public static ArrayList<CanvasFrameModel> getFrameModels() {
        if (frameModels.isEmpty()) {
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame_none, R.mipmap.ic_canvas_frame_none));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame01, R.mipmap.ic_canvas_frame_d01));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame02, R.mipmap.ic_canvas_frame_d02));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame03, R.mipmap.ic_canvas_frame_d03));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame04, R.mipmap.ic_canvas_frame_d04));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame05, R.mipmap.ic_canvas_frame_d05));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame06, R.mipmap.ic_canvas_frame_d06));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame07, R.mipmap.ic_canvas_frame_d07));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame08, R.mipmap.ic_canvas_frame_d08));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame09, R.mipmap.ic_canvas_frame_d09));
        }
        return frameModels;
    }
}

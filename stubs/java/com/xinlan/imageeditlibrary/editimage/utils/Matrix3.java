// Stand-in for EditImage (com.xinlan.imageeditlibrary, not served): a 3x3 matrix in
// android.graphics.Matrix value order, with its inverse.
package com.xinlan.imageeditlibrary.editimage.utils;

public class Matrix3 {
    private final float[] data = new float[9];

    public Matrix3(float[] values) {
        System.arraycopy(values, 0, data, 0, 9);
    }

    public float[] getValues() {
        float[] values = new float[9];
        System.arraycopy(data, 0, values, 0, 9);
        return values;
    }

    public Matrix3 inverseMatrix() {
        float[] m = data;
        float[] r = new float[9];
        r[0] = m[4] * m[8] - m[5] * m[7];
        r[1] = m[2] * m[7] - m[1] * m[8];
        r[2] = m[1] * m[5] - m[2] * m[4];
        r[3] = m[5] * m[6] - m[3] * m[8];
        r[4] = m[0] * m[8] - m[2] * m[6];
        r[5] = m[2] * m[3] - m[0] * m[5];
        r[6] = m[3] * m[7] - m[4] * m[6];
        r[7] = m[1] * m[6] - m[0] * m[7];
        r[8] = m[0] * m[4] - m[1] * m[3];
        float det = m[0] * r[0] + m[1] * r[3] + m[2] * r[6];
        for (int i = 0; i < 9; i++) {
            r[i] /= det;
        }
        return new Matrix3(r);
    }
}

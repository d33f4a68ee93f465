/*
 * Mutable holder whose sparseArray keys SparseKeyedAdapter copies at construction.
 */
package app.ui.adapter.keyed;

import android.util.SparseIntArray;

/**
 * @Description 适配器参数，封装传给{@link SparseKeyedAdapter}的{@link SparseIntArray}
 *
 */
public class AdapterParams {

    public boolean enabled;

    public SparseIntArray sparseArray;

}

/*
 * Abstract adapter that, after the base constructor runs, copies the keys of
 * SparseArrayUtils.keysOf(params.sparseArray) into the keys array in index order, then calls
 * init(). mapKey returns each key unchanged.
 */
package app.ui.adapter.keyed;

import android.util.SparseIntArray;

import app.ui.core.host.Host;
import app.ui.core.util.SparseArrayUtils;

/**
 * @Description 构造时把参数中SparseIntArray的键依次缓存到数组的适配器
 *
 */
public abstract class SparseKeyedAdapter extends BaseAdapter {

    public final int[] keys;

    /**
     * @param host   适配器宿主
     * @param params 适配器参数
     * @param config 配置
     */
    public SparseKeyedAdapter(Host host, AdapterParams params, Config config) {
        super(host, params, config);
        SparseIntArray sparseArray = SparseArrayUtils.keysOf(params.sparseArray);
        keys = new int[sparseArray.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = sparseArray.keyAt(i);
        }
        // init() runs only after keys is fully filled, so any code it reaches can read the cached
        // keys.
        init();
    }

    @Override
    public int mapKey(final int key) {
        return key;
    }


}

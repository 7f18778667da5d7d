/*
 * An ArrayList carrying one extra value, which only its first non-null assignment sets.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 列表容器, 另持有一个核心值.
 * 
 * 注意: 核心值(value)只在其为空时赋值, 即由第一次赋值决定.
 */
@SuppressWarnings("serial")
public class ValueHolderList<T> extends ArrayList<T> {

    public Object value;

    /**
     * 赋值 (仅当尚未赋值时)
     */
    public synchronized <V> void setValue(V value) {
        // A null argument leaves the slot open for a later call.
        if (this.value == null) {
            this.value = value;
        }
    }

    /**
     * 获取值
     */
    public synchronized <V> V getValue() {
        return (V) this.value;
    }
}

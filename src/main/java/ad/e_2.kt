package ad

import kotlin.reflect.KProperty

interface e_2<T, V> : KProperty<V>, (T) -> V {
    interface a_2<T, V> : KProperty.Getter<V>, (T) -> V
    /**
     * Returns the nested a_2 with the same T and V parameters.
     */
    fun d(): a_2<T, V>
}

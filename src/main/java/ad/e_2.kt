package ad

import uc.l_2

interface e_2<T, V> : f_2<V>, l_2<T, V> {
    interface a_2<T, V> : ad.a_2, l_2<T, V>
    /**
     * Returns the nested a_2 with the same T and V parameters.
     */
    fun d(): a_2<T, V>
}

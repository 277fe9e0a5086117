/*
 * Mirrors Kotlin's one-receiver property type: applying it to a T yields a V.
 */
package ad

import kotlin.reflect.KProperty

interface KProperty1<T, V> : KProperty<V>, (T) -> V {
    interface Getter<T, V> : KProperty.Getter<V>, (T) -> V
    /**
     * Returns the nested Getter with the same T and V parameters.
     */
    override val getter: Getter<T, V>
}

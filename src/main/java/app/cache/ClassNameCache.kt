/*
 * Caches the JVM binary name of each KClass in a concurrent map, computing it on first lookup and
 * reusing it afterwards.
 */
package app.cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {
    private val cache = ConcurrentHashMap<KClass<*>, String>()

    fun getClassName(viewModelClass: KClass<*>): String {
        var name = cache[viewModelClass]
        if (name == null) {
            name = viewModelClass.java.name
            cache[viewModelClass] = name
        }
        return name
    }
}

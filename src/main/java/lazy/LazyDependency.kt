package lazy

/**
 * Generische Klasse für verzögerte Abhängigkeitsauflösung
 *
 * Die Abhängigkeit wird erst beim ersten Zugriff erstellt.
 *
 * @param T Der Typ der lazy zu initialisierenden Abhängigkeit
 * @param name Ein optionaler Name für die Abhängigkeit, der in [toString] verwendet wird
 * @param supplier Die Funktion, die die tatsächliche Abhängigkeit erstellt
 */
class LazyDependency<T>(
    private val name: String?,
    supplier: () -> T
) {
    // Delegate the lazy initialization to Kotlin's built-in lazy
    private val lazyValue: Lazy<T> = lazy(supplier)
    
    /**
     * Gibt die erstellte Abhängigkeit zurück. Erstellt sie beim ersten Zugriff.
     */
    private fun resolve(): T = lazyValue.value
    
    /**
     * Gibt die Abhängigkeit zurück und erstellt sie beim ersten Zugriff
     */
    fun getDependency(): T = resolve()
    
    /**
     * A null name falls back to the default Any.toString output. Neither branch reads lazyValue,
     * so printing this object never runs the supplier.
     */
    override fun toString(): String {
        return name?.let { "LazyDependency($it)" } ?: super.toString()
    }
}

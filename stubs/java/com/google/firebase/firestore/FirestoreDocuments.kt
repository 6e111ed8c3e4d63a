// Stand-in for Firestore's references, queries, snapshots and listeners (Firebase is not served by Maven
// Central): only the members the app calls. Documents live in memory in their FirebaseFirestore; a
// write completes at once and then tells every snapshot listener (on the main thread) what it now sees.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude

enum class MetadataChanges { EXCLUDE, INCLUDE }

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {
    enum class Code { NOT_FOUND }
}

/** A value that an update merges into the stored one instead of replacing it. */
class FieldValue private constructor(internal val union: List<Any?>) {
    companion object {
        @JvmStatic
        fun arrayUnion(vararg elements: Any?): FieldValue = FieldValue(elements.toList())
    }
}

class SnapshotMetadata internal constructor(private val pendingWrites: Boolean) {
    fun hasPendingWrites(): Boolean = pendingWrites
}

class DocumentSnapshot internal constructor(
    private val reference: DocumentReference,
    private val data: Map<String, Any?>?,
) {
    val id: String get() = reference.id
    /**
     * Always reports no pending writes, unlike Firestore, whose snapshot of a local write that the
     * backend has not yet committed reports true.
     */
    val metadata = SnapshotMetadata(false)

    fun exists(): Boolean = data != null

    fun <T> toObject(type: Class<T>): T? = data?.let { Beans.fromMap(it, type) }
}

class DocumentChange internal constructor(val type: Type, val document: DocumentSnapshot) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>, val documentChanges: List<DocumentChange>) {
    fun isEmpty(): Boolean = documents.isEmpty()
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val order: Pair<String, Direction>? = null,
    private val limit: Long? = null,
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun copy(
        filters: List<(Map<String, Any?>) -> Boolean> = this.filters,
        order: Pair<String, Direction>? = this.order,
        limit: Long? = this.limit,
    ) = Query(firestore, collectionPath, filters, order, limit)

    fun orderBy(field: String, direction: Direction): Query = copy(order = field to direction)

    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query =
        copy(filters = filters + { data -> compare(data[field], value)?.let { it >= 0 } == true })

    fun whereLessThan(field: String, value: Any): Query =
        copy(filters = filters + { data -> compare(data[field], value)?.let { it < 0 } == true })

    fun limit(limit: Long): Query = copy(limit = limit)

    internal fun run(): List<DocumentSnapshot> {
        var rows = firestore.store.documentsIn(collectionPath).filter { (_, data) -> filters.all { it(data) } }
        // A document that lacks the order field compares as equal to every other document and
        // stays in the result, unlike Firestore, whose orderBy leaves such documents out.
        order?.let { (field, direction) ->
            val comparator = Comparator<Pair<String, Map<String, Any?>>> { a, b -> compare(a.second[field], b.second[field]) ?: 0 }
            rows = rows.sortedWith(if (direction == Direction.DESCENDING) comparator.reversed() else comparator)
        }
        limit?.let { rows = rows.take(it.toInt()) }
        return rows.map { (path, data) -> DocumentSnapshot(DocumentReference(firestore, path), data) }
    }

    /**
     * The query runs again after every write to any document in the store, and each document it
     * saw before is listed as MODIFIED even when it did not change. Firestore sends a snapshot
     * only when the results change, and lists only the documents that changed.
     */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        var seen = emptyList<DocumentSnapshot>()
        return firestore.store.listen {
            val documents = run()
            val before = seen.map { it.id }.toSet()
            val changes = documents.map {
                DocumentChange(if (it.id in before) DocumentChange.Type.MODIFIED else DocumentChange.Type.ADDED, it)
            } + seen.filter { old -> documents.none { it.id == old.id } }.map { DocumentChange(DocumentChange.Type.REMOVED, it) }
            seen = documents
            listener.onEvent(QuerySnapshot(documents, changes), null)
        }
    }

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun compare(a: Any?, b: Any?): Int? = when {
            a == null || b == null -> null
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a is Comparable<*> && a.javaClass == b.javaClass -> (a as Comparable<Any>).compareTo(b)
            else -> null
        }
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$collectionPath/${documentPath.trim('/')}")

    fun add(data: Any): Task<DocumentReference> {
        val reference = document(UUID.randomUUID().toString().replace("-", "").take(20))
        firestore.store.write(reference.path, Beans.toMap(data))
        return Tasks.forResult(reference)
    }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/${collectionPath.trim('/')}")

    fun set(data: Any): Task<Void> {
        firestore.store.write(path, Beans.toMap(data))
        return Tasks.forResult(null)
    }

    fun update(field: String, value: Any?): Task<Void> {
        val current = firestore.store.read(path)
            ?: return Tasks.forException(FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND))
        val updated = LinkedHashMap(current)
        // The field name is used as one literal key here. Firestore reads a dotted name as a path
        // into nested maps.
        updated[field] = if (value is FieldValue) {
            ((current[field] as? List<*>).orEmpty() + value.union.filter { it !in (current[field] as? List<*>).orEmpty() })
        } else Beans.toValue(value)
        firestore.store.write(path, updated)
        return Tasks.forResult(null)
    }

    /**
     * The metadataChanges argument is ignored, and the listener runs after every write anywhere in
     * the store. Firestore tells it only of changes to this document.
     */
    @Suppress("UNUSED_PARAMETER")
    fun addSnapshotListener(metadataChanges: MetadataChanges, listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.store.listen { listener.onEvent(DocumentSnapshot(this, firestore.store.read(path)), null) }
}

/** The documents of one FirebaseFirestore by full path, and the listeners to tell after each write. */
internal class DocumentStore {
    private val documents = LinkedHashMap<String, Map<String, Any?>>()
    private val listeners = LinkedHashSet<() -> Unit>()
    private val main = Handler(Looper.getMainLooper())

    @Synchronized
    fun read(path: String): Map<String, Any?>? = documents[path]

    @Synchronized
    fun documentsIn(collectionPath: String): List<Pair<String, Map<String, Any?>>> =
        documents.filterKeys { it.substringBeforeLast('/') == collectionPath }.map { it.key to it.value }

    fun write(path: String, data: Map<String, Any?>) {
        val toTell = synchronized(this) {
            documents[path] = data
            listeners.toList()
        }
        toTell.forEach { main.post(it) }
    }

    fun listen(tell: () -> Unit): ListenerRegistration {
        synchronized(this) { listeners.add(tell) }
        main.post(tell)
        return ListenerRegistration { synchronized(this) { listeners.remove(tell) } }
    }
}

/** Objects to stored fields through their getters (leaving out @Exclude ones) and back through setters. */
internal object Beans {
    fun toValue(value: Any?): Any? = when (value) {
        null, is String, is Number, is Boolean, is com.google.firebase.Timestamp -> value
        is Enum<*> -> value.name
        is List<*> -> value.map { toValue(it) }
        is Map<*, *> -> value.entries.associate { it.key.toString() to toValue(it.value) }
        else -> toMap(value)
    }

    fun toMap(value: Any): Map<String, Any?> {
        if (value is Map<*, *>) return value.entries.associate { it.key.toString() to toValue(it.value) }
        val out = LinkedHashMap<String, Any?>()
        for (method in value.javaClass.methods) {
            if (method.parameterCount != 0 || method.declaringClass == Any::class.java || method.isAnnotationPresent(Exclude::class.java)) continue
            val name = when {
                method.name.startsWith("get") && method.name.length > 3 -> method.name.substring(3)
                method.name.startsWith("is") && method.name.length > 2 && method.returnType == Boolean::class.javaPrimitiveType -> method.name.substring(2)
                else -> continue
            }
            if (name == "Class") continue
            out[name.replaceFirstChar { it.lowercase() }] = toValue(method.invoke(value))
        }
        return out
    }

    fun <T> fromMap(data: Map<String, Any?>, type: Class<T>): T {
        val target = type.getDeclaredConstructor().newInstance()
        for ((field, value) in data) {
            val setter = type.methods.firstOrNull { it.name == "set" + field.replaceFirstChar { c -> c.uppercase() } && it.parameterCount == 1 } ?: continue
            // The setter gets the stored value with no conversion, so such a call fails where
            // Firestore's mapper would convert the value. For example, Firestore turns a stored
            // Long into an int property, a stored name into its enum, and a map into the
            // property's class.
            setter.invoke(target, value)
        }
        return target
    }
}

/*
 * Implements MutableList over one of two kinds of storage, chosen by the constructor and fixed in
 * `mode`. In mode 0, `source` is a `c_2` around a read-only List: reads use its current `a`, and
 * every write builds a whole new list in a retry loop that ends only when the two-argument `a`
 * call returns true. In mode 1, `source` is an `s0_2`: writes edit its array `a` and field `b`
 * directly or call its one-letter methods. Every overridden member branches on `mode` and casts
 * `source` to match, so the two constructors must stay the only way to build an instance.
 */
package app.collections

import app.support.AppHelpers
import ma.v
import r.e1_2
import r.q0_2
import r.r0_2
import r.s0_2
import util.a_2
import ud.c_2

/**
 * A [MutableList] whose identity is stable across mutations.
 *
 * In mode 0 every mutation creates a new backing list and atomically
 * replaces it.  In mode 1 mutations are applied directly to the internal
 * array of the wrapped list.
 */
class ObservableList private constructor(
    private val mode: Int,
    private val source: Any
) : MutableList<Any?> {

    /** Secondary constructor -- mode 0, replaces the entire backing list on mutation. */
    constructor(items: Array<Any?>) : this(0, AppHelpers.wrapValue(
        v.K0(*items)
    ))

    /** Mode 1, mutates the wrapped list in place. */
    constructor(list: s0_2<Any?>) : this(1, list)

    /**
     * Mode 1 reports `b`, not the length of array `a`; add(index) calls `n` only when that length
     * is below b+1, so the two can differ.
     */
    override val size: Int get() = when (mode) {
        0 -> (source as c_2<List<Any?>>).a.size
        else -> (source as s0_2<Any?>).b
    }

    override fun isEmpty(): Boolean = when (mode) {
        0 -> (source as c_2<List<Any?>>).a.isEmpty()
        else -> (source as s0_2<Any?>).d()
    }

    /**
     * Mode 1 treats any negative result of `c` as absent, which matches indexOf, since indexOf
     * returns that same result.
     */
    override fun contains(element: Any?): Boolean = when (mode) {
        0 -> (source as c_2<List<Any?>>).a.contains(element)
        else -> (source as s0_2<Any?>).c(element) >= 0
    }

    /**
     * Mode 0 iterates over a fresh mutable copy, so remove() through this iterator changes only
     * the copy. Mode 1 builds q0_2 over this list, starting at position 0.
     */
    override fun iterator(): MutableIterator<Any?> = when (mode) {
        0 -> (source as c_2<List<Any?>>).a.toMutableList().iterator()
        else -> q0_2(this, 0)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean = when (mode) {
        0 -> (source as c_2<List<Any?>>).a.containsAll(elements)
        else -> {
            val backing = source as s0_2<Any?>
            // An empty elements collection gives true, because all is true over nothing.
            elements.all { e -> backing.c(e) >= 0 }
        }
    }

    override fun get(index: Int): Any? = when (mode) {
        0 -> (source as c_2<List<Any?>>).a[index]
        else -> {
            e1_2.a(index, this)
            (source as s0_2<Any?>).b(index)
        }
    }

    override fun add(element: Any?): Boolean = when (mode) {
        0 -> {
            val backing = source as c_2<List<Any?>>
            var oldValue: List<Any?>
            var newValue: List<Any?>
            do {
                oldValue = backing.a
                // Each pass copies the list just read from `a` and appends element. The loop reads
                // again whenever the two-argument `a` call returns false, so the list passed on is
                // always built from the value read in that same pass. The other mode-0 writers
                // below follow the same loop.
                newValue = buildList { addAll(oldValue); add(element) }
            } while (!backing.a(oldValue, newValue))
            true
        }
        else -> {
            (source as s0_2<Any?>).g(element)
            true
        }
    }

    override fun add(index: Int, element: Any?) {
        when (mode) {
            0 -> {
                val backing = source as c_2<List<Any?>>
                var oldValue: List<Any?>
                var newValue: List<Any?>
                do {
                    oldValue = backing.a
                    newValue = buildList { addAll(oldValue); add(index, element) }
                } while (!backing.a(oldValue, newValue))
            }
            else -> {
                source as s0_2<Any?>
                val size = source.b
                // Index equal to `b` is allowed and appends after the last element; a value below
                // 0 or above `b` reaches a_2.d and then throws.
                if (index < 0 || index > size) {
                    a_2.d("Index $index must be in 0..${source.b}")
                    throw NullPointerException()
                }
                val elements = source.a
                if (elements.size < size + 1) {
                    source.n(size + 1, elements)
                }
                // Reads `a` again instead of reusing `elements`, because `n` may have run in
                // between.
                val backing = source.a
                // The tail moves only when inserting before the end. With b at 3 and index 1,
                // copyInto moves slots 1 and 2 to slots 2 and 3, slot 1 takes element, and b
                // becomes 4. With index 3, nothing moves.
                if (index != source.b) {
                    backing.copyInto(backing, index + 1, index, source.b)
                }
                backing[index] = element
                source.b++
            }
        }
    }

    override fun addAll(elements: Collection<Any?>): Boolean = when (mode) {
        0 -> {
            val backing = source as c_2<List<Any?>>
            var oldValue: List<Any?>
            var newValue: List<Any?>
            var result = false
            do {
                oldValue = backing.a
                // `result` is set again on every pass, so the value returned comes from the pass
                // whose `a` call succeeded; an empty elements gives false.
                newValue = buildList { addAll(oldValue); result = addAll(elements) }
            } while (!backing.a(oldValue, newValue))
            result
        }
        else -> {
            source as s0_2<Any?>
            val oldSize = source.b
            for (elem in elements) {
                source.g(elem)
            }
            // Reports whether `b` changed across the calls to `g`, so an empty collection gives
            // false.
            oldSize != source.b
        }
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean = when (mode) {
        0 -> {
            val backing = source as c_2<List<Any?>>
            var oldValue: List<Any?>
            var newValue: List<Any?>
            var result = false
            do {
                oldValue = backing.a
                newValue = buildList { addAll(oldValue); result = addAll(index, elements) }
            } while (!backing.a(oldValue, newValue))
            result
        }
        else -> {
            source as s0_2<Any?>
            if (index < 0 || index > source.b) {
                a_2.d("Index $index must be in 0..${source.b}")
                throw NullPointerException()
            }
            // An empty collection returns false before any array access or change to `b`.
            if (elements.isNotEmpty()) {
                val elements2 = source.a
                if (elements2.size < source.b + elements.size) {
                    source.n(source.b + elements.size, elements2)
                }
                val backing = source.a
                if (index != source.b) {
                    // With b at 2, index 1 and three elements, copyInto moves slot 1 to slot 4,
                    // the loop fills slots 1 to 3, and b becomes 5.
                    backing.copyInto(backing, elements.size + index, index, source.b)
                }
                elements.forEachIndexed { i, element ->
                    backing[i + index] = element
                }
                source.b += elements.size
                true
            } else {
                false
            }
        }
    }

    override fun remove(element: Any?): Boolean = when (mode) {
        0 -> {
            val backing = source as c_2<List<Any?>>
            var oldValue: List<Any?>
            var newValue: List<Any?>
            var result = false
            do {
                oldValue = backing.a
                newValue = buildList { addAll(oldValue); result = remove(element) }
            } while (!backing.a(oldValue, newValue))
            result
        }
        else -> (source as s0_2<Any?>).k(element)
    }

    override fun removeAt(index: Int): Any? = when (mode) {
        0 -> {
            // Throws IndexOutOfBoundsException before any rebuild, for example for index 3 when
            // size is 3. The removed value is read through get before the loop starts.
            checkIndex(index, size)
            val old = get(index)
            val backing = source as c_2<List<Any?>>
            var oldValue: List<Any?>
            var newValue: List<Any?>
            do {
                oldValue = backing.a
                newValue = buildList { addAll(oldValue); removeAt(index) }
            } while (!backing.a(oldValue, newValue))
            old
        }
        else -> {
            e1_2.a(index, this)
            (source as s0_2<Any?>).l(index)
        }
    }

    override fun removeAll(elements: Collection<Any?>): Boolean = when (mode) {
        0 -> {
            val backing = source as c_2<List<Any?>>
            var oldValue: List<Any?>
            var newValue: List<Any?>
            var result = false
            do {
                oldValue = backing.a
                newValue = buildList { addAll(oldValue); result = removeAll(elements) }
            } while (!backing.a(oldValue, newValue))
            result
        }
        else -> {
            source as s0_2<Any?>
            val oldSize = source.b
            for (elem in elements) {
                while (source.k(elem)) { }
            }
            // Each element is passed to `k` until no occurrence is left, and the result reports
            // whether the size changed.
            oldSize != source.b
        }
    }

    override fun retainAll(elements: Collection<Any?>): Boolean = when (mode) {
        0 -> {
            val backing = source as c_2<List<Any?>>
            var oldValue: List<Any?>
            var newValue: List<Any?>
            var result = false
            do {
                oldValue = backing.a
                newValue = buildList { addAll(oldValue); result = retainAll(elements) }
            } while (!backing.a(oldValue, newValue))
            result
        }
        else -> {
            val oldSize = (source as s0_2<Any?>).b
            val arr = source.a
            // Walks from the top index down. Each `l(i)` call, the same call removeAt makes in
            // mode 1, then only touches positions already checked, and lower indices keep their
            // slots. An empty elements collection sends every index to `l`.
            for (i in oldSize - 1 downTo 0) {
                if (!elements.contains(arr[i])) {
                    source.l(i)
                }
            }
            oldSize != source.b
        }
    }

    override fun clear() {
        when (mode) {
            0 -> {
                val backing = source as c_2<List<Any?>>
                var oldValue: List<Any?>
                var newValue: List<Any?>
                do {
                    oldValue = backing.a
                    newValue = buildList { }
                } while (!backing.a(oldValue, newValue))
            }
            else -> (source as s0_2<Any?>).j()
        }
    }

    override fun set(index: Int, element: Any?): Any? = when (mode) {
        0 -> {
            // Uses the same bounds rule as removeAt: index must be in 0 until size, and the
            // element it replaces is returned.
            checkIndex(index, size)
            val old = get(index)
            val backing = source as c_2<List<Any?>>
            var oldValue: List<Any?>
            var newValue: List<Any?>
            do {
                oldValue = backing.a
                newValue = buildList { addAll(oldValue); set(index, element) }
            } while (!backing.a(oldValue, newValue))
            old
        }
        else -> {
            e1_2.a(index, this)
            (source as s0_2<Any?>).o(index, element)
        }
    }

    override fun indexOf(element: Any?): Int = when (mode) {
        0 -> (source as c_2<List<Any?>>).a.indexOf(element)
        else -> (source as s0_2<Any?>).c(element)
    }

    override fun lastIndexOf(element: Any?): Int {
        return when (mode) {
            0 -> (source as c_2<List<Any?>>).a.lastIndexOf(element)
            else -> {
                val backing = source as s0_2<Any?>
                if (element == null) {
                    // Scans down from index b-1 and returns the first match, which is the last
                    // occurrence. With b at 0, the loop never runs and -1 is returned.
                    for (i in backing.b - 1 downTo 0) {
                        if (backing.a[i] == null) return i
                    }
                } else {
                    for (i in backing.b - 1 downTo 0) {
                        if (element == backing.a[i]) return i
                    }
                }
                -1
            }
        }
    }

    override fun listIterator(): MutableListIterator<Any?> = when (mode) {
        0 -> (source as c_2<List<Any?>>).a.toMutableList().listIterator()
        else -> q0_2(this, 0)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> = when (mode) {
        0 -> (source as c_2<List<Any?>>).a.toMutableList().listIterator(index)
        else -> q0_2(this, index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> = when (mode) {
        // Mode 0 returns a view of a fresh copy, so writes through the sublist never reach
        // `source`. Mode 1 passes both bounds to e1_2.b before building r0_2 over this list.
        0 -> (source as c_2<List<Any?>>).a.toMutableList().subList(fromIndex, toIndex)
        else -> {
            e1_2.b(fromIndex, toIndex, this)
            r0_2(this, fromIndex, toIndex)
        }
    }

    companion object {
        /**
         * Accepts only 0 until size, so an empty list rejects every index, including 0.
         */
        private fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }
    }
}

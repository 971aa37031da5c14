/*
 * Holds a read-only, indexed list of type protos, built either from a plain list or from a type
 * table. When bit 1 of the table's bitField is set, the table constructor copies the types in
 * order and rebuilds every entry from position flaggedFrom onward before storing the copy.
 * Otherwise it keeps the table's list as given.
 */
package app.types

import androidx.fragment.app.j0
import common.ArrayUtils
import common.CollectionUtils2
import metadata.TypeBuilder
import metadata.TypeProto
import metadata.TypeTableProto
import java.util.ArrayList
import java.util.Collections

class TypeList(val items: List<TypeProto>) {

    /**
     * Wraps the list in an unmodifiable view, so the holder cannot add or remove entries, though
     * later changes to the caller's list still show through.
     */
    constructor(list: ArrayList<TypeProto>) : this(Collections.unmodifiableList(list)) {}

    fun getItem(index: Int): TypeProto {
        return items[index]
    }

    constructor(typeTable: TypeTableProto) : this(
        run {
            var types: List<TypeProto> = typeTable.types
            // With flaggedFrom = 2 over five types, entries 0 and 1 are kept unchanged and entries
            // 2, 3 and 4 are rebuilt.
            if ((typeTable.bitField and 1) == 1) {
                val flaggedFrom = typeTable.flaggedFrom
                val list = ArrayList<TypeProto>(
                    CollectionUtils2.sizeOrDefault(types, 10)
                )
                var index = 0

                types.forEach { typeProto ->
                    val nextIndex = index + 1
                    if (index < 0) {
                        ArrayUtils.checkOverflow()
                        throw NullPointerException()
                    }
                    var item = typeProto
                    // entries from flaggedFrom on are rebuilt with bit 2 and the flag set
                    if (index >= flaggedFrom) {
                        val builder: TypeBuilder = TypeProto.newBuilder(item)
                        builder.bits = builder.bits or 2
                        builder.flag = true
                        item = builder.build()
                        // A rebuilt entry that fails its initialization check aborts the whole
                        // construction, so no partially built list is kept.
                        if (!item.isInitialized()) {
                            throw j0(9)
                        }
                    }
                    list.add(item)
                    index = nextIndex
                }
                types = list
            }
            types
        }
    )
}

/*
 * A member's medical-info entry with local and remote ids, a type, a string value, timestamps, a
 * deleted flag and a dirty flag. The constructor stores ids that are zero or negative as null, and
 * does the same for timestamps at epoch zero. Setting the value later stamps the edit time with
 * the current time and marks the entry dirty.
 */
package velrato.android.coaching.domain.model.medicalinfo

import velrato.android.common.data.unit.Timestamp

class MedicalInfo(
    localId: Long?,
    val guid: String?,
    localMemberId: Long?,
    remoteMemberId: Long?,
    val clubId: Long,
    val type: String,
    value: String,
    timestampCreated: Timestamp?,
    timestampEdit: Timestamp?,
    timestampEndDate: Timestamp?,
    val isDeleted: Boolean,
    dirty: Boolean
) {
    val localId: Long? = nullIfNotPositive(localId)
    var remoteMemberId: Long? = nullIfNotPositive(remoteMemberId)
        private set
    val localMemberId: Long? = nullIfNotPositive(localMemberId)

    /**
     * Assigning value, either directly or through setValue, sets timestampEdit to now and dirty to
     * true.
     */
    var value: String = ""
        set(value) { field = value; timestampEdit = Timestamp.FACTORY.now(); dirty = true }
    var dirty: Boolean = false
        private set

    /** Same as isDeleted. */
    val deleted: Boolean
        get() = isDeleted

    init {
        // Here value is the constructor parameter. The call sets timestampEdit and dirty, and both
        // are then overwritten: dirty by the next line, and timestampEdit by its initializer
        // below.
        setValue(value)
        this.dirty = dirty
    }

    // Initialized after setValue, so the given edit timestamp replaces the one set there.
    val timestampCreated: Timestamp? = nullIfUnset(timestampCreated)
    var timestampEdit: Timestamp? = nullIfUnset(timestampEdit)
        private set
    val timestampEndDate: Timestamp? = nullIfUnset(timestampEndDate)

    private fun nullIfNotPositive(valueIn: Long?): Long? {
        return if (valueIn == null || valueIn <= 0) null else valueIn
    }

    private fun nullIfUnset(timestamp: Timestamp?): Timestamp? {
        return if (timestamp == null || timestamp.toMillis() == 0L) null else timestamp
    }

    /**
     * JvmName is needed because the property value already generates a JVM setter named setValue,
     * and two methods with that signature would clash.
     */
    @JvmName("changeValue")
    fun setValue(value: String) {
        this.value = value
        timestampEdit = Timestamp.FACTORY.now()
        dirty = true
    }
}

/*
 * Serializes and restores EntitlementDeviceDto through the descriptor below, which names four
 * fields in index order. Encoding always writes device_id at index 0 and writes the three nullable
 * strings at 1 to 3 under the guard shown. Decoding reads indexes until -1 and builds the object
 * from whatever arrived.
 */
package app.remote

object EntitlementDeviceDtoSerializer : te.b0_2 {
    /**
     * Only device_id gets false as the second argument of k; the other three fields get true.
     */
    private val descriptor: re.g_2 = te.b1_2("com.dortedor.lovercast.data.remote.EntitlementDeviceDto", EntitlementDeviceDtoSerializer, 4).apply {
        k("device_id", false)
        k("device_name", true)
        k("platform", true)
        k("last_seen", true)
    }

    override fun a(): re.g_2 = descriptor

    override fun b(encoder: se.d_2, o: Any?) {
        val value = o as EntitlementDeviceDto
        val struct = encoder.a(descriptor)
        val deviceId = value.deviceId
        val deviceName = value.deviceName
        val platform = value.platform
        val lastSeen = value.lastSeen
        struct.j(descriptor, 0, deviceId)
        // Optional fields are written only when non-null or when defaults are forced.
        if (struct.B(descriptor) || deviceName != null) {
            struct.k(descriptor, 1, te.n1_2.a, deviceName)
        }
        if (struct.B(descriptor) || platform != null) {
            struct.k(descriptor, 2, te.n1_2.a, platform)
        }
        if (struct.B(descriptor) || lastSeen != null) {
            struct.k(descriptor, 3, te.n1_2.a, lastSeen)
        }
        struct.c(descriptor)
    }

    override fun d(decoder: se.c_2): Any {
        val struct = decoder.a(descriptor)
        // seen records each index read as bits 1, 2, 4 and 8 and goes to the constructor. If
        // device_id and platform arrive, it is 1 or 4 = 5.
        var seen = 0
        // Absent fields keep these starting values: an empty deviceId and null for the other
        // three.
        var deviceId = ""
        var deviceName: String? = null
        var platform: String? = null
        var lastSeen: String? = null
        var loop = true
        while (loop) {
            val index = struct.x(descriptor)
            when (index) {
                -1 -> loop = false
                0 -> {
                    deviceId = struct.h(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    deviceName = struct.s(descriptor, 1, te.n1_2.a, deviceName) as String?
                    seen = seen or 2
                }
                2 -> {
                    platform = struct.s(descriptor, 2, te.n1_2.a, platform) as String?
                    seen = seen or 4
                }
                3 -> {
                    lastSeen = struct.s(descriptor, 3, te.n1_2.a, lastSeen) as String?
                    seen = seen or 8
                }
                else -> throw pe.l_2(index)
            }
        }
        struct.c(descriptor)
        return EntitlementDeviceDto(seen, deviceId, deviceName, platform, lastSeen)
    }

    override fun e(): Array<pe.a_2> {
        // There is one entry per index. The first is te.n1_2.a as is, and the other three pass
        // through gb.h0.P, matching the three nullable fields.
        return arrayOf<pe.a_2>(te.n1_2.a, gb.h0.P(te.n1_2.a), gb.h0.P(te.n1_2.a), gb.h0.P(te.n1_2.a))
    }
}

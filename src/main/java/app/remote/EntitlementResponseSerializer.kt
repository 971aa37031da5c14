/*
 * Converts EntitlementResponse through nine indexed elements, of which only status and tier are
 * required. Serializing always writes those two and omits every other field equal to its default
 * unless the format encodes defaults. The defaults checked are null for expires_at and
 * server_time, 1 for max_devices, true for device_allowed, an empty list for devices, and false
 * for the two renewal flags. Deserializing accepts elements in any order, records each present
 * index in a bit mask, and passes the mask and the raw values to the constructor.
 */
package app.remote

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object EntitlementResponseSerializer : GeneratedSerializer<EntitlementResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dortedor.lovercast.data.remote.EntitlementResponse",
        EntitlementResponseSerializer,
        9
    ).apply {
        // The element order here defines the indices 0 to 8 used by the encode calls, the decode
        // branches and childSerializers.
        addElement("status", false)
        addElement("tier", false)
        addElement("expires_at", true)
        addElement("max_devices", true)
        addElement("device_allowed", true)
        addElement("devices", true)
        addElement("server_time", true)
        addElement("auto_renew", true)
        addElement("cancel_at_period_end", true)
    }
    override fun serialize(encoder: Encoder, value: EntitlementResponse) {
        val output = encoder.beginStructure(descriptor)
        val serializers = EntitlementResponse.serializers
        val status = value.status
        val cancelAtPeriodEnd = value.cancelAtPeriodEnd
        val autoRenew = value.autoRenew
        val serverTime = value.serverTime
        val devices = value.devices
        val deviceAllowed = value.deviceAllowed
        val maxDevices = value.maxDevices
        val expiresAt = value.expiresAt
        output.encodeStringElement(descriptor, 0, status)
        output.encodeStringElement(descriptor, 1, value.tier)
        if (output.shouldEncodeElementDefault(descriptor, 2) || expiresAt != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, expiresAt)
        }
        // Written whenever the limit differs from 1, for example a maxDevices of 3.
        if (output.shouldEncodeElementDefault(descriptor, 3) || maxDevices != 1) {
            output.encodeIntElement(descriptor, 3, maxDevices)
        }
        // The default is true, so only a false value forces this element into the output.
        if (output.shouldEncodeElementDefault(descriptor, 4) || !deviceAllowed) {
            output.encodeBooleanElement(descriptor, 4, deviceAllowed)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || devices != emptyList<String>()) {
            // Uses the list serializer at index 5 of the class's serializers array, the same entry
            // that childSerializers returns for that slot.
            output.encodeSerializableElement(descriptor, 5, serializers[5], devices)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || serverTime != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, serverTime)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || autoRenew) {
            output.encodeBooleanElement(descriptor, 7, autoRenew)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || cancelAtPeriodEnd) {
            output.encodeBooleanElement(descriptor, 8, cancelAtPeriodEnd)
        }
        output.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): EntitlementResponse {
        val input = decoder.beginStructure(descriptor)
        val bitMask: Int
        var status: String? = null
        var tier: String? = null
        var expiresAt: String? = null
        // The 0 and false values are placeholders, not the defaults the serializer compares
        // against, which are 1 for maxDevices and true for deviceAllowed. When an element is
        // absent, only its clear bit in seenMask marks it.
        var maxDevices = 0
        var deviceAllowed = false
        var devices: List<String>? = null
        var serverTime: String? = null
        var autoRenew = false
        var cancelAtPeriodEnd = false
        var seenMask = 0
        val serializers = EntitlementResponse.serializers
        var more = true
        while (more) {
            // An index of -1 ends the loop; any index beyond 8 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> more = false
                0 -> {
                    seenMask = seenMask or 1
                    status = input.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    seenMask = seenMask or 2
                    tier = input.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    seenMask = seenMask or 4
                    // The current value is passed in as the previous value; if the key repeats,
                    // the later value is kept.
                    expiresAt = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, expiresAt)
                }
                3 -> {
                    seenMask = seenMask or 8
                    maxDevices = input.decodeIntElement(descriptor, 3)
                }
                4 -> {
                    seenMask = seenMask or 16
                    deviceAllowed = input.decodeBooleanElement(descriptor, 4)
                }
                5 -> {
                    seenMask = seenMask or 32
                    devices = input.decodeSerializableElement(descriptor, 5, serializers[5], devices)
                }
                6 -> {
                    seenMask = seenMask or 64
                    serverTime = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, serverTime)
                }
                7 -> {
                    seenMask = seenMask or 128
                    autoRenew = input.decodeBooleanElement(descriptor, 7)
                }
                8 -> {
                    seenMask = seenMask or 256
                    cancelAtPeriodEnd = input.decodeBooleanElement(descriptor, 8)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Input with only status, tier and max_devices yields 1 or 2 or 8 = 11.
        bitMask = seenMask
        input.endStructure(descriptor)
        return EntitlementResponse(bitMask, status, tier, expiresAt, maxDevices, deviceAllowed, devices, serverTime, autoRenew, cancelAtPeriodEnd)
    }
    /**
     * Non-null primitives use plain serializers, while expires_at and server_time get nullable
     * wrappers, all in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = EntitlementResponse.serializers
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            IntSerializer,
            BooleanSerializer,
            serializers[5],
            StringSerializer.nullable,
            BooleanSerializer,
            BooleanSerializer
        )
    }
}

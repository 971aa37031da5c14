/*
 * Converts RemoteScheduledRecording to and from structured formats using snake_case keys such as
 * user_id and start_at_ms. The descriptor fixes eleven elements and their indexes. serialize
 * writes by those indexes, deserialize accepts them in any order, and childSerializers lists the
 * serializer for each index, so all four must keep the same order. A value equal to its default is
 * skipped unless the format asks for defaults, and a missing key keeps the default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RemoteScheduledRecordingSerializer: GeneratedSerializer<RemoteScheduledRecording> {
	/**
	 * The true flag marks each element as optional, which lets input leave the key out.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dortedor.lovercast.data.remote.RemoteScheduledRecording", this, 11).apply {
		addElement("id", true)
		addElement("user_id", true)
		addElement("channel_id", true)
		addElement("channel_name", true)
		addElement("channel_logo", true)
		addElement("program_title", true)
		addElement("start_at_ms", true)
		addElement("stop_at_ms", true)
		addElement("status", true)
		addElement("created_from", true)
		addElement("device_id", true)
	}

	override fun serialize(encoder: Encoder, value: RemoteScheduledRecording) {
		val desc = descriptor
		val structure = encoder.beginStructure(desc)
		// Each element is written only when it differs from its default or
		// shouldEncodeElementDefault asks for defaults, so an empty id is normally left out.
		if (structure.shouldEncodeElementDefault(desc, 0) || value.id != "") structure.encodeStringElement(desc, 0, value.id)
		if (structure.shouldEncodeElementDefault(desc, 1) || value.userId != "") structure.encodeStringElement(desc, 1, value.userId)
		if (structure.shouldEncodeElementDefault(desc, 2) || value.channelId != "") structure.encodeStringElement(desc, 2, value.channelId)
		if (structure.shouldEncodeElementDefault(desc, 3) || value.channelName != "") structure.encodeStringElement(desc, 3, value.channelName)
		// Nullable elements use the nullable encoder, so null can be written when defaults are
		// forced.
		if (structure.shouldEncodeElementDefault(desc, 4) || value.channelLogo != null) structure.encodeNullableSerializableElement(desc, 4, String.serializer(), value.channelLogo)
		if (structure.shouldEncodeElementDefault(desc, 5) || value.programTitle != "") structure.encodeStringElement(desc, 5, value.programTitle)
		if (structure.shouldEncodeElementDefault(desc, 6) || value.startAtMs != 0L) structure.encodeLongElement(desc, 6, value.startAtMs)
		if (structure.shouldEncodeElementDefault(desc, 7) || value.stopAtMs != 0L) structure.encodeLongElement(desc, 7, value.stopAtMs)
		// status and createdFrom are compared with their non-empty defaults, so "scheduled" and
		// "mobile" are normally left out while any other value is written.
		if (structure.shouldEncodeElementDefault(desc, 8) || value.status != "scheduled") structure.encodeStringElement(desc, 8, value.status)
		if (structure.shouldEncodeElementDefault(desc, 9) || value.createdFrom != "mobile") structure.encodeStringElement(desc, 9, value.createdFrom)
		if (structure.shouldEncodeElementDefault(desc, 10) || value.deviceId != null) structure.encodeNullableSerializableElement(desc, 10, String.serializer(), value.deviceId)
		structure.endStructure(desc)
	}

	override fun deserialize(decoder: Decoder): RemoteScheduledRecording {
		val desc = descriptor
		val structure = decoder.beginStructure(desc)
		// Fields missing from the input keep their default values
		var id = ""
		var userId = ""
		var channelId = ""
		var channelName = ""
		var channelLogo: String? = null
		var programTitle = ""
		var startAtMs = 0L
		var stopAtMs = 0L
		var status = "scheduled"
		var createdFrom = "mobile"
		var deviceId: String? = null
		// The loop ends only on DECODE_DONE. Every other index overwrites its variable, so a
		// repeated key keeps its last value.
		var canRead = true
		while (canRead) {
			// decodeElementIndex turns each incoming key into a descriptor index; any index
			// outside 0..10 raises UnknownFieldException.
			when (val i = structure.decodeElementIndex(desc)) {
				CompositeDecoder.DECODE_DONE -> canRead = false
				0 -> id = structure.decodeStringElement(desc, 0)
				1 -> userId = structure.decodeStringElement(desc, 1)
				2 -> channelId = structure.decodeStringElement(desc, 2)
				3 -> channelName = structure.decodeStringElement(desc, 3)
				// The current value is passed in as the previous one, so the nullable decoder
				// starts from null.
				4 -> channelLogo = structure.decodeNullableSerializableElement(desc, 4, String.serializer(), channelLogo)
				5 -> programTitle = structure.decodeStringElement(desc, 5)
				6 -> startAtMs = structure.decodeLongElement(desc, 6)
				7 -> stopAtMs = structure.decodeLongElement(desc, 7)
				8 -> status = structure.decodeStringElement(desc, 8)
				9 -> createdFrom = structure.decodeStringElement(desc, 9)
				10 -> deviceId = structure.decodeNullableSerializableElement(desc, 10, String.serializer(), deviceId)
				else -> throw UnknownFieldException(i)
			}
		}
		structure.endStructure(desc)
		// Arguments are passed by position, so they must follow the constructor's parameter order.
		return RemoteScheduledRecording(id, userId, channelId, channelName, channelLogo, programTitle, startAtMs, stopAtMs, status, createdFrom, deviceId)
	}

	/**
	 * Lists one serializer per descriptor index; indexes 4 and 10 are nullable to match
	 * channel_logo and device_id.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		String.serializer(),
		String.serializer(),
		String.serializer(),
		String.serializer(),
		String.serializer().nullable,
		String.serializer(),
		Long.serializer(),
		Long.serializer(),
		String.serializer(),
		String.serializer(),
		String.serializer().nullable
	)
}

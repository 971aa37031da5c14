/*
 * Converts ProReviewsDto to and from a structured format through kotlinx.serialization's Decoder
 * and Encoder, with the descriptor naming five elements in a fixed order: positive, neutral,
 * negative, total and critic_score. Decoding walks element indices until DECODE_DONE and records
 * each index it sees in a bitmask. It then builds the DTO, filling unseen counts with 0 and an
 * unseen critic_score with null. Encoding writes the elements in the same order but skips one
 * equal to that default unless the encoder asks for defaults. The index numbers used by
 * deserialize, serialize and childSerializers must all match the descriptor's element order.
 */
package app.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProReviewsDtoSerializer :
    kotlinx.`serialization`.internal.GeneratedSerializer<ProReviewsDto> {
  /**
   * Built once by invoking the lambda immediately; the trailing true on each element marks it
   * optional, so a missing key is not an error.
   */
  public override val descriptor: kotlinx.`serialization`.descriptors.SerialDescriptor = {
    val elem0 = Int.serializer().descriptor
    val elem1 = Int.serializer().descriptor
    val elem2 = Int.serializer().descriptor
    val elem3 = Int.serializer().descriptor
    val elem4 = Int.serializer().nullable.descriptor
    buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.dto.ProReviewsDto") {
      element("positive", elem0, emptyList(), true)
      element("neutral", elem1, emptyList(), true)
      element("negative", elem2, emptyList(), true)
      element("total", elem3, emptyList(), true)
      // Only critic_score uses a nullable Int descriptor, so it alone can carry an explicit null.
      element("critic_score", elem4, emptyList(), true)
    }
  }()

  /**
   * Order must match the descriptor: four plain Int serializers, then the nullable one for index
   * 4.
   */
  public override fun childSerializers(): kotlin.Array<kotlinx.`serialization`.KSerializer<*>> =
      arrayOf(Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer().nullable)

  public override fun deserialize(decoder: kotlinx.`serialization`.encoding.Decoder):
      ProReviewsDto {
    // Bit n is set when element n was read; for example {"positive":3,"critic_score":null} leaves
    // 0b10001, giving positive 3, neutral, negative and total 0, and criticScore null.
    var bitMask0 = 0
    var local0 = 0
    var local1 = 0
    var local2 = 0
    var local3 = 0
    var local4: kotlin.Int? = null
    val input = decoder.beginStructure(descriptor)
    loop@while (true) {
      when (val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          local0 = input.decodeIntElement(descriptor, 0)
          bitMask0 = bitMask0.or(0b1)
        }
        1 -> {
          local1 = input.decodeIntElement(descriptor, 1)
          bitMask0 = bitMask0.or(0b10)
        }
        2 -> {
          local2 = input.decodeIntElement(descriptor, 2)
          bitMask0 = bitMask0.or(0b100)
        }
        3 -> {
          local3 = input.decodeIntElement(descriptor, 3)
          bitMask0 = bitMask0.or(0b1000)
        }
        4 -> {
          // An explicit null is stored and still sets bit 4, which yields the same null as an
          // absent key.
          local4 = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), local4)
          bitMask0 = bitMask0.or(0b10000)
        }
        else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
      }
    }
    // Closes the structure opened by beginStructure before the result is built.
    input.endStructure(descriptor)
    return ProReviewsDto(
      positive = if (bitMask0.and(0b1) == 0) 0 else local0,
      neutral = if (bitMask0.and(0b10) == 0) 0 else local1,
      negative = if (bitMask0.and(0b100) == 0) 0 else local2,
      total = if (bitMask0.and(0b1000) == 0) 0 else local3,
      criticScore = if (bitMask0.and(0b10000) == 0) null else local4,
    )
  }

  public override fun serialize(encoder: kotlinx.`serialization`.encoding.Encoder, `value`: ProReviewsDto): kotlin.Unit {
    val output = encoder.beginStructure(descriptor)
    // A zero count is omitted unless shouldEncodeElementDefault returns true, for example when the
    // format is set to encode defaults; a nonzero count such as 5 is always written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.positive != 0) {
      output.encodeIntElement(descriptor, 0, value.positive)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.neutral != 0) {
      output.encodeIntElement(descriptor, 1, value.neutral)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.negative != 0) {
      output.encodeIntElement(descriptor, 2, value.negative)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.total != 0) {
      output.encodeIntElement(descriptor, 3, value.total)
    }
    // A null criticScore is likewise omitted unless defaults are requested; when written it goes
    // through the nullable path and may appear as null.
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.criticScore != null) {
      output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.criticScore)
    }
    output.endStructure(descriptor)
  }
}

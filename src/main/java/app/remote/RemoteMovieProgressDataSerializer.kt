/*
 * Converts RemoteMovieProgressData to and from a four-element kotlinx.serialization structure.
 * serialize always writes movie_id and writes each other element only when needed. deserialize
 * accepts elements in any order the decoder reports, records each one seen in a bitmask, and fails
 * if movie_id never arrived. Element indices 0 to 3 are shared by the descriptor, childSerializers
 * and both directions, so their order must stay aligned.
 */
package app.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object RemoteMovieProgressDataSerializer : GeneratedSerializer<RemoteMovieProgressData> {
  /**
   * The second argument marks an element as optional: movie_id is required, and the other three
   * fall back to 0L, 0L and false when absent.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dortedor.lovercast.data.remote.RemoteMovieProgressData",
      RemoteMovieProgressDataSerializer, 4).apply {
    addElement("movie_id", false)
    addElement("progress_ms", true)
    addElement("duration_ms", true)
    addElement("manually_completed", true)
  }

  /**
   * Array positions must match descriptor indices, which here are the id, progress, duration and
   * completed flag.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      Long.serializer(), Long.serializer(), Boolean.serializer())

  public override fun serialize(encoder: Encoder, `value`: RemoteMovieProgressData) {
    val descriptor_ = descriptor
    val output = encoder.beginStructure(descriptor_)
    val movieId_ = value.movieId
    val manuallyCompleted_ = value.manuallyCompleted
    val durationMs_ = value.durationMs
    val progressMs_ = value.progressMs
    output.encodeStringElement(descriptor_, 0, movieId_)
    // Optional elements are only written when non-default, unless defaults are forced
    if (output.shouldEncodeElementDefault(descriptor_, 1) || progressMs_ != 0L)
        output.encodeLongElement(descriptor_, 1, progressMs_)
    if (output.shouldEncodeElementDefault(descriptor_, 2) || durationMs_ != 0L)
        output.encodeLongElement(descriptor_, 2, durationMs_)
    // false is the default, so true is always written; with progressMs = 0 and no forced defaults,
    // progress_ms is left out.
    if (output.shouldEncodeElementDefault(descriptor_, 3) || manuallyCompleted_)
        output.encodeBooleanElement(descriptor_, 3, manuallyCompleted_)
    output.endStructure(descriptor_)
  }

  public override fun deserialize(decoder: Decoder): RemoteMovieProgressData {
    val descriptor_ = descriptor
    val input = decoder.beginStructure(descriptor_)
    // Bit i is set when element i is decoded; for example, movie_id plus duration_ms gives 0x1 or
    // 0x4 = 0x5.
    var seen = 0
    var manuallyCompleted: Boolean = false
    var movieId: String? = null
    var progressMs: Long = 0L
    var durationMs: Long = 0L
    // Loop control only; DECODE_DONE sets it to 0 to end the loop.
    var input_index_ = 1
    while (input_index_ != 0) {
        val index_ = input.decodeElementIndex(descriptor_)
        when (index_) {
            CompositeDecoder.DECODE_DONE -> input_index_ = 0
            0 -> {
              movieId = input.decodeStringElement(descriptor_, 0)
              seen = seen or 0x1
            }
            1 -> {
              progressMs = input.decodeLongElement(descriptor_, 1)
              seen = seen or 0x2
            }
            2 -> {
              durationMs = input.decodeLongElement(descriptor_, 2)
              seen = seen or 0x4
            }
            3 -> {
              manuallyCompleted = input.decodeBooleanElement(descriptor_, 3)
              seen = seen or 0x8
            }
            else -> throw UnknownFieldException(index_)
        }
    }
    input.endStructure(descriptor_)
    // Only bit 0x1 is tested because movie_id alone has no default; seen = 0x6 would throw here.
    if ((seen and 0x1) != 0x1) throwMissingFieldException(seen, 0x1, descriptor_)
    // The bit check above guarantees movieId was assigned, so the !! cannot fail.
    return RemoteMovieProgressData(movieId!!, progressMs, durationMs, manuallyCompleted)
  }
}

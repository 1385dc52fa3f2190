package unnamed

import android.util.Log
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteMarksCoroutine(private val owner: MotifXsInstrument) {

  suspend operator fun invoke(sink: FlowCollector<Any>) {
    val store: SlotTable = owner.bankMap
    val voiceCount = store.voices.size
    store.voices.forEachIndexed { voiceIndex, voice ->
      val name = voice.name
      val bytes: ByteArray
      try {
        bytes = owner.readFavoritesBytes(voice, name) as ByteArray
      } catch (exception: CancellationException) {
        throw exception
      } catch (exception: Exception) {
        Log.w("MotifXsInstrument", "Couldn't read $name's favorite marks", exception)
        sink.emit(SignalFailure(DataKey(voiceIndex, 0), exception.message ?: "unreadable"))
        // An unreadable voice still reports progress, so the count always reaches voiceCount.
        sink.emit(ProgressInfo(voiceIndex + 1, voiceCount, "Reading $name"))
        return@forEachIndexed
      }
      val list = ArrayList<PresetInfo>()
      // Reads no further than the shorter of the returned bytes and the voice's slot count.
      val count = Math.min(bytes.size, voice.size)
      for (markIndex in 0 until count) {
        // A non-zero byte marks a favorited slot.
        if (bytes[markIndex].toInt() != 0) {
          val key = DataKey(voiceIndex, markIndex)
          val keyName = owner.labelOf(key)
          if (!voice.locked) {
            try {
              val preset = owner.collect(key)
              list.add(preset)
            } catch (exception: CancellationException) {
              throw exception
            } catch (exception: Exception) {
              Log.w("MotifXsInstrument", "Couldn't read favorited voice $keyName", exception)
              // A failed preset is reported, but the voice's remaining marks still load.
              sink.emit(SignalFailure(key, exception.message ?: "unreadable"))
            }
          } else {
            list.add(owner.localPresetInfo(voice, key))
          }
        }
      }
      // Voices without favorites emit only progress, never an empty mark list.
      if (!list.isEmpty()) {
        val marks = SignalBatch(list)
        sink.emit(marks)
      }
      sink.emit(ProgressInfo(voiceIndex + 1, voiceCount, "Reading $name"))
    }
    sink.emit(SignalEnd)
  }
}

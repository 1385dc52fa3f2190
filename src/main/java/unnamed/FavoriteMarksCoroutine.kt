package unnamed

import android.util.Log
import java.util.ArrayList
import java.util.concurrent.CancellationException

internal class FavoriteMarksCoroutine(private val owner: MotifXsInstrument) {

  suspend operator fun invoke(sink: EventSink) {
    val store: FavoriteStore = owner.settings
    val voiceCount = store.voices.size
    store.voices.forEachIndexed { voiceIndex, voice ->
      val name = voice.name()
      val bytes: ByteArray
      try {
        bytes = owner.readStableBytes(voice, name) as ByteArray
      } catch (exception: CancellationException) {
        throw exception
      } catch (exception: Exception) {
        Log.w("MotifXsInstrument", "Couldn't read $name's favorite marks", exception)
        sink.emit(ReadFailure(DataKey(voiceIndex, 0), exception.message ?: "unreadable"))
        // An unreadable voice still reports progress, so the count always reaches voiceCount.
        sink.emit(ReadProgress(voiceIndex + 1, voiceCount, "Reading $name"))
        return@forEachIndexed
      }
      val list = ArrayList<Any?>()
      // Reads no further than the shorter of the returned bytes and the voice's slot count.
      val count = Math.min(bytes.size, voice.count)
      for (markIndex in 0 until count) {
        // A non-zero byte marks a favorited slot.
        if (bytes[markIndex].toInt() != 0) {
          val key = DataKey(voiceIndex, markIndex)
          val keyName = owner.addressing.addressSpace.read(key)
          if (!voice.usesLocalInfo) {
            try {
              val preset = owner.readPresetInfoNamed(key, keyName)
              list.add(preset)
            } catch (exception: CancellationException) {
              throw exception
            } catch (exception: Exception) {
              Log.w("MotifXsInstrument", "Couldn't read favorited voice $keyName", exception)
              // A failed preset is reported, but the voice's remaining marks still load.
              sink.emit(ReadFailure(key, exception.message ?: "unreadable"))
            }
          } else {
            list.add(owner.localPresetInfo(voice, key))
          }
        }
      }
      // Voices without favorites emit only progress, never an empty mark list.
      if (!list.isEmpty()) {
        val marks = MarkList(list)
        sink.emit(marks)
      }
      sink.emit(ReadProgress(voiceIndex + 1, voiceCount, "Reading $name"))
    }
    sink.emit(ReadFinished)
  }
}

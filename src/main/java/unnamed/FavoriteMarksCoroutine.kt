package unnamed

import android.util.Log
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteMarksCoroutine(private val owner: MotifXsInstrument) {

  suspend operator fun invoke(sink: FlowCollector<Any>) {
    val settings: MotifXsSettings = owner.settings
    val bankCount = settings.banks.size
    settings.banks.forEachIndexed { bankIndex, bank ->
      val name = bank.name
      val bytes: ByteArray
      try {
        bytes = owner.readFavoritesBytes(bank, name)
      } catch (exception: CancellationException) {
        throw exception
      } catch (exception: Exception) {
        Log.w("MotifXsInstrument", "Couldn't read $name's favorite marks", exception)
        sink.emit(SignalFailure(InstrumentHandle(bankIndex, 0), exception.message ?: "unreadable"))
        // An unreadable bank still reports progress, so the count always reaches bankCount.
        sink.emit(ProgressInfo(bankIndex + 1, bankCount, "Reading $name"))
        return@forEachIndexed
      }
      val list = ArrayList<PresetInfo>()
      // Reads no further than the shorter of the returned bytes and the bank's slot count.
      val count = Math.min(bytes.size, bank.size)
      for (slot in 0 until count) {
        // A non-zero byte marks a favorited slot.
        if (bytes[slot].toInt() != 0) {
          val key = InstrumentHandle(bankIndex, slot)
          val label = owner.labelOf(key)
          if (!bank.locked) {
            try {
              val preset = owner.collect(key)
              list.add(preset)
            } catch (exception: CancellationException) {
              throw exception
            } catch (exception: Exception) {
              Log.w("MotifXsInstrument", "Couldn't read favorited voice $label", exception)
              // A failed preset is reported, but the bank's remaining marks still load.
              sink.emit(SignalFailure(key, exception.message ?: "unreadable"))
            }
          } else {
            list.add(owner.localPresetInfo(bank, key))
          }
        }
      }
      // Banks without favorites emit only progress, never an empty mark list.
      if (!list.isEmpty()) {
        val marks = SignalBatch(list)
        sink.emit(marks)
      }
      sink.emit(ProgressInfo(bankIndex + 1, bankCount, "Reading $name"))
    }
    sink.emit(SignalEnd)
  }
}

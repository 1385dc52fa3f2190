/*
 * Carries out rename, delete, copy, move and swap on voice slots. Each verb sends bulk-dump writes
 * over the instrument link, commits them, and then reads the slots back. Every verb except rename
 * first reads the slots it will change, so their original bytes are at hand. The writes and the
 * commit run inside transaction: write records each accepted slot in a PendingWrites, and on
 * failure rollBack gets that list. verify runs only after the transaction has returned, so a
 * read-back mismatch is reported but not taken back.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Edits the voice banks of a Motif XS. Every verb writes, commits, and then reads each
 * written slot back to check it. A failed write or commit takes back whatever was already
 * accepted by writing the original contents again.
 */
class MotifXsEditor(val instrument: MotifXsInstrument) : PresetEditor {

	override val supportedOperations: Set<EditOp> = setOf(
		EditOp.RENAME, EditOp.MOVE, EditOp.SWAP, EditOp.DELETE, EditOp.COPY,
	)

	override fun supports(op: EditOp): Boolean = true

	override fun maxNameLength(): Int? = 20

	override suspend fun rename(slot: InstrumentHandle, newName: String) {
		instrument.checkSlot(slot)
		// nameError returns a message for a name that cannot be used, or null; a message becomes
		// an IllegalArgumentException before anything is read from the instrument.
		val error = nameError(newName)
		if (error != null) throw IllegalArgumentException(error)

		val label = instrument.catalog.names.get(slot)
		// A name that does not decode marks the slot as empty, so there is nothing to rename;
		// renaming to the same name returns without sending anything.
		val oldName = NameCodec.decode(instrument.readSlot(slot))
			?: throw EmptySlotException.missing(label, null)
		if (oldName == newName) return

		instrument.applyRename(slot, newName, "renaming $label", "rename of $label") { "Renamed $label to $newName" }

		// Read the preset back to check which name actually got stored
		val readBack = NameCodec.decode(instrument.readSlot(slot))
		// Decoded names are compared rather than bytes, so this catches a stored name that differs
		// from the one sent; a null read-back is reported as empty.
		if (readBack != newName) {
			throw PresetWriteException("Renamed $label but it reads back as ${readBack ?: "empty"}.", null)
		}
		// Runs only after the read-back matched; its own failures are logged, not thrown.
		refreshAfterRename(slot, oldName)
	}

	override suspend fun delete(slot: InstrumentHandle) {
		instrument.checkSlot(slot)
		// The blank comes from the slot's own bank, so a drum bank gets the drum-kit blank.
		val blank = blankFor(slot.bank)
		// Kept so rollBack can put the voice back if the commit fails after the write was accepted.
		val original = instrument.readSlot(slot)
		// Only this slot is written, so only its original is needed; if the write itself fails
		// nothing is pending and the cause is rethrown unchanged.
		transaction(mapOf(slot to original)) { pending ->
			write(slot, blank, pending)
			commit()
		}
		// A mismatch here throws PresetWriteException, but the committed blank stays in place.
		verify(slot, blank)
	}

	override suspend fun copy(from: InstrumentHandle, to: InstrumentHandle): String {
		instrument.checkSlot(to)
		checkSameKind(from, to)
		// Checked early, so copying a slot onto itself gets its own message.
		if (from == to) throw IllegalArgumentException("A voice cannot be copied onto itself.")

		val sourcePreset = instrument.readSlot(from)
		val name = NameCodec.decode(sourcePreset)
			?: throw EmptySlotException.missing(instrument.catalog.names.get(from), null)

		val presetAtTarget = instrument.readSlot(to)
		// The target must decode to no name; a named preset there means the caller's list is out
		// of date, and nothing is written.
		if (NameCodec.decode(presetAtTarget) != null) {
			throw EmptySlotException(
				instrument.catalog.names.get(to) + " holds a preset, though the list shows it as empty." +
						" Refresh the list and try again.",
				null
			)
		}

		transaction(mapOf(to to presetAtTarget)) { pending ->
			write(to, sourcePreset, pending)
			commit()
		}
		verify(to, sourcePreset)
		return name
	}

	override suspend fun move(from: InstrumentHandle, to: InstrumentHandle) {
		instrument.checkSlot(from)
		instrument.checkSlot(to)
		checkSameKind(from, to)
		// The same slot on both sides returns before any read.
		if (from == to) return

		val presetAtFrom = instrument.readSlot(from)
		if (NameCodec.decode(presetAtFrom) == null) {
			throw EmptySlotException.missing(instrument.catalog.names.get(from), null)
		}

		val presetAtTo = instrument.readSlot(to)
		if (NameCodec.decode(presetAtTo) != null) {
			throw EmptySlotException(
				instrument.catalog.names.get(to) + " holds a preset, though the list shows it as empty." +
						" Refresh the list and try again.",
				null
			)
		}

		val blankPreset = blankFor(from.bank)
		// Both slots are listed because both may be written.
		val originals = mapOf(to to presetAtTo, from to presetAtFrom)
		// The voice is written to the target before the source is blanked. If the first write
		// fails, nothing has changed. If the blanking fails, pending holds only `to`, and rollBack
		// writes presetAtTo back there.
		transaction(originals) { pending ->
			write(to, presetAtFrom, pending)
			write(from, blankPreset, pending)
			commit()
		}

		verify(to, presetAtFrom)
		verify(from, blankPreset)
	}

	override suspend fun swap(slotA: InstrumentHandle, slotB: InstrumentHandle) {
		instrument.checkSlot(slotA)
		instrument.checkSlot(slotB)
		checkSameKind(slotA, slotB)
		if (slotA == slotB) return

		val presetAtA = instrument.readSlot(slotA)
		val presetAtB = instrument.readSlot(slotB)
		// Two empty slots: nothing to exchange
		if (NameCodec.decode(presetAtA) == null && NameCodec.decode(presetAtB) == null) return

		val originals = mapOf(slotA to presetAtA, slotB to presetAtB)
		// If the write to slotB fails, pending holds only slotA, and rollBack rewrites presetAtA
		// there.
		transaction(originals) { pending ->
			write(slotA, presetAtB, pending)
			write(slotB, presetAtA, pending)
			commit()
		}

		verify(slotA, presetAtB)
		verify(slotB, presetAtA)
	}

	/**
	 * Both bank indices must exist and both banks must agree on isDrum; an index out of range
	 * gives false instead of throwing.
	 */
	override fun isCompatible(from: InstrumentHandle, to: InstrumentHandle): Boolean {
		val banks = instrument.settings.banks
		val source = banks.getOrNull(from.bank)
		if (source != null) {
			val target = banks.getOrNull(to.bank)
			if (target != null && source.isDrum == target.isDrum) {
				return true
			}
		}
		return false
	}

	/** Drum kits and normal voices are stored differently, and the instrument accepts either anywhere. */
	fun checkSameKind(from: InstrumentHandle, to: InstrumentHandle) {
		val settings = instrument.settings
		if (isCompatible(from, to)) return
		// Reached only when isCompatible was false; an out-of-range bank index throws here before
		// any message is built.
		val source = settings.banks[from.bank]
		val target = settings.banks[to.bank]
		val what = if (source.isDrum) "a drum kit" else "a normal voice"
		val kind = if (target.isDrum) "drum kits" else "normal voices"
		throw UnsupportedActionException(
			"put $what into ${target.displayName()}, a bank of $kind" +
					" - the two kinds are stored differently, and the instrument does not refuse the mismatch itself"
		)
	}

	/** The empty preset for the kind of voice stored in the given bank. */
	fun blankFor(bankIndex: Int): ByteArray {
		val blanks = instrument.blanks
		val bank = instrument.settings.banks[bankIndex]
		if (bank.isDrum) {
			return blanks.drumKit
		}
		return blanks.voice
	}

	/** Runs [block] without cancellation; if it fails, takes back what it had already written. */
	suspend fun transaction(originals: Map<InstrumentHandle, ByteArray>, block: suspend (PendingWrites) -> Unit) {
		// NonCancellable keeps a cancelled caller from stopping between an accepted write and its
		// commit or rollback. A CancellationException raised by the block is rethrown without a
		// rollback.
		withContext(NonCancellable) {
			val pending = PendingWrites()
			try {
				block(pending)
			} catch (ce: CancellationException) {
				throw ce
			} catch (e: Exception) {
				// rollBack returns either the original cause or a RollbackFailedException wrapping
				// it, and that is what gets thrown.
				throw rollBack(pending, originals, e)
			}
		}
	}

	/** Writes the original contents back to every slot in [pending], returning the exception to report. */
	suspend fun rollBack(pending: PendingWrites, originals: Map<InstrumentHandle, ByteArray>, cause: Exception): Exception {
		// Nothing accepted means nothing to take back.
		if (pending.written.isEmpty()) {
			return cause
		}
		// Slots are undone newest first: after a move that wrote `to` and then `from`, `from` is
		// restored before `to`.
		val slots = pending.written.reversed()
		val labels = slots.joinToString { instrument.catalog.names.get(it) }
		val undo = PendingWrites()
		try {
			for (slot in slots) {
				// getValue throws if a written slot has no original; each verb passes an original
				// for every slot it writes.
				write(slot, originals.getValue(slot), undo)
			}
			// The undo writes need their own commit to take effect.
			commit()
			Log.w("MotifXsEditor", "Took back the accepted write to $labels")
			return cause
		} catch (ce: CancellationException) {
			throw ce
		} catch (e: Exception) {
			Log.e("MotifXsEditor", "Could not take back the accepted write to $labels after: ${cause.message}", e)
			return RollbackFailedException(
				cause.message + " The write to " + labels +
						" had been accepted and could not be taken back. It is sitting accepted-but-uncommitted inside the instrument and will be applied by the next thing that commits. Switching the instrument off and on discards it.",
				cause
			)
		}
	}

	@Throws(DeviceRefusedException::class, DeviceFailedException::class)
	suspend fun commit() {
		try {
			// Sends an empty payload at a fixed address as the commit request; any non-empty reply
			// counts as an acknowledgement.
			val message = SysExUtil.buildBulkDump(instrument.settings.deviceNumber, 17, 0, 0, ByteArray(0))
			instrument.link.request(
				message,
				"committing the write",
				MotifXsInstrument.COMMIT_TIMEOUT_MS,
				isAck = { reply -> reply.isNotEmpty() },
			)
		} catch (ce: CancellationException) {
			throw ce
		} catch (e: DeviceRefusedException) {
			// A refusal keeps its own exception type, so callers can tell it apart from other
			// failures.
			throw DeviceRefusedException(
				"The instrument did not confirm the commit, so the writes may or may not have been stored. Re-read the bank before trusting what it shows.",
				e
			)
		} catch (e: Exception) {
			throw DeviceFailedException(
				"The commit failed (${e.message}), so the writes may or may not have been stored. Re-read the bank before trusting what it shows.",
				e
			)
		}
	}

	/** Reloads the voice panel if it is showing the voice that was just renamed. */
	suspend fun refreshAfterRename(slot: InstrumentHandle, oldName: String) {
		try {
			// The panel is reloaded only in voice mode, and only when the current voice still
			// shows the old name; this is a name match, not a slot match.
			if (instrument.currentMode() != InstrumentMode.VOICE) {
				return
			}
			if (instrument.currentVoiceName() != oldName) {
				return
			}
			instrument.voicePanel.select(slot)
		} catch (ce: CancellationException) {
			throw ce
		} catch (e: Exception) {
			Log.w("MotifXsEditor", "Renamed, but couldn't reload the voice to refresh the panel", e)
		}
	}

	suspend fun verify(slot: InstrumentHandle, expected: ByteArray) {
		val actual = instrument.readSlot(slot)
		// The comparison is byte for byte; on a mismatch the message gives both sizes, for example
		// 20 bytes out and 0 back.
		if (actual.contentEquals(expected)) {
			return
		}
		val label = instrument.catalog.names.get(slot)
		throw PresetWriteException(
			"Wrote $label but read back something different (${expected.size} bytes out, ${actual.size} back).",
			null
		)
	}

	/** Sends one slot's data; the slot is recorded in [pending] once the instrument accepted it. */
	suspend fun write(slot: InstrumentHandle, data: ByteArray, pending: PendingWrites) {
		val settings = instrument.settings
		val bank = settings.banks[slot.bank]
		val label = instrument.catalog.names.get(slot)
		try {
			// The high and mid address bytes come from the bank, and the slot index completes the
			// address.
			val message = SysExUtil.buildBulkDump(settings.deviceNumber, bank.addressHigh, bank.addressMid, slot.index, data)
			instrument.link.request(
				message,
				"writing $label",
				MotifXsInstrument.WRITE_TIMEOUT_MS,
				isAck = { reply -> reply.isNotEmpty() },
			)
		} catch (ce: CancellationException) {
			throw ce
		} catch (e: DeviceRefusedException) {
			throw DeviceRefusedException("The instrument refused the write to $label, so nothing has been stored.", e)
		} catch (e: Exception) {
			throw DeviceFailedException("The write to $label failed (${e.message}), so nothing has been stored.", e)
		}
		// The slot is added only after the request returns, so a refused or failed write is never
		// in pending and rollBack never rewrites a slot the instrument did not accept.
		pending.written.add(slot)
	}
}

/*
 * Packs many small one-argument functions into one class, choosing the behavior by the opcode byte
 * fixed at construction. The cases cover preference reads and edits with defaults, predicates on
 * sysex byte arrays built on SysexUtil, semantics property setters, context unwrapping and session
 * teardown, and several just return Unit. The locals result and matched are shared by cases
 * needing a null fallback or a boolean flag, and each case returns on its own, so none falls
 * through into another.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.collections.EmptySet;

import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.functions.Function1;

public final class OpcodeAction implements Function1 {
    public final byte opcode;

    public OpcodeAction(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Starts null: case 3 returns it for a context that is not a ContextWrapper, and case 16
        // overwrites it with the first matching ModeOption.
        Object result = null;
        // Cases 14 and 24 set this only on a match, so both answer false by default.
        boolean matched = false;
        Unit unit = Unit.INSTANCE;
        switch (this.opcode) {
            case 0:
                StatusRecord statusRecord = (StatusRecord) obj;
                // True when there is no record or its status is anything but 2; only a record with
                // status 2 yields false.
                return Boolean.valueOf(!(statusRecord != null && statusRecord.status == 2));
            case 1:
                return unit;
            case 2:
                return unit;
            case 3:
                Context context = (Context) obj;
                // getClass throws NullPointerException on a null argument, so this and the similar
                // calls below act as non-null checks before the value is used.
                context.getClass();
                // Unwraps one layer only: a wrapper gives its base context, any other context
                // gives null.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : result;
            case 4:
                return Boolean.TRUE;
            case 5:
                return ((ValueSource) obj).getValue();
            case 6:
                return (Payload) obj;
            case 7:
                CompositionLocalMap localMap = (CompositionLocalMap) obj;
                CompositionLocal configurationKey = AndroidLocals.configuration;
                localMap.getClass();
                LocalReader.read(localMap, configurationKey);
                CompositionLocal contextKey = AndroidLocals.context;
                // The context is read from the composition-local map and its Resources become the
                // result.
                Context context2 = (Context) LocalReader.read(localMap, contextKey);
                return context2.getResources();
            case 8:
                return ((ValueSource) obj).getValue();
            case 9:
                // Cases 9 and 11 differ only in the key they set, flagKey or markerKey, each with
                // Unit as its value.
                PropertyRef[] propertyRefs = PropertyRefs.all;
                ((PropertyReceiver) obj).set(SemanticsPropertyKeys.flagKey, unit);
                return unit;
            case 10:
                ((Long) obj).longValue();
                return unit;
            case 11:
                PropertyRef[] propertyRefs2 = PropertyRefs.all;
                ((PropertyReceiver) obj).set(SemanticsPropertyKeys.markerKey, unit);
                return unit;
            case 12:
                ((Long) obj).longValue();
                return unit;
            case 13:
                return unit;
            case 14:
                // True for any entry except an ExcludedEntry.
                if (!(((Entry) obj) instanceof ExcludedEntry)) {
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 15:
                MutablePreferences store = (MutablePreferences) obj;
                store.getClass();
                Preferences.Key answeredNoticesKey = PreferenceKeys.answeredNoticesKey;
                answeredNoticesKey.getClass();
                // checkNotFrozen throws on a frozen preferences object, so it must run before the
                // map is touched; the answered-notices entry is then removed.
                store.checkNotFrozen$datastore_preferences_core();
                store.getPreferencesMap$datastore_preferences_core().remove(answeredNoticesKey);
                return unit;
            case 16:
                Preferences store2 = (Preferences) obj;
                store2.getClass();
                String str = (String) store2.get(PreferenceKeys.modeKey);
                // The stored string must equal a ModeOption name exactly; a missing key or a name
                // matching no entry falls back to ModeOption.Default.
                if (str != null) {
                    Iterator iterator = ModeOption.getEntries().iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (ReportUi.nullSafeEquals(((ModeOption) next).name(), str)) {
                            result = next;
                            break;
                        }
                    }
                    ModeOption modeOption = (ModeOption) result;
                    if (modeOption != null) {
                        return modeOption;
                    }
                }
                return ModeOption.Default;
            case 17:
                Preferences store3 = (Preferences) obj;
                store3.getClass();
                Boolean bool = (Boolean) store3.get(PreferenceKeys.autoConnectKey);
                if (bool != null) {
                    // Auto-connect is on unless the stored value is explicitly false; an absent
                    // key gives true.
                    return bool.booleanValue();
                }
                return true;
            case 18:
                Preferences store4 = (Preferences) obj;
                store4.getClass();
                Set set = (Set) store4.get(PreferenceKeys.answeredNoticesKey);
                // Absence yields the shared empty set, so callers never receive null.
                return set == null ? EmptySet.INSTANCE : set;
            case 19:
                byte[] bArr = (byte[]) obj;
                bArr.getClass();
                // Cases 19 to 21 test the bytes against command values 38, 39 and 40 through
                // SysexUtil.matchesCommand.
                return SysexUtil.matchesCommand(38, bArr);
            case 20:
                byte[] bArr2 = (byte[]) obj;
                bArr2.getClass();
                return SysexUtil.matchesCommand(39, bArr2);
            case 21:
                byte[] bArr3 = (byte[]) obj;
                bArr3.getClass();
                return SysexUtil.matchesCommand(40, bArr3);
            case 22:
                byte[] bArr4 = (byte[]) obj;
                bArr4.getClass();
                Integer num1 = SysexUtil.getFunctionId(bArr4);
                // A null function id counts as no match; cases 22, 23 and 25 compare against 13,
                // 100 and 8.
                return Boolean.valueOf(num1 != null && num1.intValue() == 13);
            case 23:
                byte[] bArr6 = (byte[]) obj;
                bArr6.getClass();
                Integer num = SysexUtil.getFunctionId(bArr6);
                return Boolean.valueOf(num != null && num.intValue() == 100);
            case 24:
                byte[] bArr7 = (byte[]) obj;
                bArr7.getClass();
                Integer num2 = SysexUtil.getFunctionId(bArr7);
                // Accepts id 71 directly, or id 100 whose data byte 0 is 71; for example id 100
                // with first data byte 71 gives true, with first data byte 5 gives false.
                if (num2 != null && num2.intValue() == 71) {
                    matched = true;
                } else if (num2 != null && num2.intValue() == 100) {
                    Integer num3 = SysexUtil.getDataByte(0, bArr7);
                    if (num3 != null && num3.intValue() == 71) {
                        matched = true;
                    }
                }
                return Boolean.valueOf(matched);
            case 25:
                byte[] bArr8 = (byte[]) obj;
                bArr8.getClass();
                Integer num4 = SysexUtil.getFunctionId(bArr8);
                return Boolean.valueOf(num4 != null && num4.intValue() == 8);
            case 26:
                Session session = (Session) obj;
                session.getClass();
                // Detaches through UiKit, whereas case 27 calls release on the session itself.
                UiKit.detach(session);
                unit = Unit.INSTANCE;
                return unit;
            case 27:
                ((Session) obj).release();
                return unit;
            case 28:
                return unit;
            default:
                // Fallback for every other opcode: the cast and unboxing throw on non-Long or null
                // input, then the same Long is returned.
                Long l10 = (Long) obj;
                l10.longValue();
                return l10;
        }
    }
}

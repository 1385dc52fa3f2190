/*
 * Factory whose kind byte, fixed at construction, selects what invoke returns. Most kinds build a
 * fresh object on every call, such as a new MutableState, a holder, a serializer or a ColorScheme,
 * so no two callers share it. Kinds 21, 22 and 23 return shared singletons. Kinds 5, 8, 19 and 20
 * return null, and any kind not listed returns Unit.INSTANCE.
 */
package unnamed;

import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;
import java.util.LinkedHashMap;
import kotlin.Unit;

public final class InitialValueProvider implements Function0 {
    public final byte kind;

    public InitialValueProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 return new mutable states holding an empty string and false.
            case 0:
                return StateValues.mutableOf("");
            case 1:
                return StateValues.mutableOf(Boolean.FALSE);
            case 2:
                return new ValueHolder(new ValueInit(Float.valueOf(0.0F), ComposeRunner.DEFAULT, null, 12));
            case 3:
                return new EmptyHolder();
            case 4:
                return new MapHolder(new LinkedHashMap());
            case 5:
                return null;
            case 6:
                return new IntHolder(0);
            case 7:
                return new LongHolder(1L);
            case 8:
                return null;
            case 9:
                return new ObjectHolder();
            case 10:
                // The serial name is the fully qualified class name of SettingsRoute, and no
                // annotations are attached. Decoding therefore always yields the
                // SettingsRoute.INSTANCE singleton.
                return new ObjectSerializer("de.evdanex.software.patchpilot.ui.SettingsRoute", SettingsRoute.INSTANCE, new Annotation[0]);
            case 11:
                return new ColorScheme(ColorTokens.primary, ColorTokens.onPrimary, ColorTokens.secondary, ColorTokens.onSecondary, ColorTokens.error);
            case 12:
                return new PrimitiveSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 13:
                // Kind 17 builds a PairSerializer with mode 1 like this one, but with a string
                // serializer on both sides.
                return new PairSerializer(StringSerializer.INSTANCE, BaseSerializers.INSTANCE, (byte) 1);
            case 14:
                return new PrimitiveSerializer(StringSerializer.INSTANCE, (byte) 2);
            case 15:
                return new PrimitiveSerializer(BaseSerializers.INSTANCE, (byte) 0);
            case 16:
                return new PrimitiveSerializer(NumericSerializers.INSTANCE, (byte) 0);
            case 17:
                StringSerializer serializer = StringSerializer.INSTANCE;
                return new PairSerializer(serializer, serializer, (byte) 1);
            case 18:
                return new FloatHolder(0.0F);
            case 19:
            case 20:
                return null;
            case 21:
                return SerializerRefs.INSTANCE;
            case 22:
                return ReferenceSentinels.INSTANCE;
            case 23:
                SharedMarker shared = MarkerDefaults.shared;
                return MarkerHolder.INSTANCE;
            case 24:
                // The fifteen RecordFields serializers are read into locals in the order D through
                // I, M through O, A through C, then J through L, which is the order the
                // constructor receives them.
                SerializerWrapper slotD = RecordFields.slotD;
                SerializerWrapper slotE = RecordFields.slotE;
                SerializerWrapper slotF = RecordFields.slotF;
                SerializerWrapper slotG = RecordFields.slotG;
                SerializerWrapper slotH = RecordFields.slotH;
                SerializerWrapper slotI = RecordFields.slotI;
                SerializerWrapper slotM = RecordFields.slotM;
                SerializerWrapper slotN = RecordFields.slotN;
                SerializerWrapper slotO = RecordFields.slotO;
                SerializerWrapper slotA = RecordFields.slotA;
                SerializerWrapper slotB = RecordFields.slotB;
                SerializerWrapper slotC = RecordFields.slotC;
                SerializerWrapper slotJ = RecordFields.slotJ;
                SerializerWrapper slotK = RecordFields.slotK;
                SerializerWrapper slotL = RecordFields.slotL;
                // The same fifteen fields are passed twice, in the same order.
                return new RecordSerializer(slotD, slotE, slotF, slotG, slotH, slotI, slotM, slotN, slotO, slotA, slotB, slotC, slotJ, slotK, slotL, slotD, slotE, slotF, slotG, slotH, slotI, slotM, slotN, slotO, slotA, slotB, slotC, slotJ, slotK, slotL);
            default:
                return Unit.INSTANCE;
        }
    }
}

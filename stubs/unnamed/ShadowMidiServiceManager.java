/*
 * The published proxy answers every IMidiManager call with a null, false or zero default.
 */
package unnamed;

import android.content.Context;
import android.media.midi.IMidiManager;
import android.os.IBinder;
import android.os.ServiceManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the system's "midi" service entry: Robolectric's ServiceManager publishes none, so
 * getSystemService(Context.MIDI_SERVICE) gave null. This publishes one (its calls reach no server;
 * {@link ShadowMidiManager} answers instead) and leaves every other service to Robolectric.
 */
@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowMidiServiceManager extends ShadowServiceManager {
    static {
        addBinderService(Context.MIDI_SERVICE, IMidiManager.class, ReflectionHelpers.createNullProxy(IMidiManager.class));
    }

    @Implementation
    protected static IBinder getService(String name) {
        return ShadowServiceManager.getService(name);
    }
}

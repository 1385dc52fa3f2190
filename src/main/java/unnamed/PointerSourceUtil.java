/*
 * Decides whether a pointer event came from a mouse or touchpad by scanning its changes and
 * checking the platform input event's source once a change with i other than 2 is found.
 */
package unnamed;

import android.view.InputEvent;

import java.util.List;

public abstract class PointerSourceUtil {
    public static final PointerSourceDefault DEFAULT=TextInclusionStrategies.n;

    public static final boolean isMouseInput(PointerEvent inputEvent) {
        List changes = inputEvent.a;
        int size = changes.size();
        int index = 0;
        while (index < size) {
            // Changes with i equal to 2 are skipped; the first other change settles the result
            // from the platform event.
            if (((PointerInputChange) changes.get(index)).i == 2) {
                index++;
                continue;
            }
            // 8194 is InputDevice.SOURCE_MOUSE, 1048584 is InputDevice.SOURCE_TOUCHPAD.
            InputEvent motionEvent = inputEvent.a();
            if (motionEvent == null || !motionEvent.isFromSource(8194)) {
                InputEvent touchpadEvent = inputEvent.a();
                if (touchpadEvent == null || !touchpadEvent.isFromSource(1048584)) {
                    return false;
                }
            }
            break;
        }
        // Also returns true when every change has i equal to 2 or the list is empty.
        return true;
    }
}

/*
 * Sets up edge-to-edge system bars, shows the Compose UI, and passes USB attach intents and
 * pause/resume events to the connection coordinator of the InstrumentViewModel. onCreate chooses
 * an EdgeToEdgeImpl by SDK level and caches it in EdgeToEdge.impl. It adds one hidden
 * SystemBarsSpacer to the decor view and styles the window, all before super.onCreate, then
 * installs or reuses a ComposeView. onNewIntent reads the coordinator's current ConnectionStatus
 * to decide whether a newly attached device starts, resumes or defers a connection. onPause
 * records a real pause in viewModel.wasPaused, and onResume reads that flag once and clears it.
 */
package de.evdanex.software.patchpilot;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;
import unnamed.CoroutineSupport;
import unnamed.SystemBarStyle;
import unnamed.UsbPendingStatus;
import unnamed.Hashing;
import unnamed.IdleStatus;
import unnamed.NoInstrumentsStatus;
import unnamed.ConstantLambda;
import unnamed.DetailedErrorStatus;
import unnamed.ComposableLambdaImpl;
import unnamed.ConnectFailedStatus;
import unnamed.ConnectingStatus;
import unnamed.SystemBarsController;
import unnamed.ReconnectStep;
import unnamed.ErrorStatus;
import androidx.lifecycle.ViewModelLazy;
import unnamed.SystemBarsSpacer;
import unnamed.InsetsUtils;
import unnamed.DisplayNameOfKt;
import unnamed.DeviceKeyOfKt;
import unnamed.InstrumentViewModel;
import androidx.compose.ui.platform.ComposeView;
import unnamed.SearchingStatus;
import unnamed.EdgeToEdge;
import unnamed.UnverifiedStatus;
import unnamed.EdgeToEdgeImpl;
import unnamed.ConnectionStatus;
import unnamed.EdgeToEdgeImpl28;
import unnamed.ComposeWriter;
import unnamed.EdgeToEdgeImpl29;
import unnamed.ViewOwners;
import unnamed.ToStringTransform;
import unnamed.EdgeToEdgeImpl30;
import unnamed.EdgeToEdgeImpl35;
import unnamed.ResumeHandshake;
import unnamed.DrawOp;
import unnamed.CoroutineUtil;
import unnamed.RunningState;
import unnamed.ReportUi;
import unnamed.ConnectionCoordinator;
import unnamed.DeviceChoiceStatus;
import kotlin.jvm.internal.Reflection;
import unnamed.ActivityLambda;
import unnamed.CollectionsJoin;
import unnamed.ConnectedStatus;
import unnamed.Layouts;
import unnamed.DetachedStatus;

public final class MainActivity extends ComponentActivity {
    public static final int initialMode;
    /**
     * The view model is created on the first getValue() and then reused. Following ViewModelLazy's
     * argument order, ActivityLambda kind 1 supplies the ViewModelStore, kind 0 the factory and
     * kind 2 the creation extras.
     */
    public final ViewModelLazy viewModelLazy;

    static {
        initialMode = 0;
    }

    public MainActivity() {
        ActivityLambda factoryProducer = new ActivityLambda(this, (byte) 0);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InstrumentViewModel.class), new ActivityLambda(this, (byte) 1), factoryProducer, new ActivityLambda(this, (byte) 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Two bar styles are built. The default one has zero scrims, and the system one takes the
        // light and dark scrims from EdgeToEdge.
        ConstantLambda defaultDetector = new ConstantLambda((byte) 26);
        SystemBarStyle defaultStyle = new SystemBarStyle(0, 0, defaultDetector);
        int lightScrim = EdgeToEdge.lightScrim;
        int darkScrim = EdgeToEdge.darkScrim;
        ConstantLambda systemDetector = new ConstantLambda((byte) 26);
        SystemBarStyle systemStyle = new SystemBarStyle(lightScrim, darkScrim, systemDetector);
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        // The implementation is picked only while the static cache is empty, so every later
        // onCreate in the process reuses it. For example, API 30 to 34 gets EdgeToEdgeImpl30, API
        // 29 gets EdgeToEdgeImpl29, and anything below P gets the base EdgeToEdgeImpl.
        EdgeToEdgeImpl impl = EdgeToEdge.impl;
        if (impl == null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                impl = new EdgeToEdgeImpl35();
            } else if (sdkInt >= Build.VERSION_CODES.R) {
                impl = new EdgeToEdgeImpl30();
            } else if (sdkInt >= Build.VERSION_CODES.Q) {
                impl = new EdgeToEdgeImpl29();
            } else if (sdkInt >= Build.VERSION_CODES.P) {
                impl = new EdgeToEdgeImpl28();
            } else {
                impl = new EdgeToEdgeImpl();
            }
            EdgeToEdge.impl = impl;
        }
        SystemBarsController controller = new SystemBarsController(impl, defaultStyle, systemStyle, this, decorView);
        ViewGroup group = (ViewGroup) decorView;
        int index = 0;
        // Scans the decor view's children for one tagged with an EdgeToEdgeImpl. A tagged child
        // means the spacer is already present and none is added. Reaching the end adds one, so the
        // decor view never holds two spacers. A null child at an index below getChildCount()
        // throws IndexOutOfBoundsException.
        while (true) {
            if (index >=group.getChildCount()) {
                Context context = group.getContext();
                View view = new SystemBarsSpacer(controller, context);
                // The impl tag is what later scans of this loop match on.
                view.setTag(impl);
                // GONE, so the spacer takes no layout space and never draws.
                view.setVisibility(View.GONE);
                view.setWillNotDraw(true);
                group.addView(view);
                break;
            }
            int next = index + 1;
            View childAt = group.getChildAt(index);
            if (childAt != null) {
                if (childAt.getTag() instanceof EdgeToEdgeImpl) {
                    break;
                }
                index = next;
            } else {
                throw new IndexOutOfBoundsException();
            }
        }
        controller.run();
        Window window = getWindow();
        window.getClass();
        // The window is styled before super.onCreate, after the spacer and controller exist.
        impl.apply(window);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        intent.getClass();
        UsbDevice device;
        // The action is compared null-safely, so an intent without an action gives a null device.
        // At launch the attached device is only logged. Connection handling for later attaches
        // happens in onNewIntent.
        if (ReportUi.nullSafeEquals(intent.getAction(), "android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
            device = InsetsUtils.usbDeviceFrom(intent);
        } else {
            device = null;
        }
        if (device != null) {
            Log.i("MainActivity", "Started for the USB attach of " + device.getDeviceName());
        }
        DrawOp contentBlock = new DrawOp(this, (byte) 20);
        ComposableLambdaImpl content = new ComposableLambdaImpl(1976936624, true, contentBlock);
        ViewGroup.LayoutParams params = Layouts.DEFAULT_PARAMS;
        // When the content frame's first child is already a ComposeView, only its content is
        // replaced and the method returns. Otherwise a new ComposeView is created and set as the
        // content view.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView;
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView) childAt;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            return;
        }
        ComposeView newView = new ComposeView(this);
        newView.setParentCompositionContext(null);
        newView.setContent(content);
        View rootView = getWindow().getDecorView();
        // Each view-tree owner tag is set to this activity only when none is found, so an owner
        // placed earlier is never overwritten. Compose looks up the lifecycle, ViewModelStore and
        // SavedStateRegistry owners from the root view.
        if (ComposeWriter.lifecycleOwnerOf(rootView) == null) {
            rootView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewOwners.getViewModelStoreOwner(rootView) == null) {
            rootView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (InsetsUtils.savedStateOwnerOf(rootView) == null) {
            rootView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(newView, Layouts.DEFAULT_PARAMS);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        UsbDevice device;
        if (ReportUi.nullSafeEquals(intent.getAction(), "android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
            device = InsetsUtils.usbDeviceFrom(intent);
        } else {
            device = null;
        }
        if (device != null) {
            Log.i("MainActivity", "USB attach delivered for " + device.getDeviceName());
            // Reading viewModelLazy here creates the view model if no earlier call did. The status
            // is read once, so the branches below act on a single snapshot even if the
            // coordinator's state flow changes meanwhile.
            ConnectionCoordinator coordinator = ((InstrumentViewModel) this.viewModelLazy.getValue()).coordinator;
            coordinator.getClass();
            ConnectionStatus status = (ConnectionStatus) coordinator.getState().getValue();
            String deviceName = DisplayNameOfKt.displayNameOf(device);
            String stateName = CoroutineSupport.describeState(status);
            String devices = CollectionsJoin.joinToString(coordinator.getDeviceRegistry().attachedDevices(), null, null, null, new ToStringTransform((byte) 13), 31);
            // The log line combines the device's display name, a description of the current state
            // and every attached device known to the registry.
            Log.i("ConnectionCoordinator", Hashing.joinBuilder("USB attach of ", deviceName, " while ", stateName, "; attached devices: ").append(devices).toString());
            // ConnectFailed, NoInstruments, Error, DetailedError or Idle starts a connection.
            // UsbPending launches a reconnect step. Detached starts again only if the attached
            // device is the one that was lost. Searching or Connecting only sets reconnectPending.
            // Connected, Unverified and DeviceChoice do nothing. Any other state type reaches
            // CoroutineUtil.fail().
            if (!(status instanceof ConnectFailedStatus) && !(status instanceof NoInstrumentsStatus) && !(status instanceof ErrorStatus) && !(status instanceof DetailedErrorStatus) && !status.equals(IdleStatus.INSTANCE)) {
                if (status instanceof UsbPendingStatus) {
                    coordinator.launchJob(null, new ReconnectStep(coordinator, null, (byte) 2));
                } else if (status instanceof DetachedStatus) {
                    // A different device arriving while Detached leaves the state unchanged. Only
                    // a device whose key matches the lost one restarts the coordinator.
                    if (DeviceKeyOfKt.deviceKeyOf(device).equals(((DetachedStatus) status).getKey())) {
                        coordinator.start();
                    }
                } else if (!status.equals(SearchingStatus.INSTANCE) && !(status instanceof ConnectingStatus)) {
                    if (!(status instanceof ConnectedStatus) && !(status instanceof UnverifiedStatus) && !(status instanceof DeviceChoiceStatus)) {
                        CoroutineUtil.fail();
                    }
                } else {
                    coordinator.reconnectPending = true;
                }
            } else {
                coordinator.start();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Configuration changes such as rotation are not treated as a pause. wasPaused stays
        // unset, so no resume handshake follows a recreation.
        if (!isChangingConfigurations()) {
            InstrumentViewModel viewModel = (InstrumentViewModel) this.viewModelLazy.getValue();
            viewModel.wasPaused = true;
            // Preset listings are paused only while connected and while the regression session is
            // not in RunningState. A running regression keeps them active.
            boolean inRunningState = viewModel.regressionSession.source.flowHolder.flow.getValue() instanceof RunningState;
            if (viewModel.coordinator.isConnected() && !inRunningState) {
                viewModel.presetListings.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        InstrumentViewModel viewModel = (InstrumentViewModel) this.viewModelLazy.getValue();
        ConnectionCoordinator coordinator = viewModel.coordinator;
        // The resume handshake runs only after a real pause and only while still connected. The flag is
        // reset in every case.
        if (viewModel.wasPaused && coordinator.isConnected()) {
            coordinator.launchJob(null, new ResumeHandshake(coordinator, null, (byte) 1));
        }
        viewModel.wasPaused = false;
    }
}

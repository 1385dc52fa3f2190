/*
 * Captures one Snackbar call's arguments so the composition can repeat that call later with only a
 * composer. Every field is fixed at construction, so each g call replays the same data, modifier,
 * shape, colors and masks, and the second argument g receives is ignored.
 */
package unnamed;

import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;

/**
 * Holds every argument of zb1.k (Snackbar) so that it can be called with only a composer.
 */
public final class SnackbarRestartLambda implements Function2Bridge {
    /**
     * The public final fields let other code read the captured arguments directly.
     */
    public final SnackbarData data;
    public final Modifier modifier;
    public final Shape shape;
    public final long containerColor;
    public final long contentColor;
    public final long actionColor;
    public final long actionContentColor;
    public final long dismissActionContentColor;
    public final int changed;
    public final short defaults;

    public SnackbarRestartLambda(SnackbarData snackbarData,Modifier modifier,Shape shape,long containerColor,long contentColor,long actionColor,long actionContentColor,long dismissActionContentColor,int changed,int defaults){
        super();
        this.data=snackbarData;
        this.modifier=modifier;
        this.shape=shape;
        this.containerColor=containerColor;
        this.contentColor=contentColor;
        this.actionColor=actionColor;
        this.actionContentColor=actionContentColor;
        this.dismissActionContentColor=dismissActionContentColor;
        this.changed=changed;
        // Stored as a short, so only the low 16 bits of defaults survive.
        this.defaults=(short)defaults;
    }

    @Override
    public final Object g(Object obj,Object obj2){
        // The first argument must be a Composer, or this cast throws.
        Composer composer=(Composer)obj;
        // The low bit of changed is set before StyledComposables.f0 gets the value.
        int updatedChanged=StyledComposables.f0(this.changed|1);
        // Replays the stored call with the freshly computed changed flags and the stored defaults;
        // g returns Unit whatever that call does.
        zb1.k(this.data,this.modifier,this.shape,this.containerColor,this.contentColor,this.actionColor,this.actionContentColor,this.dismissActionContentColor,composer,updatedChanged,this.defaults);
        return Unit.INSTANCE;
    }
}

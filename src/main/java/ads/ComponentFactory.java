/*
 * Factory whose kind picks what b() builds from the injected source. Kind 0 reads a Context from
 * the source and wraps it in a new ContextHolder. Any other kind takes a value from the source and
 * pairs it with the shared ba0.a instance in a new lz0. Each call to b() builds a new object.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.aa0;
import com.google.android.gms.internal.ads.ba0;
import com.google.android.gms.internal.ads.fk1;
import com.google.android.gms.internal.ads.gc3;
import com.google.android.gms.internal.ads.hc3;
import com.google.android.gms.internal.ads.lz0;
import com.google.android.gms.internal.ads.mc3;
import com.google.android.gms.internal.ads.nc3;
import com.google.android.gms.internal.ads.ng0;

public final class ComponentFactory implements hc3 {
    public final int kind;
    public final nc3 source;

    /**
     * The source must be an ng0 for kind 0 and a gc3 for other kinds, or b() throws
     * ClassCastException.
     */
    public ComponentFactory(nc3 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                {
                    Context context = ((ng0) this.source).a();
                    return new ContextHolder(context);
                }
            default:
                {
                    fk1 value = (fk1) ((gc3) this.source).b();
                    aa0 shared = ba0.a;
                    mc3.b(shared);
                    return new lz0(value, shared);
                }
        }
    }
}

/*
 * Holds one assurance session and one h_2$a listener in mutable static fields, next to a singleton
 * INSTANCE.
 */
package assurance;

import com.adobe.marketing.mobile.assurance.h_2$a;

import org.jetbrains.annotations.NotNull;

public final class AssuranceHolder {
    public static AssuranceSession session;

    public static h_2$a listener;

    @NotNull
    public static final AssuranceHolder INSTANCE = new AssuranceHolder();
}

/*
 * Declares a single predicate, matches(View), and nests seven empty final subclasses of the
 * abstract EndIconDelegate; as members of an interface they are implicitly public and static and
 * add no behaviour of their own.
 */
package accessibility;

import android.view.View;

public interface EndIconMode {
    boolean matches(View view);

    public final class NoneDelegate extends EndIconDelegate {}

    public final class PasswordDelegate extends EndIconDelegate {}

    public final class ClearTextDelegate extends EndIconDelegate {}

    public final class DropdownDelegate extends EndIconDelegate {}

    public final class CustomDelegate extends EndIconDelegate {}

    public final class ErrorDelegate extends EndIconDelegate {}

    public final class CheckableDelegate extends EndIconDelegate {}

    public abstract class EndIconDelegate {}
}

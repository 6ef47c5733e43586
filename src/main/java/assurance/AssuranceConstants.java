/*
 * Shared constants: a set of four key names and a pattern with four groups, namely connect, an
 * optional hyphen, any text and a fixed domain suffix, plus a map check that treats null like
 * empty.
 */
package assurance;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Pattern;

public final class AssuranceConstants {
    public static final HashSet<String> REDACTED_KEYS = new HashSet<>(Arrays.asList(new String[]{"clientId", "orgId", "sessionId", "token"}));
    public static final Pattern GRIFFON_HOST_PATTERN = Pattern.compile("(connect)(-)?(.*)(\\.griffon\\.adobe\\.com)");

    public static boolean isNullOrEmpty(Map<String, Object> map) {
        return map == null || map.isEmpty();
    }
}

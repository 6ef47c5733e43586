/*
 * Evaluates one comparison, chosen by operator name, between a value resolved from the evaluation
 * context and a fixed operand. A CountFunction supplies the left-hand value on each evaluation,
 * and the TelemetryWrapper holds the right-hand value. Equality and substring tests use the
 * ComparisonOps in the context. Any missing piece, unknown operator or failed comparison yields a
 * fresh unmatched EvalResult, while a match returns the shared MATCHED instance.
 */
package app.history;

import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

public final class ComparisonCondition<A, B> implements Condition {
    public final String operator;
    public final TelemetryWrapper operand;
    public final CountFunction<A> valueSource;

    public ComparisonCondition(CountFunction countFunction, String str, TelemetryWrapper telemetryWrapper) {
        this.valueSource = countFunction;
        this.operator = str;
        this.operand = telemetryWrapper;
    }

    @Override
    public final EvalResult evaluate(EvalContext evalContext) throws InterruptedException, ExecutionException {
        boolean comparisonResult = false;
        String operator1 = this.operator;
        // A null operator never matches, and it returns before the value source is resolved.
        if (operator1 == null) {
            return new EvalResult();
        }
        A apply = this.valueSource.resolve(evalContext);
        Object obj = this.operand.wrapped;
        // Both sides must be non-null; otherwise the comparison counts as false.
        if (apply != null && obj != null) {
            ComparisonOps ops = (ComparisonOps) evalContext.ops;
            Double doubleOrNull1;
            Double doubleOrNull2;
            switch (operator1) {
                case "startsWith":
                    if ((apply instanceof String) && (obj instanceof String)) {
                        // Pattern.quote makes the operand literal, so "a.b" matches only a real
                        // dot, and (?i) ignores case: "Hello" startsWith "he" is true. Operands
                        // that are not Strings give false.
                        comparisonResult = apply.toString().matches("(?i)" + Pattern.quote(obj.toString()) + ".*");
                    }
                    break;
                case "greaterEqual":
                    // Both sides are parsed from their toString form, and if either fails to
                    // parse, as "abc" would, the result is false. Because the comparison is
                    // numeric, "10" greaterEqual "9.5" is true.
                    doubleOrNull1 = ComparisonOps.toDoubleOrNull(apply);
                    doubleOrNull2 = ComparisonOps.toDoubleOrNull(obj);
                    if (doubleOrNull1 != null && doubleOrNull2 != null && doubleOrNull1 >= doubleOrNull2) {
                        comparisonResult = true;
                    }
                    break;
                case "equals":
                    comparisonResult = ops.isEqualIgnoreCase(apply, obj);
                    break;
                case "contains":
                    comparisonResult = ops.containsIgnoreCase(apply, obj);
                    break;
                case "notContains":
                    // Operands that are not Strings make containsIgnoreCase false, so notContains
                    // is true for them.
                    comparisonResult = !ops.containsIgnoreCase(apply, obj);
                    break;
                case "lessEqual":
                    doubleOrNull1 = ComparisonOps.toDoubleOrNull(apply);
                    doubleOrNull2 = ComparisonOps.toDoubleOrNull(obj);
                    if (doubleOrNull1 != null && doubleOrNull2 != null && doubleOrNull1 <= doubleOrNull2) {
                        comparisonResult = true;
                    }
                    break;
                case "notEquals":
                    comparisonResult = !ops.isEqualIgnoreCase(apply, obj);
                    break;
                case "greaterThan":
                    doubleOrNull1 = ComparisonOps.toDoubleOrNull(apply);
                    doubleOrNull2 = ComparisonOps.toDoubleOrNull(obj);
                    if (doubleOrNull1 != null && doubleOrNull2 != null && doubleOrNull1 > doubleOrNull2) {
                        comparisonResult = true;
                    }
                    break;
                case "endsWith":
                    if ((apply instanceof String) && (obj instanceof String)) {
                        comparisonResult = apply.toString().matches("(?i).*" + Pattern.quote(obj.toString()));
                    }
                    break;
                case "lessThan":
                    doubleOrNull1 = ComparisonOps.toDoubleOrNull(apply);
                    doubleOrNull2 = ComparisonOps.toDoubleOrNull(obj);
                    if (doubleOrNull1 != null && doubleOrNull2 != null && doubleOrNull1 < doubleOrNull2) {
                        comparisonResult = true;
                    }
                    break;
                default:
                    // Unknown operator names never match.
                    return new EvalResult();
            }
            return comparisonResult ? EvalResult.MATCHED : new EvalResult();
        }
        String.format("Comparison %s %s %s returned false", new Object[]{apply, operator1, obj});
        return new EvalResult();
    }
}

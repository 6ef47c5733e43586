/*
 * Deprecated marker interface that declares no methods for an implementer to supply.
 */
package ads.mediation;

@Deprecated
public interface LegacyAdListener {
}

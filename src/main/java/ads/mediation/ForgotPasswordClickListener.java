/*
 * Deprecated interface that inherits every MediationAdInfo method and adds none.
 */
package ads.mediation;

@Deprecated
public interface ForgotPasswordClickListener extends MediationAdInfo {
}

/*
 * Final subclass of AbstractMediationAdapter that declares no members of its own.
 */
package ads.mediation;

public final class ChangeEmailViewModel extends AbstractMediationAdapter {
}

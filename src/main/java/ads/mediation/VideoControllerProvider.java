/*
 * Exposes a video controller of type w1_2 through a single getter.
 */
package ads.mediation;

import zb.w1_2;

public interface VideoControllerProvider {

    w1_2 getVideoController();
}

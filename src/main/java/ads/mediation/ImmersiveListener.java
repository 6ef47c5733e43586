package ads.mediation;

/**
 * An interface that defines the methods for updating the immersive state.
 */
public interface ImmersiveListener {
    /**
     * Receives the new state itself, not a toggle request.
     */
    void onImmersiveModeUpdated(boolean isImmersive);
}

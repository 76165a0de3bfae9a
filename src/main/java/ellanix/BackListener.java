/*
 * Single-callback interface; FeedbackFragment implements it and hands itself to its title bar.
 */
package ellanix;

/**
 * Told when the user goes back from a screen, by its title bar or the back key.
 */
public interface BackListener {
    void onBack();
}

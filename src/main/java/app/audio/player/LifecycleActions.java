/*
 * Declares six no-argument callbacks, all of which an implementer must provide.
 */
package app.audio.player;

public interface LifecycleActions {
    void onStepD();
    void onStepG();
    void onStepK();
    void onStepO();
    void onStepP();
    void onStepR();
}

/*
 * Single-method callback that menu entries and screens invoke through run.
 */
package game.dorrara3;

public interface Action {
    void run();
}

/*
 * Single-method callback that menu entries and screens invoke through run2.
 */
package game.dorrara6;

public interface Action {

    void run2();
}

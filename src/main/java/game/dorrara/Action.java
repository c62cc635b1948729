/*
 * One-method command contract; each implementing class does its whole work inside perform.
 */
package game.dorrara;

public interface Action {
    void perform();
}

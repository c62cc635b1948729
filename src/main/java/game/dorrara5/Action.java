/*
 * One-method command callback; each implementing class does all of its work in execute.
 */
package game.dorrara5;

public interface Action
{
    void execute();
}

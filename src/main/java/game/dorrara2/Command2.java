/*
 * A parameterless action; each implementing class puts its work in execute.
 */
package game.dorrara2;

public interface Command2 {
   void execute();
}

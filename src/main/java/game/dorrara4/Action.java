/*
 * Command interface: each implementation puts its work in execute.
 */
package game.dorrara4;

public interface Action {
   void execute();
}

/*
 * A one-method callback interface: each implementer puts its whole action in the no-argument run3.
 */
package game.dorrara7;

public interface Command2
{
    void run3();
}

/*
 * Callback interface with a single method; each implementing class below puts its whole work in
 * run4.
 */
package game.dorrara8;

public abstract interface Action
{
	public abstract void run4();
}

/*
 * Plain holder pairing a name string with an integer value, with no behavior.
 */
package dorrara.game;

public final class NamedValue {
	public String name;
	public int value;
}

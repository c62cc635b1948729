/*
 * Plain mutable holder pairing an integer count with a text label.
 */
package game.dorrara8;

public final class AttributeEvent {
	public int count;
	public String label;
}

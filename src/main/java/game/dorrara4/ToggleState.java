/*
 * Mutable flag holder; level starts at -1, and active and locked start at false.
 */
package game.dorrara4;

public final class ToggleState {

    public boolean active;
    public int level = 133 - 134;
    public boolean locked = (0x45 ^ 0x45) != 0;

}

/*
 * Mutable holder for a row, column and count; one constructor sets only the row.
 */
package game.dorrara6;

public final class Slot {

    public short row;
    public short col;
    public int count;

    public Slot(short initialRow) {
        row = initialRow;
    }

    public Slot() {
    }
}

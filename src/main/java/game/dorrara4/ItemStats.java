/*
 * Holds public, mutable fields describing an item: a short-valued box between min and max
 * coordinates, plus kind, weight, counts and level. Nothing here sets or checks them.
 */
package game.dorrara4;

public final class ItemStats {
 // Returns the value itself for 1..5, otherwise 0.
 private static int indexOrZero(int item)
 {
  switch (item)
  {
    case 0:
      return 0;
    case 1:
      return 1;
    case 2:
      return 2;
    case 3:
      return 3;
    case 4:
      return 4;
    case 5:
      return 5;
    default:
      return 0;
  }
 }
 public short minX;
 public short minY;
 public short maxX;
 public short maxY;
 public byte kind;
 public int weight;
 public int count;
 public int total;
 public short level;
}

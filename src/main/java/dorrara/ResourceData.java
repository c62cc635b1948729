/*
 * Plain holder with three public byte array fields and no methods beyond a private constantFor
 * helper.
 */
package dorrara;

public final class ResourceData
{
  public byte[] header;
  public byte[] body;
  public byte[] extra;

  private static int constantFor(int v) {
    switch (v) {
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
}

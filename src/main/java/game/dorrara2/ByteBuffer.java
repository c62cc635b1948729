/*
 * Holds a byte array by reference in a public, replaceable field.
 */
package game.dorrara2;

public final class ByteBuffer {
  public byte[] data;

  public ByteBuffer(byte[] data) {
    this.data = data;
  }
}

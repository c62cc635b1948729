/*
 * Pairs a one-byte command kind with either an outgoing byte buffer or an incoming one, each
 * wrapped in a Data stream for typed writes or reads. The one-argument constructor sets up
 * writing, the two-argument one sets up reading over the given array, and the no-argument one sets
 * up neither, leaving all four streams null.
 */
package game.dorrara3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketStream
{
  public byte kind = 0;
  private ByteArrayOutputStream rawOut = null;
  private DataOutputStream out = null;
  private ByteArrayInputStream rawIn = null;
  private DataInputStream in = null;

  public PacketStream()
  {
    super();
  }

  public PacketStream(byte cmd)
  {
    this.kind = cmd;
    this.rawOut = new ByteArrayOutputStream();
    this.out = new DataOutputStream(this.rawOut);
  }

  public PacketStream(byte cmd, byte[] data) { this.kind = cmd;
    this.rawIn = new ByteArrayInputStream(data);
    this.in = new DataInputStream(this.rawIn);
  }

  /**
   * Needs the writing constructor, since rawOut is null in the other two forms.
   */
  public final byte[] toBytes() { return this.rawOut.toByteArray(); }

  public final DataInputStream input() { return this.in; }

  public final DataOutputStream output() { return this.out; }

  /**
   * Closes whichever streams exist and ignores IOException, so it can be called on any of the
   * three forms.
   */
  public final void close() {
    try {
      if (this.in != null)
        this.in.close();
      if (this.out == null) return;
      this.out.close();
    }
    catch (IOException e) {}
  }

  private static int codeValue(int value)
  {
    switch (value) {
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
    }
    return 0;
  }
}

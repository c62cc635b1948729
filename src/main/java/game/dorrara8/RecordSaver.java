/*
 * Action that sends a request holding a flag byte and an id, then reads the reply. It enqueues to
 * MapWalker one MenuItem built from the stored id, name and count, then one more item for each
 * record left in the reply. Afterwards it sets the player's action state and drag point and posts
 * a message. Any exception is printed and ends the remaining steps, but GameCanvas.pending is
 * cleared in every case.
 */
package game.dorrara8;

import j.Static;

public final class RecordSaver implements Action {
  private GameScreen2 screen;
  private final PacketBuffer request;
  private final short id;
  private final String name;
  private final int count;
  private final PacketBuffer response;
  private final short dragPoint;
  private static String[] strings;

  public RecordSaver(GameScreen2 screen, PacketBuffer request, short id, String name, int count, PacketBuffer response, short dragPoint) {
    this.screen = screen;
    this.request = request;
    this.id = id;
    this.name = name;
    this.count = count;
    this.response = response;
    this.dragPoint = dragPoint;
  }


  
  public final void run4() {
    try {
      // The request body is the byte 1 followed by the id as a short, and both are written before
      // send.
      request.getDataOutput().writeByte(1);
      request.getDataOutput().writeShort(this.id);
      this.screen.connection.channel.send(request);
      request.close();
      // The reply starts with one byte for this item. Each further record is a short, a UTF string
      // (a two-byte length plus its bytes), then two bytes.
      MenuItem item = new MenuItem(this.id, this.name, this.count, response.getDataInput().readByte());
      MapWalker.enqueueEvent(item);
      this.screen.player.actionState = this.id;
      this.screen.player.dragPoint = this.dragPoint;
      // The loop stops when nothing is left to read; a cut-off record throws, and the catch below
      // then skips the message.
      while (response.getDataInput().available() > 0) {
        MenuItem bagItem = new MenuItem(response.getDataInput().readShort(), response.getDataInput().readUTF(), response.getDataInput().readByte(), response.getDataInput().readByte());
        MapWalker.enqueueEvent(bagItem);
      }
      this.screen.addMessage(new NameKey("", strings[0]));
    } catch (Exception error) {
      error.printStackTrace();
    }
    // This runs outside the try, so pending is cleared on success and on failure alike.
    GameCanvas.pending = null;
  }

  // Unpacks length-prefixed strings from an XOR-masked character table into out, starting at offset.
  private static void decode(String data, int key, String[] out, int offset) {
    // Each char is XORed with the key and with one of seven masks picked by index mod 7. The
    // result is split into records, each a length char followed by that many chars.
    char[] chars = data.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 38873;
          break;
        case 1:
          mask = 39153;
          break;
        case 2:
          mask = 46589;
          break;
        case 3:
          mask = 18372;
          break;
        case 4:
          mask = 28779;
          break;
        case 5:
          mask = 64996;
          break;
        default:
          mask = 30493;
          break;
      }
      chars[index] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      out[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  /**
   * Allocates the single slot used by the message in run4 and fills it.
   */
  public static void cinitclone() {
    strings = new String[1];
    decode("", 49603, strings, 0);
    "".toCharArray()[12] ^= 10439;
    int value = 15345 << 16 | 31169;
  }

  public static void clears() {
  }
  
    static {
	// The class registers itself and fills its string as it loads.
	Static.regClass(10);
	cinitclone();
    }
    
    
}

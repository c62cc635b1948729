package game.dorrara5;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import f.Static;

/**
 * Per-image animation tables are static and indexed by imageIndex. Each instance keeps only its
 * own sequence, cursor and current cell.
 */
public final class SpriteAnimator2
{
  public static byte[][][] wrapFrames;
  public static byte[][][] loopFrames;
  public static byte[][][] clampFrames;
  /**
   * Evaluates to 0. imageIndex must stay in 0..9, the size of every static table built in
   * cinitclone.
   */
  public byte imageIndex = (byte)(927 - 927);
  public int playMode;
  private int cell;
  private int frameCursor;
  public int sequence;
  public static Image[] images;
  public static int[] frameWidths;
  public static int[] frameHeights;
  public static int[] offsetX;
  public static int[] offsetY;
  private static String[] stringTable;

  static
  {
    Static.regClass(221);
    cinitclone();
  }

  public final void draw(Graphics g, int x, int y)
  {
    if (images[this.imageIndex] == null) {
      return;
    }
    // Frames sit in one vertical strip starting at source x 0. For example, cell 2 with frame
    // height 16 reads from source y 32. The transform evaluates to 0 (TRANS_NONE). The anchor
    // evaluates to 33 (HCENTER | BOTTOM), so the point is the frame's bottom-centre after adding
    // offsetX/offsetY.
    g.drawRegion(images[this.imageIndex], 240 - 240, this.cell * frameHeights[this.imageIndex], frameWidths[this.imageIndex], frameHeights[this.imageIndex], 0x348 ^ 0x348, x + offsetX[this.imageIndex], y + offsetY[this.imageIndex], 0x329 ^ 0x308);
  }

  // Modes 0 and 1 wrap back to the first frame; mode 2 stays on the last frame.
  public final void advance()
  {
    // An out-of-range imageIndex, sequence or cursor is caught here. The three values are printed
    // and cell keeps its previous value.
    try {
      switch (this.playMode) {
      case 0:
        this.frameCursor += 722 - 721;
        if (this.frameCursor > loopFrames[this.imageIndex][this.sequence].length - (511 - 510)) {
          this.frameCursor = (0x292 ^ 0x292);
        }
        this.cell = loopFrames[this.imageIndex][this.sequence][this.frameCursor];
        break;
      case 1:
        this.frameCursor += 306 - 305;
        if (this.frameCursor > wrapFrames[this.imageIndex][this.sequence].length - (594 - 180 ^ 0x19f)) {
          this.frameCursor = (0x15a ^ 0x15a);
        }
        this.cell = wrapFrames[this.imageIndex][this.sequence][this.frameCursor];
        break;
      case 2:
        this.frameCursor += 618 - 617;
        // Example: with a 3-frame sequence, cursor 2 steps to 3 and is set back to 2, so the last
        // frame repeats.
        if (this.frameCursor > clampFrames[this.imageIndex][this.sequence].length - (164 - 163)) {
          this.frameCursor = (clampFrames[this.imageIndex][this.sequence].length - (0x2f ^ 0x2e));
        }
        this.cell = clampFrames[this.imageIndex][this.sequence][this.frameCursor];
      }

    } catch (Exception e) {
      // Both separator indices evaluate to stringTable[0].
      System.out.println(new StringBuffer(String.valueOf(this.imageIndex)).append(stringTable[(546 - 12 ^ 0x53) - (876 - 479 ^ 0xa7) ^ (822 - 466 ^ 0x7f)]).append(this.frameCursor).append(stringTable[1450 - 699 - (722 - 242) ^ (921 - 448 ^ 0xd6)]).append(this.sequence).toString());
    }
  }

  /**
   * Returns type unchanged for 1..5 and 0 for any other value.
   */
  private static int mapIndex(int type)
  {
    switch (type)
    {
    case 4:
      return 0x1d1 ^ 0x1d5;
    case 2:
      return 0x2e2 ^ 0x2e0;
    case 1:
      return 117 - 27 ^ 0x5b;
    case 3:
      return 314 - 311;
    case 5:
      return 0x33a ^ 0x33f;
    }
    return 0xa6 ^ 0xa6;
  }

  // XOR-decodes length-prefixed strings into target, starting at startIdx.
  private static void decodeStrings(String packedData, int en, String[] target, int startIdx)
  {
    char[] buf = packedData.toCharArray();
    // Starts at index 0. The mask cycles every 7 chars (the modulus evaluates to 7) and is
    // combined with en on every char.
    for (int i = 495 - 40 ^ 0x1c7; i < buf.length; i++) {
      int flag;
      switch (i % (0x217 ^ 0x210))
      {
      case 0:
        flag = 50848 - 393 ^ 0x170;
        break;
      case 1:
        flag = 22992 - 204;
        break;
      case 2:
        flag = 0x64 ^ 0x85f8;
        break;
      case 3:
        flag = 0x3db ^ 0xe6b8;
        break;
      case 4:
        flag = 32145 - 478;
        break;
      case 5:
        flag = 10691 - 630;
        break;
      default:
        flag = 54875 - 737;
      }
      buf[i] = (char)(buf[i] ^ en ^ flag);
    }
    // Both offset and idx start at the front. After unmasking, a buffer of {3,'a','b','c',1,'x'}
    // yields "abc" at startIdx and "x" at startIdx+1.
    int offset = 404 - 373 ^ 0x1f;
    int idx = startIdx;
    while (offset < buf.length) {
      int length = buf[(offset++)];
      // target needs a slot for every entry. A length running past the buffer end throws
      // StringIndexOutOfBoundsException.
      target[(idx++)] = new String(buf, offset, length).intern();
      offset += length;
    }
  }

  public static void clears() {}

  public static void cinitclone()
  {
    // The table size evaluates to 1, and the start index to 0.
    decodeStrings("", 738 - 352 ^ 0xc ^ (0x1c4 ^ 0x418), stringTable = new String[(0x33a ^ 0x265) - (636 - 285 ^ 0x1)], (331 - 153 ^ 0x1a8) - (682 - 400));
    int i = (28179 - 446 ^ 0x142) << (606 - 190 ^ 0x1b0) | 23076 - 901;

    // Ten images, each with four sequences of a single frame.
    wrapFrames = new byte[][][] {
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } }
    };

    loopFrames = new byte[][][] {
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } }
    };

    clampFrames = new byte[][][] {
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } },
      { { 0 }, { 0 }, { 0 }, { 0 } }
    };

    // All five arrays evaluate to length 10, matching the ten entries of each frame table. images
    // entries start null, so draw does nothing until an image is set.
    images = new Image[167 - 157];
    frameWidths = new int[333 - 323];
    frameHeights = new int[0x38b ^ 0x381];
    offsetX = new int[0x35d ^ 0x357];
    offsetY = new int[345 - 31 ^ 0x130];
  }
}

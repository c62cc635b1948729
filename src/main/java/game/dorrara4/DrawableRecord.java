/*
 * Record of display fields for one drawable entry. Its only behaviour is draw, which renders a
 * sprite chosen by drawOffset at the given coordinates. The static initializer registers the class
 * with id 157.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class DrawableRecord {
  public byte kind;
  public byte flags;
  public short delay;
  public String label;
  public String hint;
  public long startTime;
  public int index;
  public byte drawOffset;

  static {
    Static.regClass(157);
    cinitclone();
  }

  public static void cinitclone() {}

  public DrawableRecord() {
    this.label = "";
    this.hint = "";
    this.drawOffset = (byte) 0;
  }

  public final void draw(Graphics g, int x, int y) {
    // Sprite ids are based at 7500. For example, a drawOffset of 3 draws sprite 7503 at x, y.
    SpriteStore.drawSprite(g, (short) (this.drawOffset + 7500), x, y);
  }

  private static int selectConstant(int n) {
    switch (n) {
    case 1: {
      return 1;
    }
    case 2: {
      return 2;
    }
    case 3: {
      return 3;
    }
    case 4: {
      return 4;
    }
    case 5: {
      return 5;
    }
    default: {
      return 0;
    }
    }
  }

  public static void clears() {}
}

/*
 * Animator that keeps a list of display sprites matching a set of orders and drives a sprite's
 * attack animation one frame per call. Each resetAttackState call picks the animation state and
 * frame from frameIndex2 and then advances it. At frame 9 it draws a trail from the selected
 * sprites to a point recorded earlier and shows number and label popups for each target; at frame
 * 16 the cycle restarts. setOrders or processOrders must run first to fill the targets.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class SelectionPanel extends MobAnimator
{
  /**
   * Holds the sprites found on the display, not the order objects themselves.
   */
  private Vector items;
  /**
   * Position recorded on even frames; frame 9 ends the trail 40 pixels above it.
   */
  private int anchorX;
  private int anchorY;
  /**
   * Only compared with 4, which sets the last flag passed to PathTrail.build.
   */
  private int mode;
  /**
   * Created on first use at frame 9 and reused after that.
   */
  private PathTrail highlight;

  static
  {
    Static.regClass(168);
    cinitclone();
  }

  public SelectionPanel(int mode)
  {
    this.items = new Vector();

    this.mode = mode;
  }

  public final void setOrders(Vector orders) {
    refreshSelection(orders);
  }

  public final void processOrders(Vector orders)
  {
    refreshSelection(orders);
  }

  private void refreshSelection(Vector orders) {
    this.items.removeAllElements();
    // Each order must be a Unit; an order whose entityId matches no display entity is dropped.
    for (int i = 0; i < orders.size(); i++) {
      Sprite order = (Unit)orders.elementAt(i);
      Sprite found;
      if ((found = GameState.display.findAnyEntityById(order.entityId)) != null)
        this.items.addElement(found);
    }
  }

  public final void resetAttackState(CharacterSprite sprite)
  {
    sprite.animState = ((byte)4);

    // Frame 16 restarts the cycle, and after the increment at the end frameIndex2 is 1.
    if (sprite.frameIndex2 == 16) {
      sprite.phase = ((byte)0);
      sprite.frameIndex2 = ((short)0);
      sprite.currentFrame = ((short)0);
    } else if ((sprite.frameIndex2 >= 14) && (sprite.frameIndex2 < 16)) {
      sprite.animState = ((byte)5);
      sprite.currentFrame = ((short)7);
    } else if ((sprite.frameIndex2 != 13) && (sprite.frameIndex2 != 12)) {
      if ((sprite.frameIndex2 != 11) && (sprite.frameIndex2 != 10)) {
        // On even frames, e.g. 8, the sprite's position is stored and a back effect is added 40
        // pixels above it, so frame 9 uses the point from frame 8.
        if (sprite.frameIndex2 % 2 == 0) {
          this.anchorX = sprite.idX;
          this.anchorY = sprite.idY;
          EffectList.addBackEffect(sprite.idX, sprite.idY - 40, 3);
        }
        sprite.animState = ((byte)4);
        sprite.currentFrame = ((short)4);
      } else {
        sprite.animState = ((byte)4);
        sprite.currentFrame = ((short)5);
      }
    } else {
      sprite.animState = ((byte)5);
      sprite.currentFrame = ((short)6);
    }

    if (sprite.frameIndex2 == 9) {
      if (this.highlight == null) {
        this.highlight = new PathTrail();
      }
      this.highlight.reset();
      for (int j = 0; j < this.items.size(); j++) {
        Sprite item = (Sprite)this.items.elementAt(j);
        this.highlight.nodes.addElement(new ItemSlot2(item.idX, item.idY));
      }

      // With no targets, no trail is built or added.
      if (this.highlight.nodes.size() > 0) {
        this.highlight.build(this.highlight.nodes, new ItemSlot2(this.anchorX, this.anchorY - 40), this.mode == 4);
        EffectList.backEffects.addElement(this.highlight);
      }

      for (int k = 0; k < this.items.size(); k++) {
        // Each target has its own try, so a failed cast or call is printed and the loop goes on to
        // the next target.
        try { if (!((Sprite)this.items.elementAt(k)).isQActive()) {
            Unit unit = (Unit)this.items.elementAt(k);

            // A scrollX of 0 or 2000000 shows no number popup.
            if ((sprite.scrollX != 0) && (sprite.scrollX != 2000000)) {
              GameState.display.addSprite(new StringBuffer(strings2[0]).append(sprite.scrollX).toString(), 0, unit.idX, unit.idY - 15, 1, -2);
            }
            // doorState must be a nonzero, in-range index into Messages.labels.
            if ((sprite.doorState != 0) && (sprite.doorState < Messages.labels.length)) {
              GameState.display.addSprite(Messages.labels[sprite.doorState], 0, unit.idX, unit.idY - 15, 2, -2);
            }
            unit.resetJump();
          }
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
        }
      }
    }

    // Frames past 16 keep counting and stay in the default branch; only exactly 16 resets.
    sprite.frameIndex2 += 1;
  }

  public final void attachTarget(Monster target)
  {
  }

  private static int lookupIndex(int value) {
    switch (value) {
    case 1:
      value = 1; break;
    case 2:
      value = 2; break;
    case 3:
      value = 3; break;
    case 4:
      value = 4; break;
    case 5:
      value = 5; break;
    default:
      value = 0;
    }return value;
  }

  private static String[] strings2;

  // Decodes length-prefixed strings from data into out, starting at offset.
  private static void initStrings40(String data, int key, String[] out, int offset)
  {
    char[] chars = data.toCharArray();
    // Chars are XORed with the key and with a constant picked by index modulo 7, then read as
    // length-prefixed runs.
    for (int i = 0; i < chars.length; i++) chars[i] ^= key ^ (i % 7 == 0 ? 39939 : i % 7 == 1 ? 17810 : i % 7 == 2 ? 29139 : i % 7 == 3 ? 63428 : i % 7 == 4 ? 9491 : i % 7 == 5 ? 45748 : 43783);

    int i = 0; int j = offset;
    while (i < chars.length) {
      int k = chars[(i++)];
      out[j] = new String(chars, i, k).intern();
      i += k;
      j++;
    }
  }

  public static void cinitclone()
  {
    // One slot, used as the prefix of the number popup.
    strings2 = new String[1];
    initStrings40("", 48044, strings2, 0);
    "".toCharArray()[5] ^= 28077;
    int i = 0x3924 << 16 | 0x6264;
  }

  public static void clears()
  {
  }
}

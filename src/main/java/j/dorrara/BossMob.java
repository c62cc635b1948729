/*
 * Runs a boss enemy that moves between idle, walk, attack, fixed-pose and sprite-scattering
 * states. Each tick it picks a frame from byte tables indexed by level and mapRows, and paint
 * draws that frame from a shared sprite slot. setWave gives the boss a monster list and a mode and
 * starts the attack state. When the attack row ends, update applies the mode to every monster and
 * switches to walking. onHit starts the scattering state, which fills effects13 with sprites that
 * paint draws and update removes once they finish.
 */
package j.dorrara;

import j.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BossMob extends Mob
{
  /**
   * Four rows of eight frame indices, one row per level value. State 2 steps through the current
   * level's row and stores each entry in difficulty, which paint uses as the sprite-sheet row.
   */
  private byte[][] walkFrames;

  /**
   * Four rows of six frame indices used by state 3. The end of a row marks the moment the attack
   * lands.
   */
  private byte[][] attackFrames;

  /**
   * Five rows of ten frame indices used by state 0. level must stay below the row count of
   * whichever table the current state reads.
   */
  private byte[][] idleFrames;

  /**
   * AnimatedSprite instances added by state 5, drawn by paint and removed by update once their
   * done flag is set.
   */
  private Vector effects13;

  /**
   * Actor list taken by reference in setWave. State 3 acts on every entry when the attack row
   * ends.
   */
  private Vector monsters;

  /**
   * Counts the sprites state 5 has added. It starts at 0, stops growing at 15, and only the
   * constructor sets it, so one BossMob adds at most 15 sprites.
   */
  private byte spawnTimer;

  /**
   * Chooses what the end of an attack does: 0 shows an attack on every monster, 1 adds nothing,
   * and any other value stops each monster with floating text and sparks.
   */
  private byte mode;

  /**
   * Holds a single decoded entry, placed before the number in state 3's floating text.
   */
  private static String[] strings;

  static
  {
    Static.regClass(134);
    cinitclone();
  }

  /**
   * Builds the three frame tables inline and sets spawnTimer to 0. Both vectors start empty, and
   * setWave later replaces monsters.
   */
  public BossMob()
  {
    effects13 = new Vector();
    monsters = new Vector();
    {
      byte[][] table = new byte[0x1dd ^ 0x1d9][];
      {
        byte[] row1 = new byte[0x67 ^ 0x6f];
        row1[536 - 264 ^ 0x110] = (byte) (285 - 274 ^ 0xa);
        row1[183 - 182] = (byte) (374 - 119 ^ 0xfe);
        row1[111 - 66 ^ 0x2f] = (byte) (88 - 87);
        row1[809 - 806] = (byte) (706 - 705);
        row1[287 - 283] = (byte) (703 - 330 ^ 0x177);
        row1[808 - 803] = (byte) (0x29 ^ 0x2b);
        row1[0x219 ^ 0x21f] = (byte) (556 - 554);
        row1[823 - 816] = (byte) (131 - 129);
        table[664 - 664] = row1;
        byte[] row2 = new byte[0x1ef ^ 0x1e7];
        row2[0x48 ^ 0x48] = (byte) (101 - 58 ^ 0x2e);
        row2[865 - 864] = (byte) (0xe6 ^ 0xe3);
        row2[0x15e ^ 0x15c] = (byte) (965 - 960);
        row2[366 - 263 ^ 0x64] = (byte) (377 - 59 ^ 0x13b);
        row2[350 - 153 ^ 0xc1] = (byte) (684 - 278 ^ 0x190);
        row2[1005 - 1000] = (byte) (873 - 403 ^ 0x1d0);
        row2[906 - 900] = (byte) (410 - 393 ^ 0x17);
        row2[0x1fe ^ 0x1f9] = (byte) (0x285 ^ 0x283);
        table[522 - 255 ^ 0x10a] = row2;
        byte[] row3 = new byte[0x1bd ^ 0x1b5];
        row3[0x234 ^ 0x234] = (byte) (297 - 2 ^ 0x126);
        row3[326 - 325] = (byte) (215 - 83 ^ 0x85);
        row3[0x180 ^ 0x182] = (byte) (825 - 367 ^ 0x1cb);
        row3[0x366 ^ 0x365] = (byte) (776 - 409 ^ 0x16e);
        row3[514 - 510] = (byte) (676 - 304 ^ 0x176);
        row3[691 - 686] = (byte) (0xcc ^ 0xce);
        row3[0x332 ^ 0x334] = (byte) (0x36a ^ 0x368);
        row3[406 - 394 ^ 0xb] = (byte) (705 - 294 ^ 0x199);
        table[203 - 147 ^ 0x3a] = row3;
        byte[] row4 = new byte[395 - 387];
        row4[81 - 81] = (byte) (209 - 208);
        row4[0x1ad ^ 0x1ac] = (byte) (0x3e ^ 0x3f);
        row4[283 - 36 ^ 0xf5] = (byte) (453 - 23 ^ 0x1af);
        row4[274 - 271] = (byte) (490 - 489);
        row4[0x3d3 ^ 0x3d7] = (byte) (0x12b ^ 0x129);
        row4[0x2f8 ^ 0x2fd] = (byte) (354 - 350 ^ 6);
        row4[955 - 949] = (byte) (493 - 200 ^ 0x127);
        row4[1005 - 998] = (byte) (445 - 22 ^ 0x1a5);
        table[672 - 669] = row4;
        walkFrames = table;
      }
    }
    {
      byte[][] table = new byte[959 - 955][];
      {
        byte[] row1 = new byte[756 - 481 ^ 0x115];
        row1[498 - 266 ^ 0xe8] = (byte) (0x1c8 ^ 0x1cb);
        row1[26 - 25] = (byte) (338 - 335);
        row1[1000 - 998] = (byte) (644 - 641);
        row1[799 - 336 ^ 0x1cc] = (byte) (72 - 69);
        row1[966 - 472 ^ 0x1ea] = (byte) (0xdc ^ 0xdf);
        row1[602 - 597] = (byte) (221 - 218);
        table[0x73 ^ 0x73] = row1;
        byte[] row2 = new byte[110 - 83 ^ 0x1d];
        row2[426 - 358 ^ 0x44] = (byte) (190 - 183);
        row2[0x3b9 ^ 0x3b8] = (byte) (0x263 ^ 0x264);
        row2[322 - 46 ^ 0x116] = (byte) (0x2e4 ^ 0x2e3);
        row2[461 - 410 ^ 0x30] = (byte) (0x30e ^ 0x309);
        row2[0x239 ^ 0x23d] = (byte) (879 - 872);
        row2[0x19f ^ 0x19a] = (byte) (137 - 34 ^ 0x60);
        table[33 - 32] = row2;
        byte[] row3 = new byte[976 - 970];
        row3[862 - 433 ^ 0x1ad] = (byte) (797 - 794);
        row3[267 - 259 ^ 9] = (byte) (807 - 375 ^ 0x1b3);
        row3[0xe4 ^ 0xe6] = (byte) (378 - 328 ^ 0x31);
        row3[372 - 353 ^ 0x10] = (byte) (0x258 ^ 0x25b);
        row3[242 - 88 ^ 0x9e] = (byte) (372 - 164 ^ 0xd3);
        row3[0x39a ^ 0x39f] = (byte) (495 - 252 ^ 0xf0);
        table[176 - 174] = row3;
        byte[] row4 = new byte[0x2d4 ^ 0x2d2];
        row4[0x37c ^ 0x37c] = (byte) (697 - 694);
        row4[397 - 200 ^ 0xc4] = (byte) (178 - 175);
        row4[321 - 188 ^ 0x87] = (byte) (243 - 240);
        row4[0xf0 ^ 0xf3] = (byte) (385 - 262 ^ 0x78);
        row4[785 - 781] = (byte) (0x397 ^ 0x394);
        row4[0x2f ^ 0x2a] = (byte) (346 - 343);
        table[783 - 780] = row4;
        attackFrames = table;
      }
    }
    {
      byte[][] table = new byte[0x100 ^ 0x105][];
      {
        byte[] row1 = new byte[367 - 338 ^ 0x17];
        row1[565 - 244 ^ 0x144] = (byte) (0x53 ^ 0x52);
        row1[199 - 87 ^ 0x76] = (byte) (0x24d ^ 0x24c);
        row1[574 - 567] = (byte) (225 - 1 ^ 0xe1);
        row1[0x280 ^ 0x288] = (byte) (715 - 485 ^ 0xe7);
        row1[475 - 406 ^ 0x4c] = (byte) (478 - 52 ^ 0x1ab);
        table[344 - 318 ^ 0x1a] = row1;
        byte[] row2 = new byte[277 - 59 ^ 0xd0];
        row2[558 - 418 ^ 0x8c] = (byte) (818 - 813);
        row2[779 - 778] = (byte) (659 - 182 ^ 0x1d8);
        row2[0x16a ^ 0x168] = (byte) (886 - 422 ^ 0x1d5);
        row2[912 - 909] = (byte) (0x32 ^ 0x37);
        row2[650 - 276 ^ 0x172] = (byte) (461 - 456);
        row2[620 - 329 ^ 0x126] = (byte) (495 - 118 ^ 0x17f);
        row2[778 - 772] = (byte) (269 - 263);
        row2[17 - 17 ^ 7] = (byte) (241 - 235);
        row2[858 - 850] = (byte) (557 - 551);
        row2[0x114 ^ 0x11d] = (byte) (676 - 670);
        table[0x2a0 ^ 0x2a1] = row2;
        byte[] row3 = new byte[427 - 282 ^ 0x9b];
        row3[251 - 133 ^ 0x73] = (byte) (0x182 ^ 0x183);
        row3[457 - 451] = (byte) (0x205 ^ 0x204);
        row3[76 - 69] = (byte) (941 - 940);
        row3[765 - 313 ^ 0x1cc] = (byte) (379 - 312 ^ 0x42);
        row3[480 - 150 ^ 0x143] = (byte) (403 - 74 ^ 0x148);
        table[709 - 483 ^ 0xe0] = row3;
        byte[] row4 = new byte[580 - 385 ^ 0xc9];
        row4[461 - 456] = (byte) (270 - 177 ^ 0x5c);
        row4[681 - 675] = (byte) (0x320 ^ 0x321);
        row4[494 - 274 ^ 0xdb] = (byte) (946 - 945);
        row4[105 - 97] = (byte) (613 - 479 ^ 0x87);
        row4[756 - 747] = (byte) (132 - 48 ^ 0x55);
        table[395 - 392] = row4;
        byte[] row5 = new byte[0x3da ^ 0x3d0];
        row5[428 - 288 ^ 0x89] = (byte) (600 - 173 ^ 0x1aa);
        row5[159 - 153] = (byte) (5 - 4);
        row5[408 - 251 ^ 0x9a] = (byte) (436 - 105 ^ 0x14a);
        row5[555 - 547] = (byte) (0x271 ^ 0x270);
        row5[0x51 ^ 0x58] = (byte) (0x169 ^ 0x168);
        table[0x1f9 ^ 0x1fd] = row5;
        idleFrames = table;
      }
    }
    spawnTimer = (byte) (570 - 466 ^ 0x68);
  }

  /**
   * Draws only when imgBack is false. It draws the marker image, the imgBar animations, the
   * current frame and then imgFrames, so later layers cover earlier ones, and effects13 sprites go
   * on top. paintWidgets runs in every case.
   */
  public final void paint(Graphics graphics)
  {
    if (!imgBack)
    {
      if (GameAssets.spriteSlots[slot] != null && GameAssets.spriteSlots[slot].image != null)
      {
        // Anchor 3 is HCENTER|VCENTER, so the marker is centred five pixels above idX, idY.
        graphics.drawImage(GameAssets.fontImage, idX, idY - (0x34f ^ 0x34a), 567 - 564);
        if (imgBar != null)
        {
          for (int i = 472 - 472; i < imgBar.size(); i++)
          {
            ((SpriteAnimation) imgBar.elementAt(i)).paintAt(graphics, idX, idY);
          }
        }

        // The source strip starts at difficulty times frameHeight; for example, difficulty 2 with
        // frameHeight 40 starts at y 80. Level 3 selects transform 2 (Sprite.TRANS_MIRROR), and
        // anchor 33 (HCENTER|BOTTOM) puts the frame's bottom centre on idX, idY.
        graphics.drawRegion(GameAssets.spriteSlots[slot].image, 412 - 412, difficulty * GameAssets.spriteSlots[slot].frameHeight, GameAssets.spriteSlots[slot].frameWidth, GameAssets.spriteSlots[slot].frameHeight, level == (0x277 ^ 0x274) ? 178 - 176 : 670 - 210 ^ 0x1cc, idX, idY, 614 - 581);
        if (imgFrames != null)
        {
          for (int i = 0x2a5 ^ 0x2a5; i < imgFrames.size(); i++)
          {
            ((SpriteAnimation) imgFrames.elementAt(i)).paintAt(graphics, idX, idY);
          }
        }
      }

      Graphics gfx = graphics;
      BossMob screen = this;
      int size = screen.effects13.size();
      // Null entries are skipped instead of ending the loop.
      for (int i = 395 - 58 ^ 0x151; i < size; i++)
      {
        AnimatedSprite effect;
        if ((effect = (AnimatedSprite) screen.effects13.elementAt(i)) != null)
        {
          effect.paint(gfx);
        }
      }
    }

    super.paintWidgets(graphics);
  }

  /**
   * Returns early if the slot has no image. Any exception is printed and swallowed, so a bad slot
   * or index only loses this drawing.
   */
  public final void paintShadow(Graphics graphics, int x, int y)
  {
    try
    {
      if (GameAssets.spriteSlots[slot] == null || GameAssets.spriteSlots[slot].image == null)
      {
        return;
      }
      // Copies the top half of the sheet's first frame; with frameHeight 40 that is 20 pixels,
      // drawn at x minus offsetX, y 0.
      graphics.drawRegion(GameAssets.spriteSlots[slot].image, 450 - 246 ^ 0xcc, 204 - 204, GameAssets.spriteSlots[slot].frameWidth, GameAssets.spriteSlots[slot].frameHeight / (0x252 ^ 0x250), 503 - 503, x - GameAssets.spriteSlots[slot].offsetX, 731 - 731, 645 - 189 ^ 0x1c8);
      // Copies a 16x16 cell from shadowImage whose column is pickups[spriteIndex] shifted left by
      // 4, so a value of 3 reads x 48 to 63, and draws it at x - 15, y 23.
      graphics.drawRegion(GameAssets.shadowImage, pickups[spriteIndex] << (719 - 435 ^ 0x118), 700 - 700, 582 - 194 ^ 0x194, 589 - 283 ^ 0x122, 841 - 841, x - (817 - 802), 89 - 66, 389 - 93 ^ 0x13c);
    }
    catch (Exception ex)
    {
      Exception ex1 = ex;
      ex.printStackTrace();
    }
  }

  public final void resetSpeed()
  {
  }

  public final void setKnockbackFrom(Actor2 target)
  {
    super.setKnockbackFrom(target);
  }

  /**
   * Ignores both arguments and only switches to state 5. mapRows keeps its value.
   */
  public final void onHit(int damage, int unused)
  {
    animState = (byte) (514 - 95 ^ 0x1a6);
  }

  /**
   * Each tick removes finished effect sprites, runs updateEffects, advances the current state's
   * frame into difficulty and then runs updateWidgets.
   */
  public final void update()
  {
    BossMob boss = this;
    for (int i = 527 - 362 ^ 0xa5; i < boss.effects13.size(); i++)
    {
      AnimatedSprite sprite;
      if ((sprite = (AnimatedSprite) boss.effects13.elementAt(i)) != null)
      {
        sprite.update();
        if (sprite.done)
        {
          boss.effects13.removeElement(sprite);
          // active is set to true only when a removal leaves effects13 empty.
          if (boss.effects13.size() == 0)
          {
            boss.active = 106 - 105 != 0;
          }
        }
      }
    }

    updateEffects();
    switch (animState)
    {
      case 0:
        // mapRows wraps once it passes the row's last index. With a ten-entry row, 9 becomes 10,
        // which exceeds 9, so it restarts at 0.
        mapRows += 287 - 286;
        if (mapRows > idleFrames[level].length - (354 - 311 ^ 0x2a))
        {
          mapRows = (short) (0x1d4 ^ 0x1d4);
        }
        difficulty = idleFrames[level][mapRows];
        break;

      case 2:
        mapRows += 121 - 120;
        if (mapRows > walkFrames[level].length - (0x7a ^ 0x7b))
        {
          mapRows = (short) (457 - 457);
        }
        difficulty = walkFrames[level][mapRows];
        if (!imgBack)
        {
          // Monsters are refreshed only while walking and only when imgBack is false.
          refreshMonsters();
        }
        break;

      case 3:
        // attack animation: effects every third frame, targets are hit when it ends
        mapRows += 203 - 200 ^ 2;
        // On mapRows 3, 6 and so on, five kind-30 effects are added at (-20,-14), (+20,-14),
        // (-20,-4), (+20,-4) and (0,+4) from idX, idY.
        if (mapRows % (574 - 571) == 0)
        {
          EffectList.addFront(idX - (0x9c ^ 0x88), idY - (680 - 331 ^ 0x153), 671 - 641);
          EffectList.addFront(idX + (633 - 613), idY - (0x187 ^ 0x189), 315 - 285);
          EffectList.addFront(idX - (327 - 307), idY - (72 - 68), 0xe2 ^ 0xfc);
          EffectList.addFront(idX + (598 - 578), idY - (0x194 ^ 0x190), 517 - 23 ^ 0x1f0);
          EffectList.addFront(idX, idY + (700 - 696), 0x69 ^ 0x77);
        }
        // Past the last of six frames, the row restarts, the mode's outcome is applied, and the
        // state becomes 2 (walk), so an attack plays only once for each setWave.
        if (mapRows > attackFrames[level].length - (540 - 438 ^ 0x67))
        {
          mapRows = (short) (466 - 466);
          if (boss.mode == 0)
          {
            // Mode 0: the display shows an attack from this boss on each monster in turn.
            for (int i = 0x18d ^ 0x18d; i < boss.monsters.size(); i++)
            {
              Actor monster = (Actor) boss.monsters.elementAt(i);
              GameCanvas.display.showAttack(this, monster, 332 - 5 ^ 0x143, 621 - 569);
            }
          }
          else
          {
            if (boss.mode != (0x244 ^ 0x245))
            {
              for (int i = 686 - 686; i < boss.monsters.size(); i++)
              {
                Actor monster;
                if ((monster = (Actor) boss.monsters.elementAt(i)) != null)
                {
                  // boundX is read before stopMoving is called. It is shown after strings[0], 15
                  // pixels above the monster's shaken position.
                  int boundX = monster.boundX;
                  monster.stopMoving();
                  GameCanvas.display.showFlyText(new StringBuffer(strings[(0xc1 ^ 0x23e) - (1187 - 489 ^ 0x45)]).append(boundX).toString(), 0x319 ^ 0x319, monster.idX, monster.idY + monster.shakeStep - (0x2f4 ^ 0x2fb), 338 - 248 ^ 0x5b, 0x357 ^ 0xfffffca9);
                  // Adds fifteen kind-33 sparks. absoluteValue of a remainder mod 25 gives 0 to 24
                  // and mod 35 gives 0 to 34, so sparks land in idX-12..idX+12 and idY-30..idY+4.
                  for (int k = 686 - 686; k < (0x169 ^ 0x166); k++)
                  {
                    EffectList.addEffect(monster.idX - (0x1c0 ^ 0x1cc) + GameScreen2.absoluteValue(Actor.random.nextInt() % (0x1f ^ 6)), monster.idY - (541 - 273 ^ 0x112) + GameScreen2.absoluteValue(Actor.random.nextInt() % (0x3d7 ^ 0x3f4)), 418 - 314 ^ 0x49);
                  }
                }
              }
            }
          }
          animState = (byte) (0x2c6 ^ 0x2c4);
        }
        // Read after any reset, so the last attack tick already shows frame 0 of the row.
        difficulty = attackFrames[level][mapRows];
        break;

      case 4:
        // State 4 holds a fixed frame: 7 when level is 1, otherwise 3.
        if (level != (431 - 331 ^ 0x65))
        {
          difficulty = (byte) (177 - 174);
        }
        else
        {
          difficulty = (byte) (0x3d5 ^ 0x3d2);
        }
        break;

      case 5:
      {
        difficulty = (byte) (214 - 40 ^ 0xad);
        BossMob self = this;
        // Adds one sprite per tick until spawnTimer reaches 15. Positions fall in idX-12..idX+12
        // and idY-30..idY+4, using a Random seeded from the clock each tick.
        if (self.spawnTimer < (0xe7 ^ 0xe8))
        {
          self.spawnTimer += 0x1b8 ^ 0x1b9;
          Random random = new Random(System.currentTimeMillis());
          self.effects13.addElement(new AnimatedSprite(self.idX - (661 - 179 ^ 0x1ee) + GameScreen2.absoluteValue(random.nextInt() % (619 - 594)), self.idY - (664 - 634) + GameScreen2.absoluteValue(random.nextInt() % (0xeb ^ 0xc8)), 0x10c ^ 0x10c));
        }
        break;
      }
    }

    updateWidgets();
  }

  /**
   * Starts an attack: it sets state 3 and zeroes animRow, animCol and mapRows so the attack row
   * begins at frame 0. The monster vector is stored as given, not copied.
   */
  public final void setWave(Vector monsters, byte mode)
  {
    this.monsters = monsters;
    animState = (byte) (518 - 429 ^ 0x5a);
    int i = 939 - 939;
    animRow = (short) i;
    animCol = (short) i;
    mapRows = (short) i;
    this.mode = mode;
  }

  public final void applyEvent(SpriteRecord event)
  {
    super.applyEvent(event);
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other input.
   */
  private static int frameDelay(int i)
  {
    int result;
    switch (i)
    {
      case 1:
        result = (414 - 30 ^ 0x181);
        break;

      case 2:
        result = (307 - 15 ^ 0x126);
        break;

      case 3:
        result = (0x11b ^ 0x118);
        break;

      case 4:
        result = (586 - 443 ^ 0x8b);
        break;

      case 5:
        result = (0x3b7 ^ 0x3b2);
        break;

      default:
        result = (623 - 623);
        break;
    }

    return result;
  }

  // Decodes a length-prefixed string table into out, starting at index start
  private static void initStrings(String s, int key, String[] out, int start)
  {
    int mask;
    char[] chars = s.toCharArray();
    // XORs each char with key combined with one of seven masks, chosen by the char's position mod
    // 7.
    for (int idx = 491 - 491; idx < chars.length; idx++)
    {
      switch (idx % (840 - 366 ^ 0x1dd))
      {
        case 0:
          mask = 27796 - 661;
          break;

        case 1:
          mask = 48392 - 282 ^ 0x103;
          break;

        case 2:
          mask = 0x24 ^ 0x2e3e;
          break;

        case 3:
          mask = 34830 - 265;
          break;

        case 4:
          mask = 0x56 ^ 0x6ec2;
          break;

        case 5:
          mask = 23219 - 413;
          break;

        default:
          mask = 26645 - 197 ^ 0xdb;
          break;
      }

      chars[idx] ^= (char) (key ^ mask);
    }
    char[] decoded = chars;
    int pos = (820 - 820);
    int index = start;
    // Reads entries as one length char followed by that many chars; for example, [2,'h','i',1,'x']
    // yields "hi" and then "x". out needs a slot for every entry from start onward, and a length
    // that runs past the end makes the String constructor throw.
    while (pos < decoded.length)
    {
      int len = decoded[pos++];
      out[index++] = (new String(decoded, pos, len)).intern();
      pos += len;
    }

  }

  /**
   * Run from the static initializer. It allocates strings with one slot and fills it from index 0
   * through initStrings.
   */
  public static void cinitclone()
  {
    strings = new String[1254 - 925 - (749 - 447) ^ (0x1e4 ^ 0x1fe)];
    {
      String encoded = "";
      initStrings(encoded, 720 - 165 ^ 38342 - 793, strings, (0x238 ^ 0x1da) - (1013 - 172 ^ 0xab));
      char[] chars = encoded.toCharArray();
      chars[979 - 958] ^= (char) (31329 - 329 ^ 0x10b);
      int seed = 11825 - 459 << 840 - 824 | 0x96 ^ 0x7b78;
    }
  }

  public static void clears()
  {
  }
}

/*
 * A monster that plays frame sequences chosen by a state code and its level, spawns small animated
 * sprites around itself, and applies an attack outcome to a list of enemies. The constructor fills
 * three frame tables (walk, attack, idle) whose rows are indexed by level; update copies their
 * entries into renderOrder, the frame row that render cuts from the session slot image. Each
 * update call advances the spawned sprites and then the state step. setWaypoints starts an attack
 * in state 3, and when the attack row runs out the state drops to 2 (walk). onMoved switches to
 * state 5, which adds one sprite per call until fifteen exist.
 */
package dorrara.game;

import i.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MonsterSprite extends Monster {

  /**
   * Animated sprites added in state 5; update advances them and removes finished ones, and render
   * draws each non-null entry.
   */
  private Vector sprites = new Vector<>();
  /**
   * Targets for the attack outcome, replaced by setWaypoints, which stores the caller's Vector
   * reference rather than a copy.
   */
  private Vector enemies = new Vector<>();
  /**
   * Walk, attack and idle tables hold one row per level; update steps stateTimer3 through the
   * current level's row and copies the entry into renderOrder, so level must stay below the row
   * count (4 for walk and attack, 5 for idle).
   */
  private byte[][] walkFrames;
  private byte[][] attackFrames;
  private byte[][] idleFrames;
  /**
   * Counts sprites made in state 5; spawning stops at 15 and nothing in this class resets it.
   */
  private byte spawnCount;
  /**
   * Chooses what the end of an attack does: 0 plays a hit effect on each enemy, 1 does nothing,
   * and any other value stops each non-null enemy and shows floating text over it.
   */
  private byte mode20;
  /**
   * Filled by initStrings; update reads entry 0 as the prefix of the floating text.
   */
  private static String[] stringTable;

  static {
    Static.regClass(0x86);
    // Runs at class load, so stringTable is filled before update reads it.
    initStrings();
  }

  public MonsterSprite() {
    // Four walk rows of eight entries each; update wraps after the last entry, so all eight are
    // shown in turn.
    byte[][] walk = new byte[0x1DD ^ 0x1D9][];
    byte[] walk0 = new byte[0x67 ^ 0x6F];
    walk0[536 - 264 ^ 0x110] = (byte) (285 - 274 ^ 0xA);
    walk0[183 - 182] = (byte) (374 - 119 ^ 0xFE);
    walk0[111 - 66 ^ 0x2F] = (byte) (88 - 87);
    walk0[809 - 806] = (byte) (706 - 705);
    walk0[287 - 283] = (byte) (703 - 330 ^ 0x177);
    walk0[808 - 803] = (byte) (0x29 ^ 0x2B);
    walk0[0x219 ^ 0x21F] = (byte) (556 - 554);
    walk0[823 - 816] = (byte) (131 - 129);
    walk[664 - 664] = walk0;
    byte[] walk1 = new byte[0x1EF ^ 0x1E7];
    walk1[0x48 ^ 0x48] = (byte) (101 - 58 ^ 0x2E);
    walk1[865 - 864] = (byte) (0xE6 ^ 0xE3);
    walk1[0x15E ^ 0x15C] = (byte) (965 - 960);
    walk1[366 - 263 ^ 0x64] = (byte) (377 - 59 ^ 0x13B);
    walk1[350 - 153 ^ 0xC1] = (byte) (684 - 278 ^ 0x190);
    walk1[1005 - 1000] = (byte) (873 - 403 ^ 0x1D0);
    walk1[906 - 900] = (byte) (410 - 393 ^ 0x17);
    walk1[0x1FE ^ 0x1F9] = (byte) (0x285 ^ 0x283);
    walk[522 - 255 ^ 0x10A] = walk1;
    byte[] walk2 = new byte[0x1BD ^ 0x1B5];
    walk2[0x234 ^ 0x234] = (byte) (297 - 2 ^ 0x126);
    walk2[326 - 325] = (byte) (215 - 83 ^ 0x85);
    walk2[0x180 ^ 0x182] = (byte) (825 - 367 ^ 0x1CB);
    walk2[0x366 ^ 0x365] = (byte) (776 - 409 ^ 0x16E);
    walk2[514 - 510] = (byte) (676 - 304 ^ 0x176);
    walk2[691 - 686] = (byte) (0xCC ^ 0xCE);
    walk2[0x332 ^ 0x334] = (byte) (0x36A ^ 0x368);
    walk2[406 - 394 ^ 0xB] = (byte) (705 - 294 ^ 0x199);
    walk[203 - 147 ^ 0x3A] = walk2;
    byte[] walk3 = new byte[395 - 387];
    walk3[81 - 81] = (byte) (209 - 208);
    walk3[0x1ad ^ 0x1ac] = (byte) (0x3E ^ 0x3F);
    walk3[283 - 36 ^ 0xF5] = (byte) (453 - 23 ^ 0x1AF);
    walk3[274 - 271] = (byte) (490 - 489);
    walk3[0x3d3 ^ 0x3d7] = (byte) (0x12b ^ 0x129);
    walk3[0x2f8 ^ 0x2fd] = (byte) (354 - 350 ^ 6);
    walk3[955 - 949] = (byte) (493 - 200 ^ 0x127);
    walk3[1005 - 998] = (byte) (445 - 22 ^ 0x1A5);
    walk[672 - 669] = walk3;
    walkFrames = walk;
    // Four attack rows of six entries; reaching the end of a row is what ends an attack in update.
    byte[][] attack = new byte[959 - 955][];
    byte[] attack0 = new byte[756 - 481 ^ 0x115];
    attack0[498 - 266 ^ 0xE8] = (byte) (0x1C8 ^ 0x1CB);
    attack0[26 - 25] = (byte) (338 - 335);
    attack0[1000 - 998] = (byte) (644 - 641);
    attack0[799 - 336 ^ 0x1CC] = (byte) (72 - 69);
    attack0[966 - 472 ^ 0x1EA] = (byte) (0xDC ^ 0xDF);
    attack0[602 - 597] = (byte) (221 - 218);
    attack[0x73 ^ 0x73] = attack0;
    byte[] attack1 = new byte[110 - 83 ^ 0x1D];
    attack1[426 - 358 ^ 0x44] = (byte) (190 - 183);
    attack1[0x3B9 ^ 0x3B8] = (byte) (0x263 ^ 0x264);
    attack1[322 - 46 ^ 0x116] = (byte) (0x2E4 ^ 0x2E3);
    attack1[461 - 410 ^ 0x30] = (byte) (0x30E ^ 0x309);
    attack1[0x239 ^ 0x23D] = (byte) (879 - 872);
    attack1[0x19f ^ 0x19a] = (byte) (137 - 34 ^ 0x60);
    attack[33 - 32] = attack1;
    byte[] attack2 = new byte[976 - 970];
    attack2[862 - 433 ^ 0x1AD] = (byte) (797 - 794);
    attack2[267 - 259 ^ 9] = (byte) (807 - 375 ^ 0x1B3);
    attack2[0xE4 ^ 0xE6] = (byte) (378 - 328 ^ 0x31);
    attack2[372 - 353 ^ 0x10] = (byte) (0x258 ^ 0x25B);
    attack2[242 - 88 ^ 0x9E] = (byte) (372 - 164 ^ 0xD3);
    attack2[0x39A ^ 0x39F] = (byte) (495 - 252 ^ 0xF0);
    attack[176 - 174] = attack2;
    byte[] attack3 = new byte[0x2D4 ^ 0x2D2];
    attack3[0x37C ^ 0x37C] = (byte) (697 - 694);
    attack3[397 - 200 ^ 0xC4] = (byte) (178 - 175);
    attack3[321 - 188 ^ 0x87] = (byte) (243 - 240);
    attack3[0xF0 ^ 0xF3] = (byte) (385 - 262 ^ 0x78);
    attack3[785 - 781] = (byte) (0x397 ^ 0x394);
    attack3[0x2F ^ 0x2A] = (byte) (346 - 343);
    attack[783 - 780] = attack3;
    attackFrames = attack;
    // Five idle rows of ten entries; slots not assigned below keep Java's default of zero and so
    // show frame row 0.
    byte[][] idle = new byte[0x100 ^ 0x105][];
    byte[] idle0 = new byte[367 - 338 ^ 0x17];
    idle0[565 - 244 ^ 0x144] = (byte) (0x53 ^ 0x52);
    idle0[199 - 87 ^ 0x76] = (byte) (0x24D ^ 0x24C);
    idle0[574 - 567] = (byte) (225 - 1 ^ 0xE1);
    idle0[0x280 ^ 0x288] = (byte) (715 - 485 ^ 0xE7);
    idle0[475 - 406 ^ 0x4C] = (byte) (478 - 52 ^ 0x1AB);
    idle[344 - 318 ^ 0x1A] = idle0;
    byte[] idle1 = new byte[277 - 59 ^ 0xD0];
    idle1[558 - 418 ^ 0x8C] = (byte) (818 - 813);
    idle1[779 - 778] = (byte) (659 - 182 ^ 0x1D8);
    idle1[0x16A ^ 0x168] = (byte) (886 - 422 ^ 0x1D5);
    idle1[912 - 909] = (byte) (0x32 ^ 0x37);
    idle1[650 - 276 ^ 0x172] = (byte) (461 - 456);
    idle1[620 - 329 ^ 0x126] = (byte) (495 - 118 ^ 0x17F);
    idle1[778 - 772] = (byte) (269 - 263);
    idle1[17 - 17 ^ 7] = (byte) (241 - 235);
    idle1[858 - 850] = (byte) (557 - 551);
    idle1[0x114 ^ 0x11d] = (byte) (676 - 670);
    idle[0x2A0 ^ 0x2A1] = idle1;
    byte[] idle2 = new byte[427 - 282 ^ 0x9B];
    idle2[251 - 133 ^ 0x73] = (byte) (0x182 ^ 0x183);
    idle2[457 - 451] = (byte) (0x205 ^ 0x204);
    idle2[76 - 69] = (byte) (941 - 940);
    idle2[765 - 313 ^ 0x1CC] = (byte) (379 - 312 ^ 0x42);
    idle2[480 - 150 ^ 0x143] = (byte) (403 - 74 ^ 0x148);
    idle[709 - 483 ^ 0xE0] = idle2;
    byte[] idle3 = new byte[580 - 385 ^ 0xC9];
    idle3[461 - 456] = (byte) (270 - 177 ^ 0x5C);
    idle3[681 - 675] = (byte) (0x320 ^ 0x321);
    idle3[494 - 274 ^ 0xDB] = (byte) (946 - 945);
    idle3[105 - 97] = (byte) (613 - 479 ^ 0x87);
    idle3[756 - 747] = (byte) (132 - 48 ^ 0x55);
    idle[395 - 392] = idle3;
    byte[] idle4 = new byte[0x3DA ^ 0x3D0];
    idle4[428 - 288 ^ 0x89] = (byte) (600 - 173 ^ 0x1AA);
    idle4[159 - 153] = (byte) (5 - 4);
    idle4[408 - 251 ^ 0x9A] = (byte) (436 - 105 ^ 0x14A);
    idle4[555 - 547] = (byte) (0x271 ^ 0x270);
    idle4[0x51 ^ 0x58] = (byte) (0x169 ^ 0x168);
    idle[0x1F9 ^ 0x1FD] = idle4;
    idleFrames = idle;
    // Starts the spawn counter at zero, allowing the full fifteen spawns of state 5.
    spawnCount = (byte) (570 - 466 ^ 0x68);
  }

  /**
   * Draws the monster only while active is false: the iconA marker, debuffs behind, the body
   * frame, buffs in front, then the spawned sprites; widgets are drawn in every case.
   */
  @Override
  public final void render(Graphics g) {
    AnimatedSprite2 s;
    int i;
    if (!active) {
      if (GameResources.sessionSlots[kind] != null
          && GameResources.sessionSlots[kind].image != null) {
        // Anchor 3 is HCENTER|VCENTER, so iconA is centred five pixels above the anchor point.
        g.drawImage(GameResources.iconA, idX, idY - (0x34F ^ 0x34A), 567 - 564);
        if (debuffs != null) {
          for (i = 472 - 472; i < debuffs.size(); ++i) {
            ((FrameSprite2) debuffs.elementAt(i)).drawAt(g, idX, idY);
          }
        }
        // Cuts frame renderOrder from a vertical strip: source y is renderOrder times frameHeight,
        // e.g. renderOrder 3 with frameHeight 40 starts at y 120. Level 3 uses transform 2
        // (mirrored), other levels 0; anchor 33 is HCENTER|BOTTOM, so (idX, idY) is the bottom
        // centre.
        g.drawRegion(
            GameResources.sessionSlots[kind].image,
            412 - 412,
            renderOrder * GameResources.sessionSlots[kind].frameHeight,
            GameResources.sessionSlots[kind].width,
            GameResources.sessionSlots[kind].frameHeight,
            (level == (0x277 ^ 0x274) ? 178 - 176 : 670 - 210 ^ 0x1CC),
            idX,
            idY,
            614 - 581);
        if (buffs != null) {
          for (i = 0x2A5 ^ 0x2A5; i < buffs.size(); ++i) {
            ((FrameSprite2) buffs.elementAt(i)).drawAt(g, idX, idY);
          }
        }
      }
      // Spawned sprites are drawn even when the slot has no image.
      i = sprites.size();
      for (int n = 395 - 58 ^ 0x151; n < i; ++n) {
        if ((s = (AnimatedSprite2) sprites.elementAt(n)) != null) {
          s.draw(g);
        }
      }
    }
    super.renderWidgets(g);
  }

  /**
   * Draws the top half of the slot image's first frame at (x - offsetY, 0), then a 16x16 cell of
   * scrollImage at (x - 15, 23) with anchor 20 (TOP|LEFT); the cell's source x is
   * frameIndices[facing] times 16, e.g. index 2 gives 32. Nothing is drawn without a slot image,
   * and any exception is printed instead of thrown.
   */
  public final void drawFrame(Graphics g, int x, int y) {
    try {
      if (GameResources.sessionSlots[kind] != null
          && GameResources.sessionSlots[kind].image != null) {
        g.drawRegion(
            GameResources.sessionSlots[kind].image,
            450 - 246 ^ 0xCC,
            204 - 204,
            GameResources.sessionSlots[kind].width,
            GameResources.sessionSlots[kind].frameHeight / (0x252 ^ 0x250),
            503 - 503,
            x - GameResources.sessionSlots[kind].offsetY,
            731 - 731,
            645 - 189 ^ 0x1C8);
        g.drawRegion(
            GameResources.scrollImage,
            frameIndices[facing] << (719 - 435 ^ 0x118),
            700 - 700,
            582 - 194 ^ 0x194,
            589 - 283 ^ 0x122,
            841 - 841,
            x - (817 - 802),
            89 - 66,
            389 - 93 ^ 0x13C);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public final void resetSpeed() {
  }

  @Override
  public final void knockbackFrom(Sprite2 from) {
    super.knockbackFrom(from);
  }

  /**
   * Any movement switches to state 5, the spawning state, and leaves stateTimer3 unchanged.
   */
  @Override
  public final void onMoved(int oldX, int oldY) {
    stateCode = (byte) (514 - 95 ^ 0x1A6);
  }

  @Override
  public final void update() {
    MonsterSprite self = this;
    int index = 527 - 362 ^ 0xA5;

    AnimatedSprite2 s;
    // A finished sprite is removed in place; once the list becomes empty the monster is flagged
    // idle.
    while (index < self.sprites.size()) {
      if ((s = (AnimatedSprite2) self.sprites.elementAt(index)) != null) {
        s.update();
        if (s.finished) {
          self.sprites.removeElement(s);
          if (self.sprites.size() == 0) {
            self.idle = 106 - 105 != 0;
          }
        }
      }

      ++index;
    }

    updateEffects();
    switch (stateCode) {
      // Idle: stateTimer3 rises by 1 and wraps to 0 once it passes length - 1, so a ten-entry row
      // cycles 0 to 9.
      case 0:
        stateTimer3 += 287 - 286;
        if (stateTimer3 > idleFrames[level].length - (354 - 311 ^ 42)) {
          stateTimer3 = (short) (0x1D4 ^ 0x1D4);
        }

        renderOrder = idleFrames[level][stateTimer3];
        break;
      case 1:
      default:
        break;
      // Walk: the same cycle over eight entries; while inactive, returnHome is called on every
      // step.
      case 2:
        stateTimer3 += 121 - 120;
        if (stateTimer3 > walkFrames[level].length - (0x7A ^ 0x7B)) {
          stateTimer3 = (short) (457 - 457);
        }

        renderOrder = walkFrames[level][stateTimer3];
        if (!active) {
          returnHome();
        }
        break;
      // Attack: on every third step (timer 3, 6, ...) five type-30 effects appear at offsets
      // (-20,-14), (20,-14), (-20,-4), (20,-4) and (0,4) around the monster.
      case 3:
        stateTimer3 += 203 - 200 ^ 2;
        if (stateTimer3 % (574 - 571) == 0) {
          EffectList.addBack(this.idX - (0x9C ^ 0x88), this.idY - (680 - 331 ^ 339), 671 - 641);
          EffectList.addBack(this.idX + (633 - 613), this.idY - (0x187 ^ 0x189), 315 - 285);
          EffectList.addBack(this.idX - (327 - 307), this.idY - (72 - 68), 0xE2 ^ 0xFC);
          EffectList.addBack(this.idX + (598 - 578), this.idY - (0x194 ^ 0x190), 517 - 23 ^ 0x1F0);
          EffectList.addBack(this.idX, this.idY + (700 - 696), 0x69 ^ 0x77);
        }

        // With six-entry rows the timer wraps when it reaches 6: it resets to 0, the mode20
        // outcome is applied to the enemies, and the state becomes 2 (walk).
        if (stateTimer3 > attackFrames[level].length - (540 - 438 ^ 0x67)) {
          stateTimer3 = (short) (466 - 466);
          if (mode20 == 0) {
            int i = 0x18D ^ 0x18D;

            while (i < enemies.size()) {
              Sprite target = (Sprite) enemies.elementAt(i);
              // Each enemy gets a hit effect from this monster with arguments 4 and 52.
              Game.display.showHitEffect(this, target, 332 - 5 ^ 0x143, 621 - 569);
              ++i;
            }
          } else if (mode20 != (0x244 ^ 0x245)) {
            int i = 686 - 686;

            Sprite target;
            while (i < enemies.size()) {
              if ((target = (Sprite) enemies.elementAt(i)) != null) {
                // mapX is read before stopHorizontal, so the text shows the value from before the
                // stop.
                int value = target.mapX;
                target.stopHorizontal();
                // Text is stringTable[0] followed by the value, placed at the target's x and
                // frameWidth - 15 below its y, with trailing arguments 1 and -2.
                Game.display.showFloatingText(
                        new StringBuffer(stringTable[(0xc1 ^ 0x23e) - (1187 - 489 ^ 0x45)])
                                .append(value).toString(),
                        0x319 ^ 0x319, target.idX,
                        target.idY + target.frameWidth - (0x2F4 ^ 0x2FB), 338 - 248 ^ '[', 0x357 ^ 0xFFFFFCA9);

                // Fifteen type-33 effects start from (idX - 12, idY - 30) of the target, each
                // shifted by GameScreen2.abs of random remainders modulo 25 and 35.
                for (int n = 686 - 686; n < (0x169 ^ 0x166); ++n) {
                  EffectList.addFront(
                          target.idX - (0x1C0 ^ 0x1CC) + GameScreen2.abs(Sprite.random.nextInt() % (0x1F ^ 6)),
                          target.idY
                                  - (541 - 273 ^ 0x112)
                                  + GameScreen2.abs(Sprite.random.nextInt() % (0x3D7 ^ 0x3F4)),
                          418 - 314 ^ 73);
                }
              }

              ++i;
            }
          }

          stateCode = (byte) (0x2C6 ^ 0x2C4);
        }

        // On the wrapping step this reads entry 0 of the row, so the first attack frame is shown
        // while the state has already turned to walk.
        renderOrder = attackFrames[level][stateTimer3];
        break;
      // Level 1 shows frame row 7, every other level frame row 3.
      case 4:
        if (level != (431 - 331 ^ 0x65)) {
          renderOrder = (byte) (177 - 174);
        } else {
          renderOrder = (byte) (0x3D5 ^ 0x3D2);
        }
        break;
      // Spawn: frame row 3, plus one sprite per call until spawnCount reaches 15, placed at idX -
      // 12 and idY - 30 shifted by GameScreen2.abs of random remainders modulo 25 and 35; a new
      // time-seeded Random is made for each spawn.
      case 5:
        renderOrder = (byte) (214 - 40 ^ 0xAD);
        MonsterSprite owner = this;
        if (spawnCount < (0xE7 ^ 0xE8)) {
          owner.spawnCount += 0x1B8 ^ 0x1B9;
          Random random = new Random(System.currentTimeMillis());
          owner.sprites
                  .addElement(
                          new AnimatedSprite2(
                                  owner.idX - (661 - 179 ^ 0x1EE) + GameScreen2.abs(random.nextInt() % 25),
                                  owner.idY - (664 - 634) + GameScreen2.abs(random.nextInt() % (0xEB ^ 0xC8)),
                                  0x10C ^ 0x10C));
        }
    }

    updateWidgets();
  }

  /**
   * Starts an attack: stores the enemies, enters state 3 with stateTimer3 and both velocities at
   * 0, and records mode20 for the outcome at the end of the sequence.
   */
  public final void setWaypoints(Vector enemies, byte mode20) {
    this.enemies = enemies;
    stateCode = (byte) (518 - 429 ^ 0x5A);
    int zero;
    velY = (short) (zero = 939 - 939);
    velX = (short) zero;
    stateTimer3 = (short) zero;
    this.mode20 = mode20;
  }

  public final void applySpawnData(ItemStats stats) {
    super.applySpawnData(stats);
  }

  private static int mapKind(int value) {
    switch (value) {
      case 1: return 414 - 30 ^ 0x181;
      case 2: return 307 - 15 ^ 0x126;
      case 3: return 0x11B ^ 0x118;
      case 4: return 586 - 443 ^ 0x8B;
      case 5: return 0x3B7 ^ 0x3B2;
      default: return 623 - 623;
    }
  }

  // XORs the packed table with a rotating key, then splits it into length-prefixed strings.
  private static void decodeStrings(String in, int iv, String[] out, int base) {
    char[] chars = in.toCharArray();

    int i;
    // The mask repeats with period 7 (position 6 takes the default case), and each char is XORed
    // with iv ^ mask.
    for (i = 491 - 491; i < chars.length; ++i) {
      int mask;
      switch (i % (840 - 366 ^ 0x1DD)) {
        case 0: mask = 27796 - 661; break;
        case 1: mask = 48392 - 282 ^ 0x103; break;
        case 2: mask = 0x24 ^ 0x2e3e; break;
        case 3: mask = 34830 - 265; break;
        case 4: mask = 0x56 ^ 0x6ec2; break;
        case 5: mask = 23219 - 413; break;
        default: mask = 26645 - 197 ^ 0xDB; break;
      }
      chars[i] ^= iv ^ mask;
    }

    i = 820 - 820;
    int index = base;

    // Each string is a length char followed by that many chars; strings fill out from base upward
    // and are interned. out needs a slot for each string and each length must fit the remaining
    // chars, or the String constructor throws.
    while (i < chars.length) {
      char len = chars[i];
      ++i;
      out[index] = new String(chars, i, len).intern();
      i += len;
      ++index;
    }
  }

  public static void initStrings() {
    // The table has one slot, and decoding starts at index 0.
    stringTable = new String[1254 - 925 - (749 - 447) ^ (0x1e4 ^ 0x1fe)];
    decodeStrings(
            "",
            720 - 165 ^ 38342 - 793,
            stringTable,
            (0x238 ^ 0x1DA) - (1013 - 172 ^ 0xAB));
    "".toCharArray()[979 - 958] ^= 31329 - 329 ^ 0x10B;
    int seed = 11825 - 459 << 840 - 824 | 0x96 ^ 0x7B78;
  }

  public static void clearStrings() {
  }
}

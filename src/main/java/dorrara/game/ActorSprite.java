/*
 * Drives a monster whose look comes from a small state machine. update advances stateTimer3
 * through a byte row picked by actionState and level, and stores the entry in renderOrder; render
 * uses that value to pick a frame from a vertical strip in the session slot's label image.
 * setWaypoints starts state 3 with a target list and a mode. Partway through state 3, mode 0
 * creates three chains to each target and mode 1 launches a HomingChaser at the owner; the actor
 * then drops into state 2. onMoved switches to state 5, which scatters up to fifteen
 * AnimatedSprite2 effects around the actor; update advances and drops them, and render draws them.
 */
package dorrara.game;

import i.Static;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ActorSprite extends Monster {
   /**
    * AnimatedSprite2 effects spawned in state 5. update advances each one and removes it once its
    * posY flag is set; render draws them only while active is false.
    */
   private Vector effects = new Vector();
   /**
    * Targets handed over by setWaypoints. In state 3 with mode21 0, every element is cast to
    * Sprite and given three chains, so the vector must hold only Sprite instances.
    */
   private Vector children = new Vector();
   /**
    * Four rows indexed by level, eight entries each. State 2 loops through the row and copies the
    * current entry into renderOrder, so level must be 0 to 3.
    */
   private byte[][] frameTable;
   /**
    * Indexed [mode][level]: two mode sets, each with four rows of 16 entries, used by state 3.
    * Mode 2 reuses set 0, so only modes 0 and 1 have rows of their own.
    */
   private byte[][][] stateFrames;
   /**
    * Four rows of three entries indexed by level, looped in state 4.
    */
   private byte[][] extraFrames;
   /**
    * Four rows of ten entries indexed by level, looped in state 0. In rows 2 and 3 only indices 5
    * to 9 are assigned, so those five steps out of each ten leave renderOrder at 0.
    */
   private byte[][] frameSequences;
   /**
    * Counts the effects spawned in state 5, capped at 15. It is private and set back to 0 only by
    * the constructor, so the cap holds across every visit to state 5.
    */
   private byte spawnCount;
   /**
    * Mode passed to setWaypoints. Mode 0 chains the targets and mode 1 launches a HomingChaser at
    * the owner. Mode 2 replays mode 0's frames with neither action.
    */
   private byte mode21;
   /**
    * Filled by cinitclone through decodeStrings. Entry 1 is the prefix of the floating text shown
    * in state 3, mode 1.
    */
   private static String[] stringTable;

   public static void clears() {
   }

   static {
      Static.regClass(234);
      cinitclone();
   }

   public static void cinitclone() {
      // The size expression evaluates to 2, so the encoded data may hold at most two entries
      // before decodeStrings writes past the array.
      stringTable = new String[488 - 28 ^ 0x1f ^ 789 - 324];
      // The offset argument evaluates to (1007 ^ 481) - (833 ^ 335) = 526 - 526 = 0, so unpacking
      // starts at slot 0.
      decodeStrings(
         "\u8629\u99cc\u4882\u9ae9\u0eaf\uc80b\u68b7\u8648\u998b\u4880\u9ab2\u0ea5\uc805\u68aa\u8653\u99cd\u489f\u9aa8\u0eaa\uc865\u68e9",
         6459 - 331 - (454 - 232) ^ (358 - 343 ^ 0xe3),
         stringTable,
         (1173 - 166 ^ 0x1e1) - (0x341 ^ 0x14f)
      );
      "\u30c6\u4160\u231f\u711a\ue9ef\u19dc\uffbc\u727c\u559d\u7415\u414b".toCharArray()[0x2f7 ^ 0x2fe] ^= 12192 - 751;
      int mixed = (27827 - 169 ^ 0x85) << (0x28 ^ 0x38) | 0x1b0 ^ 0x7977;

      // Entry 0 is passed to Image.createImage. An IOException is printed and swallowed, so class
      // initialisation still completes.
      try {
         Image.createImage(stringTable[1128 - 439 ^ 0x11c ^ (0x361 ^ 0xcc)]);
      } catch (IOException e) {
         IOException e1 = e;
         e.printStackTrace();
      }
   }

   /**
    * Builds every frame table by hand. The row lengths here decide how long each state's loop runs
    * and at which step state 3 fires its action.
    */
   public ActorSprite() {
      // The sizes evaluate to 4 rows of 8 (394 ^ 386 = 8). Each row repeats one value four times
      // and then a second value four times.
      byte[][] table = new byte[0x11d ^ 0x119][];
      byte[] row = new byte[842 - 448 ^ 0x182];
      row[392 - 306 ^ 0x56] = 11;
      row[119 - 118] = 11;
      row[594 - 218 ^ 0x17a] = 11;
      row[0x16d ^ 0x16e] = 11;
      row[37 - 33] = 12;
      row[301 - 296] = 12;
      row[261 - 151 ^ 0x68] = 12;
      row[559 - 254 ^ 0x136] = 12;
      table[738 - 738] = row;
      row = new byte[636 - 400 ^ 0xe4];
      row[0x32b ^ 0x32b] = 19;
      row[0x2cb ^ 0x2ca] = 19;
      row[747 - 745] = 19;
      row[689 - 448 ^ 0xf2] = 19;
      row[191 - 187] = 20;
      row[858 - 481 ^ 0x17c] = 20;
      row[188 - 95 ^ 0x5b] = 20;
      row[863 - 856] = 20;
      table[0x14e ^ 0x14f] = row;
      row = new byte[0x107 ^ 0x10f];
      row[525 - 468 ^ 0x39] = 3;
      row[499 - 498] = 3;
      row[407 - 405] = 3;
      row[0x2ef ^ 0x2ec] = 3;
      row[427 - 155 ^ 0x114] = 4;
      row[624 - 148 ^ 0x1d9] = 4;
      row[0x145 ^ 0x143] = 4;
      row[0x1f5 ^ 0x1f2] = 4;
      table[915 - 913] = row;
      row = new byte[602 - 285 ^ 0x135];
      row[917 - 917] = 3;
      row[449 - 448] = 3;
      row[855 - 853] = 3;
      row[358 - 355] = 3;
      row[513 - 509] = 4;
      row[549 - 468 ^ 0x54] = 4;
      row[0x32e ^ 0x328] = 4;
      row[0x213 ^ 0x214] = 4;
      table[0x13e ^ 0x13d] = row;
      this.frameTable = table;
      // Two mode sets, each of four 16-entry rows: eight of one value, two of a second and six of
      // a third. The row length of 16 puts the state-3 action at step 9.
      byte[][][] states = new byte[0xff ^ 0xfd][][];
      byte[][] firstState = new byte[331 - 2 ^ 0x14d][];
      byte[] firstRow = new byte[134 - 79 ^ 0x27];
      firstRow[465 - 465] = 13;
      firstRow[0x255 ^ 0x254] = 13;
      firstRow[368 - 156 ^ 0xd6] = 13;
      firstRow[483 - 439 ^ 0x2f] = 13;
      firstRow[0x2d6 ^ 0x2d2] = 13;
      firstRow[976 - 971] = 13;
      firstRow[0xaf ^ 0xa9] = 13;
      firstRow[262 - 255] = 13;
      firstRow[466 - 44 ^ 0x1ae] = 14;
      firstRow[699 - 690] = 14;
      firstRow[0x2c4 ^ 0x2ce] = 15;
      firstRow[23 - 12] = 15;
      firstRow[0x188 ^ 0x184] = 15;
      firstRow[0x175 ^ 0x178] = 15;
      firstRow[244 - 230] = 15;
      firstRow[635 - 620] = 15;
      firstState[244 - 148 ^ 0x60] = firstRow;
      firstRow = new byte[0x393 ^ 0x383];
      firstRow[667 - 667] = 21;
      firstRow[162 - 114 ^ 0x31] = 21;
      firstRow[286 - 284] = 21;
      firstRow[689 - 686] = 21;
      firstRow[527 - 297 ^ 0xe2] = 21;
      firstRow[0x224 ^ 0x221] = 21;
      firstRow[584 - 387 ^ 0xc3] = 21;
      firstRow[0x2c3 ^ 0x2c4] = 21;
      firstRow[407 - 399] = 22;
      firstRow[76 - 67] = 22;
      firstRow[347 - 337] = 23;
      firstRow[433 - 256 ^ 0xba] = 23;
      firstRow[498 - 71 ^ 0x1a7] = 23;
      firstRow[646 - 633] = 23;
      firstRow[671 - 657] = 23;
      firstRow[841 - 826] = 23;
      firstState[0x346 ^ 0x347] = firstRow;
      firstRow = new byte[859 - 843];
      firstRow[857 - 385 ^ 0x1d8] = 5;
      firstRow[44 - 43] = 5;
      firstRow[431 - 429] = 5;
      firstRow[330 - 277 ^ 0x36] = 5;
      firstRow[608 - 604] = 5;
      firstRow[3 ^ 6] = 5;
      firstRow[560 - 100 ^ 0x1ca] = 5;
      firstRow[0x74 ^ 0x73] = 5;
      firstRow[0x378 ^ 0x370] = 6;
      firstRow[632 - 623] = 6;
      firstRow[462 - 95 ^ 0x165] = 7;
      firstRow[492 - 491 ^ 0xa] = 7;
      firstRow[0x2b1 ^ 0x2bd] = 7;
      firstRow[0x178 ^ 0x175] = 7;
      firstRow[0x2c6 ^ 0x2c8] = 7;
      firstRow[0x3aa ^ 0x3a5] = 7;
      firstState[705 - 703] = firstRow;
      firstRow = new byte[316 - 199 ^ 0x65];
      firstRow[678 - 428 ^ 0xfa] = 5;
      firstRow[965 - 964] = 5;
      firstRow[0x45 ^ 0x47] = 5;
      firstRow[439 - 436] = 5;
      firstRow[0x2aa ^ 0x2ae] = 5;
      firstRow[0x1d5 ^ 0x1d0] = 5;
      firstRow[230 - 224] = 5;
      firstRow[938 - 931] = 5;
      firstRow[0x165 ^ 0x16d] = 6;
      firstRow[46 - 37] = 6;
      firstRow[323 - 313] = 7;
      firstRow[0x364 ^ 0x36f] = 7;
      firstRow[644 - 223 ^ 0x1a9] = 7;
      firstRow[0x34b ^ 0x346] = 7;
      firstRow[480 - 131 ^ 0x153] = 7;
      firstRow[212 - 134 ^ 0x41] = 7;
      firstState[793 - 447 ^ 0x159] = firstRow;
      states[283 - 49 ^ 0xea] = firstState;
      byte[][] secondState = new byte[597 - 593][];
      byte[] secondRow = new byte[0x2c4 ^ 0x2d4];
      secondRow[0x267 ^ 0x267] = 13;
      secondRow[0xbc ^ 0xbd] = 13;
      secondRow[214 - 212] = 13;
      secondRow[0x268 ^ 0x26b] = 13;
      secondRow[666 - 232 ^ 0x1b6] = 13;
      secondRow[606 - 601] = 13;
      secondRow[332 - 180 ^ 0x9e] = 13;
      secondRow[0x3e ^ 0x39] = 13;
      secondRow[0x2b8 ^ 0x2b0] = 14;
      secondRow[136 - 69 ^ 0x4a] = 14;
      secondRow[506 - 162 ^ 0x152] = 15;
      secondRow[241 - 76 ^ 0xae] = 15;
      secondRow[508 - 496] = 15;
      secondRow[285 - 109 ^ 0xbd] = 15;
      secondRow[0x28e ^ 0x280] = 15;
      secondRow[706 - 488 ^ 0xd5] = 15;
      secondState[675 - 675] = secondRow;
      secondRow = new byte[541 - 497 ^ 0x3c];
      secondRow[616 - 144 ^ 0x1d8] = 21;
      secondRow[319 - 69 ^ 0xfb] = 21;
      secondRow[0x172 ^ 0x170] = 21;
      secondRow[527 - 524] = 21;
      secondRow[753 - 261 ^ 0x1e8] = 21;
      secondRow[0x19d ^ 0x198] = 21;
      secondRow[196 - 190] = 21;
      secondRow[563 - 556] = 21;
      secondRow[696 - 373 ^ 0x14b] = 22;
      secondRow[0x16f ^ 0x166] = 22;
      secondRow[0x23c ^ 0x236] = 23;
      secondRow[0x2bf ^ 0x2b4] = 23;
      secondRow[203 - 191] = 23;
      secondRow[855 - 842] = 23;
      secondRow[452 - 438] = 23;
      secondRow[685 - 670] = 23;
      secondState[724 - 723] = secondRow;
      secondRow = new byte[456 - 191 ^ 0x119];
      secondRow[450 - 281 ^ 0xa9] = 5;
      secondRow[298 - 297] = 5;
      secondRow[0x1df ^ 0x1dd] = 5;
      secondRow[0x1c9 ^ 0x1ca] = 5;
      secondRow[0xf3 ^ 0xf7] = 5;
      secondRow[0x72 ^ 0x77] = 5;
      secondRow[608 - 143 ^ 0x1d7] = 5;
      secondRow[475 - 115 ^ 0x16f] = 5;
      secondRow[0x15f ^ 0x157] = 6;
      secondRow[519 - 510] = 6;
      secondRow[210 - 177 ^ 0x2b] = 7;
      secondRow[1011 - 1000] = 7;
      secondRow[363 - 70 ^ 0x129] = 7;
      secondRow[541 - 157 ^ 0x18d] = 7;
      secondRow[0x143 ^ 0x14d] = 7;
      secondRow[0x1be ^ 0x1b1] = 7;
      secondState[0x2e ^ 0x2c] = secondRow;
      secondRow = new byte[866 - 850];
      secondRow[920 - 920] = 5;
      secondRow[0x120 ^ 0x121] = 5;
      secondRow[577 - 237 ^ 0x156] = 5;
      secondRow[704 - 701] = 5;
      secondRow[990 - 986] = 5;
      secondRow[708 - 703] = 5;
      secondRow[0x2f3 ^ 0x2f5] = 5;
      secondRow[0x123 ^ 0x124] = 5;
      secondRow[884 - 876] = 6;
      secondRow[697 - 272 ^ 0x1a0] = 6;
      secondRow[977 - 967] = 7;
      secondRow[0x365 ^ 0x36e] = 7;
      secondRow[620 - 608] = 7;
      secondRow[372 - 285 ^ 0x5a] = 7;
      secondRow[44 - 30] = 7;
      secondRow[828 - 368 ^ 0x1c3] = 7;
      secondState[450 - 318 ^ 0x87] = secondRow;
      states[0x24c ^ 0x24d] = secondState;
      this.stateFrames = states;
      // extraFrames: four rows of three identical entries, one row per level.
      table = new byte[0x1b0 ^ 0x1b4][];
      row = new byte[0x10e ^ 0x10d];
      row[427 - 427] = 10;
      row[178 - 177] = 10;
      row[406 - 404] = 10;
      table[543 - 482 ^ 0x3d] = row;
      row = new byte[679 - 473 ^ 0xcd];
      row[704 - 704] = 18;
      row[146 - 145] = 18;
      row[0x13b ^ 0x139] = 18;
      table[578 - 387 ^ 0xbe] = row;
      row = new byte[127 - 119 ^ 0xb];
      row[0x4a ^ 0x4a] = 2;
      row[381 - 113 ^ 0x10d] = 2;
      row[174 - 172] = 2;
      table[281 - 279] = row;
      row = new byte[229 - 82 ^ 0x90];
      row[0xb6 ^ 0xb6] = 2;
      row[0x320 ^ 0x321] = 2;
      row[0x60 ^ 0x62] = 2;
      table[190 - 187] = row;
      this.extraFrames = table;
      // frameSequences: four rows of ten. Rows 0 and 1 switch value after five entries, and rows 2
      // and 3 start with five default zeros.
      table = new byte[356 - 352][];
      row = new byte[0xcc ^ 0xc6];
      row[0x398 ^ 0x398] = 8;
      row[0x153 ^ 0x152] = 8;
      row[536 - 433 ^ 0x65] = 8;
      row[561 - 131 ^ 0x1ad] = 8;
      row[144 - 125 ^ 0x17] = 8;
      row[230 - 114 ^ 0x71] = 9;
      row[289 - 222 ^ 0x45] = 9;
      row[617 - 610] = 9;
      row[348 - 285 ^ 0x37] = 9;
      row[0x1ef ^ 0x1e6] = 9;
      table[0x1c ^ 0x1c] = row;
      row = new byte[190 - 180];
      row[526 - 254 ^ 0x110] = 16;
      row[789 - 788] = 16;
      row[0x14a ^ 0x148] = 16;
      row[146 - 2 ^ 0x93] = 16;
      row[618 - 614] = 16;
      row[0x2d0 ^ 0x2d5] = 17;
      row[615 - 244 ^ 0x175] = 17;
      row[0x1c4 ^ 0x1c3] = 17;
      row[0x33 ^ 0x3b] = 17;
      row[569 - 103 ^ 0x1db] = 17;
      table[308 - 307] = row;
      row = new byte[224 - 214];
      row[0x307 ^ 0x302] = 1;
      row[0x2cd ^ 0x2cb] = 1;
      row[0x107 ^ 0x100] = 1;
      row[0x3c8 ^ 0x3c0] = 1;
      row[883 - 437 ^ 0x1b7] = 1;
      table[0x12e ^ 0x12c] = row;
      row = new byte[0x1e0 ^ 0x1ea];
      row[897 - 892] = 1;
      row[716 - 432 ^ 0x11a] = 1;
      row[0x207 ^ 0x200] = 1;
      row[510 - 502] = 1;
      row[749 - 740] = 1;
      table[470 - 39 ^ 0x1ac] = row;
      this.frameSequences = table;
      // Both start at 0, so a fresh actor can spawn 15 effects and uses the mode 0 frame set until
      // setWaypoints changes mode21.
      this.spawnCount = 0;
      this.mode21 = 0;
   }

   /**
    * Draws in order while active is false: debuffs, then the body frame over them, then buffs,
    * then effects. The superclass widgets are drawn in every case.
    */
   public final void render(Graphics graphics) {
      if (!this.active) {
         // If the slot for this kind or its label image is missing, the body and both buff lists
         // are skipped, but effects are still drawn.
         if (GameResources.sessionSlots[this.kind] != null
            && GameResources.sessionSlots[this.kind].label != null) {
            int i;
            if (this.debuffs != null) {
               for (i = 621 - 384 ^ 0xed; i < this.debuffs.size(); i++) {
                  ((FrameSprite2)this.debuffs.elementAt(i)).drawAt(graphics, this.idX, this.idY);
               }
            }

            // The source rectangle starts at x 0 and y renderOrder * screenWidth, engine wide and
            // screenWidth tall, so frames are stacked vertically. Level 3 uses transform 2
            // (Sprite.TRANS_MIRROR) and other levels use none. Anchor 3 is HCENTER|VCENTER, which
            // centres the frame 20 pixels above idX, idY. Example: renderOrder 5 with screenWidth
            // 32 reads from y 160.
            graphics.drawRegion(
               GameResources.sessionSlots[this.kind].label,
               275 - 32 ^ 0xf3,
               this.renderOrder * GameResources.sessionSlots[this.kind].screenWidth,
               GameResources.sessionSlots[this.kind].engine,
               GameResources.sessionSlots[this.kind].screenWidth,
               this.level == (0x15a ^ 0x159) ? 772 - 469 ^ 0x12d : 631 - 631,
               this.idX,
               this.idY - (0x23f ^ 0x22b),
               321 - 284 ^ 0x26
            );
            if (this.buffs != null) {
               for (i = 0x155 ^ 0x155; i < this.buffs.size(); i++) {
                  ((FrameSprite2)this.buffs.elementAt(i)).drawAt(graphics, this.idX, this.idY);
               }
            }
         }

         Graphics g = graphics;
         ActorSprite self = this;
         int size = this.effects.size();

         // Effects are read by index, and null entries are skipped.
         for (int i = 484 - 172 ^ 0x138; i < size; i++) {
            AnimatedSprite2 effect;
            if ((effect = (AnimatedSprite2)self.effects.elementAt(i)) != null) {
               effect.draw(g);
            }
         }
      }

      // Runs even when active is true, so widgets appear either way.
      super.renderWidgets(graphics);
   }

   /**
    * Draws two fixed regions placed relative to x. Any exception thrown while drawing, including a
    * bad kind or facing index, is swallowed.
    */
   public final void drawFrame(Graphics graphics, int x, int y) {
      try {
         // Returns before drawing either region when the slot or its label is missing.
         if (GameResources.sessionSlots[this.kind] == null
            || GameResources.sessionSlots[this.kind].label == null) {
            return;
         }

         // Reads the frame at y 8 * screenWidth, engine wide and 35 pixels tall (31 ^ 60),
         // untransformed. It is drawn at x - screenHeight and y -5 with anchor 0.
         graphics.drawRegion(
            GameResources.sessionSlots[this.kind].label,
            0x2a8 ^ 0x2a8,
            (0x290 ^ 0x298) * GameResources.sessionSlots[this.kind].screenWidth,
            GameResources.sessionSlots[this.kind].engine,
            71 - 40 ^ 0x3c,
            437 - 437,
            x - GameResources.sessionSlots[this.kind].screenHeight,
            233 - 458 ^ 0xe4,
            279 - 279
         );
         // Takes a 16x16 cell from scrollImage's top row at column frameIndices[facing] << 4,
         // drawn at x - 15 and y 23 with anchor 20 (TOP|LEFT). Example: frameIndices[facing] 3
         // reads from x 48.
         graphics.drawRegion(
            GameResources.scrollImage,
            frameIndices[this.facing] << (0xd8 ^ 0xdc),
            831 - 363 ^ 0x1d4,
            0x14c ^ 0x15c,
            227 - 211,
            85 - 85,
            x - (315 - 204 ^ 0x60),
            0x390 ^ 0x387,
            0x63 ^ 0x77
         );
      } catch (Exception ignored) {
      }
   }

   /**
    * Advances effects, steps the state machine on actionState, then updates widgets. States 0, 2
    * and 4 loop forever over their level's row, and state 3 runs once before handing over to state
    * 2. State 5 holds renderOrder at 0 while it spawns effects; state 1 and unknown states leave
    * the frame unchanged.
    */
   public final void update() {
      ActorSprite spawner = this;
      ActorSprite self = this;

      for (int i = 915 - 479 ^ 0x1b4; i < self.effects.size(); i++) {
         AnimatedSprite2 effect;
         if ((effect = (AnimatedSprite2)self.effects.elementAt(i)) != null) {
            effect.update();
            // An effect whose posY flag is set after its update is removed. When the list becomes
            // empty, effectsDone is set to true (26 ^ 27 = 1, and 1 != 0).
            if (effect.posY) {
               self.effects.removeElement(effect);
               if (self.effects.size() == 0) {
                  self.effectsDone = (439 - 413 ^ 0x1b) != 0;
               }
            }
         }
      }

      this.updateEffects();
      switch (this.actionState) {
         case 0:
            // The timer increments before the bounds check, and it wraps to 0 once it passes the
            // last index. Example: a 10-entry row plays indices 1 to 9, then 0, then 1 again, and
            // never reads past 9.
            this.stateTimer3 = (short)(this.stateTimer3 + (422 - 64 ^ 0x167));
            if (this.stateTimer3 > this.frameSequences[this.level].length - (793 - 792)) {
               this.stateTimer3 = 60 - 60;
            }

            this.renderOrder = this.frameSequences[this.level][this.stateTimer3];
            break;
         case 1:
         default:
            break;
         case 2:
            this.stateTimer3 = (short)(this.stateTimer3 + 881 - 880);
            // This is the same loop over frameTable. While active is false, returnHome is also
            // called on every step of this state.
            if (this.stateTimer3 > this.frameTable[this.level].length - (334 - 82 ^ 0xfd)) {
               this.stateTimer3 = 0xec ^ 0xec;
            }

            this.renderOrder = this.frameTable[this.level][this.stateTimer3];
            if (!this.active) {
               this.returnHome();
            }
            break;
         case 3:
            this.stateTimer3 = (short)(this.stateTimer3 + 622 - 621);
            // The action fires once, when the timer equals the row length minus 7, i.e. step 9 of
            // a 16-entry row. When mode21 is 2, set 0's rows are used.
            if (this.stateTimer3 == this.stateFrames[this.mode21 == 274 - 272 ? 797 - 797 : this.mode21][this.level].length
               - (0x108 ^ 0x10f)) {
               if (this.mode21 == 0) {
                  // Each target gets three chains, all with first argument 7, byte 2 and last
                  // argument 8, and each passes the child's mapX. They start at (idX-20, idY-50),
                  // (idX, idY-30) and (idX-20, idY-10). stopHorizontal is then called on the
                  // child.
                  for (int i = 0x7b ^ 0x7b; i < this.children.size(); i++) {
                     Sprite child = (Sprite)this.children.elementAt(i);
                     GameScreen2.addChain(
                        0x12a ^ 0x12d, this, child, this.idX - (0x36c ^ 0x378), this.idY - (685 - 334 ^ 0x16d), child.mapX, (byte)(0xe6 ^ 0xe4), 875 - 867
                     );
                     GameScreen2.addChain(0x1de ^ 0x1d9, this, child, this.idX, this.idY - (958 - 928), child.mapX, (byte)(159 - 97 ^ 0x3c), 0x2af ^ 0x2a7);
                     GameScreen2.addChain(
                        0x2bd ^ 0x2ba, this, child, this.idX - (0x1fe ^ 0x1ea), this.idY - (340 - 144 ^ 0xce), child.mapX, (byte)(0xdd ^ 0xdf), 0x17e ^ 0x176
                     );
                     child.stopHorizontal();
                  }
               } else if (this.mode21 == 421 - 420) {
                  // Mode 1 sets effectTimer to 20 and adds a HomingChaser at the actor's position
                  // for the owner chosen in setWaypoints, with its boolean argument true.
                  Game.display.effectTimer = 491 - 471;
                  EffectList.frontEffects.addElement(new HomingChaser(this.owner, this.idX, this.idY, (378 - 161 ^ 0xd8) != 0));
                  // Floating text is skipped when the owner's mapX is 0 or 2000000. Otherwise it
                  // shows string entry 1 followed by mapX, 15 pixels above the owner, with
                  // trailing arguments -1 and -2.
                  if (this.owner.mapX != 0 && this.owner.mapX != 2000725 - 725) {
                     Game.display
                        .addFloatingText(
                           new StringBuffer(stringTable[947 - 849 ^ (211 - 194 ^ 0x72)]).append(this.owner.mapX).toString(),
                           664 - 664,
                           this.owner.idX,
                           this.owner.idY - (858 - 395 ^ 0x1c0),
                           0x22a ^ 0xfffffdd5,
                           0x40 ^ 0xffffffbe
                        );
                  }
               }
            }

            // Past the last index (timer 16 on a 16-entry row), the timer resets and actionState
            // becomes 2 (324 ^ 326). renderOrder keeps the previous frame for that update.
            if (this.stateTimer3
               > this.stateFrames[this.mode21 == (515 - 295 ^ 0xde) ? 671 - 671 : this.mode21][this.level].length - (294 - 293)) {
               this.stateTimer3 = 322 - 322;
               this.actionState = (byte)(562 - 238 ^ 0x146);
            } else {
               this.renderOrder = this.stateFrames[this.mode21 == 66 - 64 ? 0x1a6 ^ 0x1a6 : this.mode21][this.level][this.stateTimer3];
            }
            break;
         case 4:
            this.stateTimer3 = (short)(this.stateTimer3 + (0x364 ^ 0x365));
            // State 4 loops over extraFrames in the same way as state 0.
            if (this.stateTimer3 > this.extraFrames[this.level].length - (0x277 ^ 0x276)) {
               this.stateTimer3 = (short)(0x1f8 ^ 0x1f8);
            }

            this.renderOrder = this.extraFrames[this.level][this.stateTimer3];
            break;
         case 5:
            // State 5 shows frame 0 and adds at most one effect per update until 15 have been
            // spawned (415 ^ 400 = 15).
            this.renderOrder = (byte)(0x1ff ^ 0x1ff);
            spawner = this;
            if (spawner.spawnCount < (901 - 486 ^ 0x190)) {
               spawner.spawnCount = (byte)(spawner.spawnCount + (777 - 776));
               Random random = new Random(System.currentTimeMillis());
               // For x, the remainder of nextInt() by 25 (from -24 to 24) goes through
               // GameScreen2.abs and is added to idX - 12. For y, the remainder by 35 (from -34 to
               // 34) goes through GameScreen2.abs and is added to idY - 30.
               spawner.effects
                  .addElement(
                     new AnimatedSprite2(
                        spawner.idX - (470 - 458) + GameScreen2.abs(random.nextInt() % (0x24a ^ 0x253)),
                        spawner.idY - (0x316 ^ 0x308) + GameScreen2.abs(random.nextInt() % (466 - 223 ^ 0xd0)),
                        885 - 885
                     )
                  );
            }
      }

      // Widgets update after the state step, whatever the state.
      this.updateWidgets();
   }

   public final void resetSpeed() {
   }

   public final void knockbackFrom(Sprite2 source) {
      super.knockbackFrom(source);
   }

   public final void onMoved(int x, int y) {
      // Any move sets actionState to 5 (60 ^ 57), so effects start spawning from the next update.
      this.actionState = (byte)(158 - 98 ^ 0x39);
   }

   /**
    * Starts state 3 (255 ^ 252): it stores targets as children, zeroes both velocities and the
    * timer, and records the mode. The vector is kept by reference, so later changes to it affect
    * the chains made at step 9.
    */
   public final void setWaypoints(Vector targets, byte mode) {
      this.children = targets;
      this.actionState = (byte)(578 - 323 ^ 0xfc);
      this.velX = this.velY = this.stateTimer3 = 0x25d ^ 0x25d;
      this.mode21 = mode;
      // In mode 1 the first target becomes the owner. targets must not be empty here, or
      // Vector.elementAt throws ArrayIndexOutOfBoundsException.
      if (mode == 1) {
         this.owner = (Sprite)targets.elementAt(131 - 131);
      }
   }

   public final void applySpawnData(ItemStats stats) {
      super.applySpawnData(stats);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value, negatives included.
    */
   private static int decodeIndex(int value) {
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
         default:
            return 0;
      }
   }

   // Unmasks the packed string table; each entry is stored as its length followed by its characters.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      // The loop starts at 0. Each char is XORed with key ^ mask, where the mask is one of seven
      // constants chosen by i % 7.
      for (int i = 594 - 344 ^ 0xfa; i < chars.length; i++) {
         int mask;
         switch (i % (321 - 314)) {
            case 0:
               mask = 37765 - 424 ^ 0x18;
               break;
            case 1:
               mask = 36753 - 232 ^ 0xb4;
               break;
            case 2:
               mask = 24455 - 118;
               break;
            case 3:
               mask = 0x341 ^ 0x8e79;
               break;
            case 4:
               mask = 7102 - 651;
               break;
            case 5:
               mask = 0x3cb ^ 0xdc51;
               break;
            default:
               mask = 33172 - 602;
         }

         chars[i] = (char)(chars[i] ^ (key ^ mask));
      }

      // Parsing starts at index 0. The slot advances by one per entry from offset, and pos skips
      // over each entry's text. Example: a length char of 3 at pos 0 yields chars 1 to 3 and moves
      // pos to 4. A length running past the end makes new String throw.
      int pos = 0x1f ^ 0x1f;

      int slot;
      for (slot = offset; pos < chars.length; slot++) {
         char length = chars[pos++];
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
      }
   }
}

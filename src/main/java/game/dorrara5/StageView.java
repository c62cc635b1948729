/*
 * Implements an enemy whose head is carried by a HomingMissile and whose body is a twelve-point
 * trail of earlier head positions. The sprite sheet, its two images and the frame table are static
 * and loaded once when the class initializes, from three names filled in by decodeStrings. update
 * copies the missile's position and frame into the enemy, sends the missile to a random waypoint
 * near the player whenever it expires, shifts the trail every second tick and may fire a bolt on
 * every twentieth tick. paint only reads the trail, direction and tailAngle that update writes.
 */
package game.dorrara5;

import f.Static;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StageView
extends Enemy {
    /**
     * Shared by all instances and filled once by loadAssets during class initialization.
     */
    private static SpriteSheet3 sheet;
    private static Image sheetImage;
    private static Image segmentImage;
    /**
     * Twelve trail points, index 0 next to the head and 11 at the tail end; every point starts at
     * the spawn position.
     */
    private short[] trailX = new short[595 - 154 ^ 0x1b5];
    private short[] trailY = new short[603 - 591];
    /**
     * Carries the head: its x, y and frame are copied into this enemy on each update.
     */
    private HomingMissile missile;
    private Actor player;
    /**
     * Target handed to the missile; update moves it near the player each time the missile expires.
     */
    private Actor waypoint;
    /**
     * missile.frame / 2; it indexes the eight-entry head tables, so it must stay within 0 to 7.
     */
    private int direction;
    /**
     * Indexes the eight-entry tail tables; update derives it from the bearing between trail points
     * 11 and 9.
     */
    private int tailAngle;
    /**
     * The head and tail tables each hold eight entries (pixel offsets, sheet frame, drawRegion
     * transform), all filled in the constructor.
     */
    private byte[] headOffsetX;
    private byte[] headOffsetY;
    private byte[] tailOffsetX;
    private byte[] tailOffsetY;
    private byte[] headFrames;
    private byte[] tailFrames;
    private byte[] tailTransforms;
    private byte[] headTransforms;
    private static String[] strings;

    public static void loadAssets() {
        // Three slots, read below in order as the segment image, the sheet image and the
        // frame-table resource.
        strings = new String[1258 - 512 - (1665 - 922)];
        StageView.decodeStrings("", (0x56 ^ 0x1316) - (0x18d ^ 0x33a), strings, 1446 - 767 - (710 - 31));
        int mask = 2115 - 413 << (0x8d ^ 0x9d) | 23153 - 108 ^ 0x119;
        StageView.sheet = new SpriteSheet3();
        try {
            StageView.segmentImage = ImageLoader.createImage(strings[(838 - 259 ^ 0x1f) - (617 - 61 ^ 0x70)]);
            StageView.sheetImage = ImageLoader.createImage(strings[(0x330 ^ 0x11f) - (667 - 423) ^ (288 - 57 ^ 0x1dd)]);
            InputStream in;
            // Frame table: a count followed by five bytes per frame.
            byte count = (byte)((in = "".getClass().getResourceAsStream(strings[(0x38a ^ 0xe6) - (1218 - 348 ^ 0xc)])).read());
            StageView.sheet.imageIndex = new byte[count];
            StageView.sheet.srcX = new byte[count];
            StageView.sheet.srcY = new byte[count];
            StageView.sheet.srcWidth = new byte[count];
            StageView.sheet.srcHeight = new byte[count];
            int i = 740 - 740;
            while (i < count) {
                // Five bytes per frame; paint hands srcX, srcY, srcWidth and srcHeight to
                // drawRegion on sheetImage.
                StageView.sheet.imageIndex[i] = (byte)in.read();
                StageView.sheet.srcX[i] = (byte)in.read();
                StageView.sheet.srcY[i] = (byte)in.read();
                StageView.sheet.srcWidth[i] = (byte)in.read();
                StageView.sheet.srcHeight[i] = (byte)in.read();
                ++i;
            }
            return;
        }
        catch (Exception iOException) {
            iOException.printStackTrace();
            return;
        }
    }

    public StageView() {
        new EntityState();
        // headOffsetX ends up {5, 3, -1, -8, -8, 0, 0, 2}; slots 5 and 6 keep their default 0.
        byte[] headX = new byte[816 - 419 ^ 0x185];
        headX[641 - 641] = (byte)(167 - 162);
        headX[0x60 ^ 0x61] = (byte)(868 - 865);
        headX[813 - 811] = (byte)(0x111 ^ 0xfffffeee);
        headX[0x49 ^ 0x4a] = (byte)(-172 - 284 ^ 0x1c0);
        headX[152 - 21 ^ 0x87] = (byte)(150 - 158);
        headX[0x203 ^ 0x204] = (byte)(0x3e0 ^ 0x3e2);
        this.headOffsetX = headX;
        // headOffsetY ends up {-5, -8, -10, -7, -2, 0, 0, -3}.
        byte[] headY = new byte[0x164 ^ 0x16c];
        headY[918 - 444 ^ 0x1da] = (byte)(-132 - 212 ^ 0x153);
        headY[515 - 514] = (byte)(128 - 136);
        headY[548 - 546] = (byte)(0x128 ^ 0xfffffede);
        headY[0x3b8 ^ 0x3bb] = (byte)(38 - 216 ^ 0xb7);
        headY[928 - 491 ^ 0x1b1] = (byte)(43 - 45);
        headY[0x3a1 ^ 0x3a6] = (byte)(659 - 662);
        this.headOffsetY = headY;
        // tailOffsetX ends up {-12, -6, 0, 10, 10, 7, 0, -8}.
        this.tailOffsetX = new byte[532 - 104 ^ 0x1a4];
        byte[] table = this.tailOffsetX;
        table[693 - 693] = (byte)(433 - 451 ^ 0x1a);
        table[586 - 233 ^ 0x160] = (byte)(0x175 ^ 0xfffffe8f);
        table[0xaa ^ 0xa9] = (byte)(389 - 379);
        table[138 - 134] = (byte)(527 - 233 ^ 0x12c);
        table[0x18e ^ 0x18b] = (byte)(191 - 184);
        table[0x3cc ^ 0x3cb] = (byte)(0xcc ^ 0xffffff34);
        // tailOffsetY ends up {4, 8, 12, 8, -2, -8, -10, -4}.
        this.tailOffsetY = new byte[680 - 411 ^ 0x105];
        table = this.tailOffsetY;
        table[0x183 ^ 0x183] = (byte)(648 - 644);
        table[0x30f ^ 0x30e] = (byte)(649 - 495 ^ 0x92);
        table[620 - 401 ^ 0xd9] = (byte)(973 - 961);
        table[0x24 ^ 0x27] = (byte)(472 - 79 ^ 0x181);
        table[282 - 278] = (byte)(0x31e ^ 0xfffffce0);
        table[0x2b9 ^ 0x2bc] = (byte)(0x1eb ^ 0xfffffe13);
        table[0x1b4 ^ 0x1b2] = (byte)(14 - 305 ^ 0x12b);
        table[0x35b ^ 0x35c] = (byte)(782 - 786);
        // headFrames ends up {2, 3, 4, 3, 2, 1, 0, 1}, so directions 1 and 3, 0 and 4, and 5 and 7
        // share a frame.
        this.headFrames = new byte[162 - 154];
        table = this.headFrames;
        table[181 - 181] = (byte)(546 - 544);
        table[25 - 24] = (byte)(0x2d9 ^ 0x2da);
        table[382 - 380] = (byte)(135 - 81 ^ 0x32);
        table[0x2ef ^ 0x2ec] = (byte)(4 ^ 7);
        table[887 - 883] = (byte)(286 - 284);
        table[0x274 ^ 0x271] = (byte)(930 - 475 ^ 0x1c6);
        table[366 - 230 ^ 0x8f] = (byte)(566 - 241 ^ 0x144);
        // headTransforms is {0, 0, 0, 2, 2, 2, 0, 0}, and 2 is Sprite.TRANS_MIRROR, so directions
        // 3 to 5 draw the frames of 1, 0 and 7 flipped.
        this.headTransforms = new byte[535 - 498 ^ 0x2d];
        table = this.headTransforms;
        table[65 - 62] = (byte)(510 - 108 ^ 0x190);
        table[0x2dd ^ 0x2d9] = (byte)(0x106 ^ 0x104);
        table[535 - 419 ^ 0x71] = (byte)(0x135 ^ 0x137);
        // tailFrames alternates 9 and 6, and tailTransforms {4, 3, 3, 1, 7, 0, 0, 2} rotates or
        // mirrors those two frames to cover the eight angles.
        this.tailFrames = new byte[644 - 492 ^ 0x90];
        table = this.tailFrames;
        table[494 - 393 ^ 0x65] = (byte)(105 - 96);
        table[378 - 377] = (byte)(738 - 732);
        table[0x1e0 ^ 0x1e2] = (byte)(722 - 713);
        table[686 - 683] = (byte)(10 - 4);
        table[717 - 713] = (byte)(534 - 457 ^ 0x44);
        table[594 - 317 ^ 0x110] = (byte)(653 - 647);
        table[0x36c ^ 0x36a] = (byte)(0x14d ^ 0x144);
        table[0x369 ^ 0x36e] = (byte)(391 - 7 ^ 0x186);
        this.tailTransforms = new byte[249 - 186 ^ 0x37];
        table = this.tailTransforms;
        table[0x1ce ^ 0x1ce] = (byte)(17 - 13);
        table[0x226 ^ 0x227] = (byte)(0x2a2 ^ 0x2a1);
        table[0x177 ^ 0x175] = (byte)(410 - 167 ^ 0xf0);
        table[138 - 135] = (byte)(370 - 286 ^ 0x55);
        table[890 - 886] = (byte)(198 - 191);
        table[245 - 238] = (byte)(0x26d ^ 0x26f);
        this.player = Game.display.player;
        // Spawns 80 pixels left of and above the player; the loop below stacks every trail point
        // there, so the body starts as a single pile.
        this.idX = (short)(this.player.idX - (1040 - 960));
        this.idY = (short)(this.player.idY - (904 - 824));
        int i = 887 - 887;
        while (i < this.trailX.length) {
            this.trailX[i] = this.idX;
            this.trailY[i] = this.idY;
            ++i;
        }
        this.waypoint = new EmptyWidget(this);
        this.missile = new HomingMissile();
        this.missile.locked = (0x22f ^ 0x22e) != 0;
        // Starts at angle 20, then launch(7, spawn x, spawn y, 7, player) sets the missile homing
        // on the player itself before any waypoint is used.
        this.missile.setAngle(593 - 162 ^ 0x1bb);
        this.missile.launch(0x94 ^ 0x93, this.idX, this.idY, 468 - 461, this.player);
    }

    /**
     * Each tick it moves with the missile, retargets it when it expires, recomputes facing,
     * advances the trail every second tick and tests for a bolt every twentieth tick.
     */
    public final void update() {
        this.updateBuffs();
        this.missile.update();
        if (this.missile.expired) {
            // Pick a new random waypoint around the player.
            this.missile.expired = 34 - 34 != 0;
            this.missile.age = 558 - 88 ^ 0x1d6;
            // The waypoint is player x - 80 + randomBelow(160), and the same for y.
            this.waypoint.idX = (short)(this.player.idX - (493 - 413) + Resources.randomBelow(710 - 340 ^ 0x1d2));
            this.waypoint.idY = (short)(this.player.idY - (0xff ^ 0xaf) + Resources.randomBelow(0x1f5 ^ 0x155));
            this.missile.target = this.waypoint;
        }
        this.idX = (short)this.missile.x;
        this.idY = (short)this.missile.y;
        // Missile frames come in pairs, so frames 0 to 15 map onto directions 0 to 7.
        this.direction = this.missile.frame / (987 - 985);
        // Bearing from trail point 11 toward point 9, with y negated because screen y grows
        // downward, halved down to the tail tables' scale.
        this.tailAngle = Angles.findAngleIndex(GeometryMath.atan2Degrees(this.trailX[502 - 414 ^ 0x51] - this.trailX[0x30d ^ 0x306], -(this.trailY[731 - 722] - this.trailY[350 - 273 ^ 0x46]))) / (0x22c ^ 0x22e);
        if (Game.tickCount % (0x45 ^ 0x47) == 0) {
            // Shift the trail by one segment and put the head position in front.
            int i = this.trailX.length - (225 - 202 ^ 0x16);
            while (i > 0) {
                this.trailX[i] = this.trailX[i - (664 - 357 ^ 0x132)];
                this.trailY[i] = this.trailY[i - (0x299 ^ 0x298)];
                --i;
            }
            this.trailX[325 - 325] = this.idX;
            this.trailY[587 - 491 ^ 0x60] = this.idY;
        }
        // True only on ticks where tickCount % 20 is 10, so at most one bolt per 20 ticks.
        if (Game.tickCount % (616 - 596) == 519 - 509) {
            // Distances and bearings use points raised by 50, the same lift paint gives the head
            // and body sprites; point 2 is a body segment just behind the head.
            int trailDist = GeometryMath.distance(this.player.idX, this.player.idY, this.trailX[260 - 258], this.trailY[558 - 331 ^ 0xe1] - (945 - 895));
            int headDist = GeometryMath.distance(this.player.idX, this.player.idY, this.idX + this.headOffsetX[this.direction], this.idY + this.headOffsetY[this.direction] - (0x2dd ^ 0x2ef));
            int trailAngle = GeometryMath.atan2Degrees(this.player.idX - this.trailX[48 - 46], -(this.player.idY - (this.trailY[111 - 109] - (0x3d7 ^ 0x3e5))));
            int angle = GeometryMath.atan2Degrees(this.player.idX - (this.idX + this.headOffsetX[this.direction]), -(this.player.idY - (this.idY + this.headOffsetY[this.direction] - (0x81 ^ 0xb3))));
            // Fires only when the player is farther from segment 2 than from the head and both
            // bearings differ by less than 50, which puts the player beyond the head on the side
            // away from the body.
            if (trailDist > headDist && GeometryMath.abs(trailAngle - angle) < (0x3d1 ^ 0x3e3)) {
                // The shot angle is then recomputed from the head toward segment 2, not toward the
                // player.
                angle = GeometryMath.atan2Degrees(this.trailX[821 - 500 ^ 0x143] - (this.idX + this.headOffsetX[this.direction]), -(this.trailY[936 - 934] - (406 - 380 ^ 0x28) - (this.idY + this.headOffsetY[this.direction] - (0x66 ^ 0x54))));
                // -10 * cos >> 10 and +10 * sin >> 10, with angles measured on a flipped y axis,
                // move the spawn point away from segment 2, to the far side of the head.
                int offsetX = (-298 - 14 ^ 0x13e) * GeometryMath.cos(angle) >> 405 - 395;
                int offsetY = -((326 - 336) * GeometryMath.sin(angle)) >> (539 - 218 ^ 0x14b);
                // addBoltLevel gets 4, this enemy, the player, the shifted head point raised by
                // 50, two zero arguments and the angle.
                GameWorld.addBoltLevel(750 - 447 ^ 0x12b, this, this.player, this.idX + this.headOffsetX[this.direction] + offsetX, this.idY + this.headOffsetY[this.direction] - (831 - 333 ^ 0x1c0) + offsetY, 358 - 358, (byte)(0x3ac ^ 0x3ac), angle);
            }
        }
    }

    /**
     * The drawing order sets the layering: segment images, debuffs, the tail sprite, body and head
     * in an order that depends on direction, then buffs.
     */
    public final void paint(Graphics graphics) {
        // Anchor 3 is Graphics.HCENTER | VCENTER; point 11 is drawn first, then points 0 to 10 and
        // the head position.
        graphics.drawImage(segmentImage, this.trailX[0x33e ^ 0x335], this.trailY[373 - 362], 295 - 292);
        int i = 0x1a7 ^ 0x1a7;
        while (i < this.trailX.length - (406 - 405)) {
            graphics.drawImage(segmentImage, this.trailX[i], this.trailY[i], 32 - 29);
            ++i;
        }
        graphics.drawImage(segmentImage, this.idX, this.idY, 760 - 412 ^ 0x15f);
        if (this.debuffs != null) {
            i = 284 - 284;
            while (i < this.debuffs.size()) {
                ((SpriteAnimation)this.debuffs.elementAt(i)).drawFrame(graphics, this.idX, this.idY);
                ++i;
            }
        }
        // The tail sprite sits at point 11, takes its frame, transform and offset from tailAngle,
        // and is raised 50 like the body and head.
        graphics.drawRegion(sheetImage, sheet.srcX[this.tailFrames[this.tailAngle]], sheet.srcY[this.tailFrames[this.tailAngle]], sheet.srcWidth[this.tailFrames[this.tailAngle]], sheet.srcHeight[this.tailFrames[this.tailAngle]], this.tailTransforms[this.tailAngle], this.trailX[511 - 500] + this.tailOffsetX[this.tailAngle], this.trailY[616 - 213 ^ 0x198] + this.tailOffsetY[this.tailAngle] - (730 - 362 ^ 0x142), 0x3c1 ^ 0x3c2);
        // For directions 1 to 3 the head is drawn first so the body covers it; for all other
        // directions the head goes on top.
        if (this.direction != 149 - 148 && this.direction != (0x246 ^ 0x244) && this.direction != 446 - 443) {
            this.drawBody(graphics);
            this.drawHead(graphics);
        } else {
            this.drawHead(graphics);
            this.drawBody(graphics);
        }
        if (this.buffs != null) {
            i = 829 - 829;
            while (i < this.buffs.size()) {
                ((SpriteAnimation)this.buffs.elementAt(i)).drawFrame(graphics, this.idX, this.idY);
                ++i;
            }
            return;
        }
    }

    /**
     * Draws sheet frame 5 with no transform, raised 50, at trail points 0 to 10; point 11 gets the
     * tail sprite instead.
     */
    private void drawBody(Graphics graphics) {
        int i = 507 - 205 ^ 0x12e;
        while (i < this.trailX.length - (0x279 ^ 0x278)) {
            graphics.drawRegion(sheetImage, sheet.srcX[537 - 532], sheet.srcY[470 - 303 ^ 0xa2], sheet.srcWidth[608 - 339 ^ 0x108], sheet.srcHeight[0x1ca ^ 0x1cf], 500 - 109 ^ 0x187, this.trailX[i], this.trailY[i] - (755 - 705), 0x98 ^ 0x9b);
            ++i;
        }
    }

    /**
     * Frame, transform and offset all come from the tables at direction, so direction outside 0 to
     * 7 would index past them.
     */
    private void drawHead(Graphics graphics) {
        graphics.drawRegion(sheetImage, sheet.srcX[this.headFrames[this.direction]], sheet.srcY[this.headFrames[this.direction]], sheet.srcWidth[this.headFrames[this.direction]], sheet.srcHeight[this.headFrames[this.direction]], this.headTransforms[this.direction], this.idX + this.headOffsetX[this.direction], this.idY + this.headOffsetY[this.direction] - (306 - 21 ^ 0x12f), 460 - 65 ^ 0x188);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int indexToFrame(int index) {
        switch (index) {
            case 1: {
                return 0x20a ^ 0x20b;
            }
            case 2: {
                return 377 - 172 ^ 0xcf;
            }
            case 3: {
                return 682 - 679;
            }
            case 4: {
                return 525 - 438 ^ 0x53;
            }
            case 5: {
                return 945 - 940;
            }
        }
        return 714 - 251 ^ 0x1cf;
    }

    // Decodes a packed table of length-prefixed strings into target, starting at offset.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        int mask;
        char[] chars = encoded.toCharArray();
        int i = 697 - 359 ^ 0x152;
        while (i < chars.length) {
            // The mask cycles with position modulo 7 (cases 0 to 5, default for 6) and is XORed
            // with key below.
            switch (i % (0xe9 ^ 0xee)) {
                case 0: {
                    mask = 0x1a9 ^ 0x9fc3;
                    break;
                }
                case 1: {
                    mask = 2938 - 301 ^ 0x14;
                    break;
                }
                case 2: {
                    mask = 36645 - 411 ^ 0x197;
                    break;
                }
                case 3: {
                    mask = 0x173 ^ 0xe9c2;
                    break;
                }
                case 4: {
                    mask = 40350 - 770;
                    break;
                }
                case 5: {
                    mask = 0x2ab ^ 0x7541;
                    break;
                }
                default: {
                    mask = 16674 - 288;
                    break;
                }
            }
            // Chars are rewritten in place, so the length-prefix pass below reads the decoded
            // values.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
            ++i;
        }
        int pos = 0x150 ^ 0x150;
        int slot = offset;
        // Each entry is one char holding its length followed by that many chars; strings fill
        // target upward from offset, so target needs a slot per entry, and a length running past
        // the end throws.
        while (pos < chars.length) {
            char length = chars[pos++];
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(127);
        // Runs once, at class initialization after regClass, so the static sheet and images are
        // loaded before any constructor runs.
        StageView.loadAssets();
    }
}

/*
 * Draws and animates a positioned sprite from resource channel 39, together with a list of child
 * effect widgets, and steps it through a small stage machine. update() ticks and prunes the
 * widgets, runs a three-tick shake on loaded2, and acts on stage. setBehavior enters stage 3,
 * which drops to stage 2 after 16 ticks. onPositionChanged enters stage 5, where the object drifts
 * with halving velocity and spawns up to 15 animated sprites. render() reads the bobOffset,
 * bobBase and spawnCount values that update keeps, and retries loading the channel when its
 * bullets are missing, gated by lastSpawnTime, which spawnFrom also pushes ten seconds ahead.
 */
package game.dorrara4;

import e.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectScreen extends Event {

    /** Draws the channel sprite with its bobbing part, the decorations and the effects. */
    public final void render(Graphics graphics) {
        // Both render and update set typeId to channel 39 before touching Resources.channels, so
        // every lookup below uses that entry whatever value it held before.
        typeId = (short) (0x47 ^ 0x60);
        // Once stage 5 has added its fifteenth sprite, spawnCount reaches 15 and the body stops
        // drawing; only the effects loop at the end keeps running.
        if (spawnCount < (0xa0 ^ 0xaf)) {
            if (Resources.channels[typeId].bullets != null) {
                // On odd ticks bobOffset moves by bobDir, which starts at +1, and the direction
                // flips once the magnitude passes 1, so the offset runs 0, 1, 2, 1, 0, -1, -2, -1,
                // 0 and stays within -2..2.
                if (Game.tickCount % (162 - 160) == (0x3c0 ^ 0x3c1)) {
                    bobOffset += bobDir;
                    if (MathHelper.abs(bobOffset) > (0x25b ^ 0x25a)) {
                        bobDir = (byte) -bobDir;
                    }
                }
                // Back decorations are painted before the body frames so the frames cover them;
                // front decorations are painted after and cover the frames.
                if (backDecorations != null) {
                    for (int i = 0x3d1 ^ 0x3d1; i < backDecorations.size(); i++) {
                        ((Decoration) backDecorations.elementAt(i)).drawAt(graphics, idX, idY);
                    }
                }
                // The body is eight frame draws: frames 0, bobBase and 1 are each drawn twice with
                // different trailing arguments, then offsetX15 and offsetY16 are drawn last.
                Resources.channels[typeId].bullets.drawFrame(graphics, idX, idY, 719 - 719, 309 - 68 ^ 0xf1,
                        309 - 270 ^ 0x26, 57 - 56);
                Resources.channels[typeId].bullets.drawFrame(graphics, idX, idY, 430 - 54 ^ 0x178, 677 - 423 ^ 0xfc,
                        -195 - 4 ^ 0xc6, 958 - 457 ^ 0x1f4);
                // Only these two calls add bobOffset, so only the bobBase frame bobs; update picks
                // bobBase by stage (4 in stages 0, 2 and 5, 5 in stage 3).
                Resources.channels[typeId].bullets.drawFrame(graphics, idX, idY + bobOffset, bobBase, 0xad ^ 0xad,
                        239 - 45 ^ 0xc3, 0x2bc ^ 0x2bd);
                Resources.channels[typeId].bullets.drawFrame(graphics, idX, idY + bobOffset, bobBase, 746 - 744,
                        0x138 ^ 0xfffffec7, 488 - 435 ^ 0x34);
                Resources.channels[typeId].bullets.drawFrame(graphics, idX, idY, 251 - 250, 514 - 514, 543 - 542,
                        648 - 647);
                Resources.channels[typeId].bullets.drawFrame(graphics, idX, idY, 0x359 ^ 0x358, 494 - 21 ^ 0x1d9,
                        618 - 619, 0x25a ^ 0x25b);
                Resources.channels[typeId].bullets.drawFrame(graphics, idX, idY, offsetX15, 0x322 ^ 0x322,
                        579 - 273 ^ 0x133, 0x39b ^ 0x39a);
                Resources.channels[typeId].bullets.drawFrame(graphics, idX, idY, offsetY16, 0x62 ^ 0x60,
                        0x16a ^ 0xfffffe95, 145 - 144);
                if (frontDecorations != null) {
                    for (int i = 461 - 461; i < frontDecorations.size(); i++) {
                        ((Decoration) frontDecorations.elementAt(i)).drawAt(graphics, idX, idY);
                    }
                }
            } else if (System.currentTimeMillis() > lastSpawnTime) {
                // Retry loading the channel sprite at most every ten seconds
                lastSpawnTime = System.currentTimeMillis() + 10000L;
                // The flag is set to false right before load(); spawnFrom pushes the same
                // lastSpawnTime deadline, so a freshly spawned object waits ten seconds before its
                // first retry.
                Resources.channels[typeId].loadRequested = (145 - 26 ^ 0x77) != 0;
                Resources.channels[typeId].load();
            }
        }
        // Effects are drawn every frame whatever spawnCount is and whether or not the channel is
        // loaded; null slots are skipped.
        int size = effects.size();
        for (int i = 951 - 951; i < size; i++) {
            Widget bulletEffect;
            if ((bulletEffect = (Widget) effects.elementAt(i)) != null) {
                bulletEffect.draw(graphics);
            }
        }
    }

    /** Does nothing in this class. */
    public final void resetMotion() {
    }

    public final void setVelocityFrom(Actor2 source) {
        super.setVelocityFrom(source);
    }

    /** Sets the stage to 5. */
    public final void onPositionChanged(int idX, int idY) {
        // Both coordinates are ignored: any position change just enters stage 5, where update
        // starts drifting by velX and velY and spawning sprites.
        stage = (byte) (0x73 ^ 0x76);
    }

    /** Draws a frame of the channel sprite at the given x when loaded. */
    public final void paintSprite(Graphics g, int idX, int idY) {
        // Nothing is drawn while loaded is 0; the idY argument is never read, because the frame
        // always goes to y = 20.
        if (loaded == 0) {
            return;
        }
        if (Resources.channels[typeId].bullets != null) {
            // At the caller's x this draws frame 4 at y 20, with trailing arguments 0, 1, 1.
            Resources.channels[typeId].bullets.drawFrame(g, idX, 564 - 213 ^ 0x14b, 443 - 225 ^ 0xde,
                    793 - 456 ^ 0x151, 397 - 201 ^ 0xc5, 564 - 563);
        }
    }

    /** Updates the effects, the shake offset, the stage animation and the pending spawns. */
    public final void update() {
        // updateEffects runs first; then each widget ticks and is removed once it reports
        // finished, and effectsActive is set to true when the list becomes empty.
        updateEffects();
        typeId = (short) (750 - 339 ^ 0x1bc);
        for (int i = 17 - 17; i < effects.size(); i++) {
            Widget bulletEffect;
            if ((bulletEffect = (Widget) effects.elementAt(i)) != null) {
                bulletEffect.tick();
                if (bulletEffect.finished) {
                    effects.removeElement(bulletEffect);
                    if (effects.size() == 0) {
                        effectsActive = (0x1e4 ^ 0x1e5) != 0;
                    }
                }
            }
        }
        // Shake cycle: starting from shakeSpeed -1, three ticks add -1, 0 and +1 to loaded2 (net
        // zero) and stop with shakeSpeed back at -1; whenever tickCount % 10 == 0 while idle,
        // shakeTimer restarts the cycle.
        if (shakeTimer != 0) {
            loaded2 += shakeSpeed;
            shakeSpeed += 257 - 256;
            if (shakeSpeed > 920 - 919) {
                shakeTimer = 0;
                shakeSpeed = 0x1a2 ^ 0xfffffe5d;
            }
        } else if (Game.tickCount % (506 - 211 ^ 0x12d) == 0) {
            shakeTimer = 1L;
        }
        // bobBase and difficulty are reassigned every tick from the current stage; other stage
        // values, such as 1 or 4, leave them and timer untouched.
        switch (stage) {
            default:
                break;

            // Stage 5 moves the position by the velocities and halves both each tick with an
            // arithmetic shift, e.g. 8, 4, 2, 1, 0, while -1 stays -1; timer counts up without a
            // limit here.
            case 5:
                bobBase = (byte) (0x282 ^ 0x286);
                difficulty = (byte) (777 - 291 ^ 0x1e4);
                timer += 0xc0 ^ 0xc1;
                idX += velX;
                idY += velY;
                velX >>= 699 - 469 ^ 0xe7;
                velY >>= 772 - 771;
                // Each tick adds one AnimatedSprite until 15 exist (spawnCount is never reset in
                // this class); abs of nextInt() % 25 and % 35 gives 0..24 and 0..34, placing it
                // within idX-12..idX+12 and idY-30..idY+4.
                if (spawnCount < 607 - 592) {
                    spawnCount += 0x221 ^ 0x220;
                    Random random = new Random(System.currentTimeMillis());
                    effects.addElement(new AnimatedSprite(idX
                            - (0x3a0 ^ 0x3ac)
                            + MathUtil.absValue(random.nextInt() % (792 - 494 ^ 0x133)), idY
                            - (297 - 267) + MathUtil.absValue(random.nextInt() % (133 - 9 ^ 0x5f)),
                            0x8c ^ 0x8c));
                }
                break;

            case 0:
                bobBase = (byte) (400 - 373 ^ 0x1f);
                difficulty = (byte) (0x33 ^ 0x33);
                break;

            // Stage 2 counts timer 1 through 6; the tick that reaches 7 wraps it to 0.
            case 2:
                bobBase = (byte) (770 - 766);
                timer += 611 - 188 ^ 0x1a6;
                if (timer > 628 - 622) {
                    timer = (short) (140 - 28 ^ 0x70);
                }
                difficulty = (byte) (0x33 ^ 0x33);
                break;

            // Stage 3 is entered from setBehavior with timer 0: behavior.act runs once, on the
            // second tick (timer 2); ticks with timer 7..15 break before that check, and at timer
            // 16 timer resets to 0 and the stage becomes 2.
            case 3:
                bobBase = (byte) (673 - 668);
                timer += 773 - 378 ^ 0x18a;
                if (timer > (409 - 331 ^ 0x48)) {
                    if (timer > 677 - 662) {
                        timer = (short) (0xdc ^ 0xdc);
                        stage = (byte) (562 - 273 ^ 0x123);
                    }
                    break;
                }
                if (timer == 966 - 964
                        && behavior != null) {
                    behavior.act(this);
                }
                break;
        }
        // setBehavior sets timer2 to 0, which restarts this count from the resting value.
        if (timer2 != 76 - 77) {
            timer2 += 0x283 ^ 0x282;
            if (timer2 >= (0xcd ^ 0xc5)) {
                timer2 = 0x13f ^ 0xfffffec0;
            }
        }
        // Each delay counts down by one per tick while positive; hitting exactly 0 sets its frame
        // back to 2 and spawns items to the left (delayB, direction -1) or to the right (delayA,
        // direction +1).
        if (delayB > 0) {
            delayB -= 447 - 38 ^ 0x198;
            if (delayB == 0) {
                offsetY16 = 376 - 109 ^ 0x109;
                spawnItems(0x1d7 ^ 0xfffffe28);
            }
        }
        if (delayA > 0) {
            delayA -= 0x363 ^ 0x362;
            if (delayA == 0) {
                offsetX15 = 744 - 305 ^ 0x1b5;
                spawnItems(409 - 16 ^ 0x188);
            }
        }
    }

    /** Frame counter that runs up to 8 and then rests at -1. */
    private int timer2 = 311 - 312;

    /** Adds a floating text and a background effect for each stored sprite, offset by the given direction. */
    private void spawnItems(int i) {
        // For direction i, each text sits at (idX + 40i, idY + 30) and each background effect at
        // (idX + 50i, idY - 30) with 14 as its last argument; i = -1 gives x offsets -40 and -50.
        for (int j = 630 - 299 ^ 0x14b; j < items.size(); j++) {
            Sprite bossSprite = (Sprite) items.elementAt(j);
            FloatingText fxfloattext = new FloatingText(idX + i
                    * (863 - 462 ^ 0x1b9), idY + (0x77 ^ 0x69),
                    bossSprite, 512 - 317 ^ 0xc2, 683 - 682 != 0);
            // A nonzero hitBoxY replaces the first message with stringTable[0] followed by that
            // number, so the table must already be built by cinitclone.
            if (bossSprite.hitBoxY != 0) {
                fxfloattext.messages[726 - 726] = (new StringBuffer(stringTable[(970 - 230 ^ 0xbf) - (453 - 41 ^ 0x11)
                        ^ (0x57 ^ 0x99)])).append(bossSprite.hitBoxY).toString();
            }
            EffectList.addBackground(idX + i * (574 - 524), idY
                    - (400 - 370), 28 - 14);
            EffectList.background.addElement(fxfloattext);
        }
    }

    /**
     * Puts the object into stage 3 with zero velocity and timer, restarts timer2 and sets phase 0
     * and difficulty 1; it empties items, and each sprite in list fires one HomingShot from its
     * position toward this object's position, carrying the sprite's hitBoxY.
     */
    public final void setBehavior(Vector list, byte b) {
        items.removeAllElements();
        stage = (byte) (873 - 870);
        int l = 387 - 217 ^ 0xaa;
        velX = velY = timer = (short) l;
        timer2 = 0x1b4 ^ 0x1b4;
        Resources.nextRandom(0x27c ^ 0x27e);
        phase = (byte) (253 - 251 ^ 2);
        difficulty = (byte) (854 - 853);
        for (int i = 729 - 352 ^ 0x179; i < list.size(); i++) {
            Sprite sprite = (Sprite) list.elementAt(i);
            HomingShot homingbullet = new HomingShot(sprite.idX,
                    sprite.idY, idX, idY, sprite.hitBoxY);
            EffectList.background.addElement(homingbullet);
        }
    }

    /**
     * After the superclass spawn, the current typeId's channel gets volume 50, the load retry in
     * render is held off for ten seconds, and eventQueue becomes 100.
     */
    public final void spawnFrom(ItemStats statListEntry) {
        super.spawnFrom(statListEntry);
        Resources.channels[typeId].volume = (byte) (181 - 164 ^ 0x23);
        lastSpawnTime = System.currentTimeMillis() + 10000L;
        eventQueue = (short) (0x2de ^ 0x2ba);
    }

    /** Maps an index to a value. */
    private static int indexToFrame(int i) {
        // Returns i for 1 through 5 and 0 for anything else, including negatives.
        switch (i) {
            case 1:
                return 690 - 271 ^ 0x1a2;
            case 2:
                return 403 - 84 ^ 0x13d;
            case 3:
                return 134 - 53 ^ 0x52;
            case 4:
                return 254 - 250;
            case 5:
                return 914 - 909;
            default:
                return 0x3a ^ 0x3a;
        }
    }

    /**
     * Decrypts a range of strings from data using key and stores into out starting
     * at offset.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] ch = data.toCharArray();
        // Each char is XORed with key ^ k, where k is one of seven fixed values chosen by i % 7;
        // XOR undoes itself, so running the same pass again restores the input.
        for (int i = 651 - 253 ^ 0x18e; i < ch.length; i++) {
            int k;
            switch (i % (268 - 261)) {
                case 0:
                    k = 27142 - 217 ^ 0xa;
                    break;
                case 1:
                    k = 0x2c9 ^ 0x5711;
                    break;
                case 2:
                    k = 30754 - 249 ^ 0x199;
                    break;
                case 3:
                    k = 4220 - 53 ^ 0x14c;
                    break;
                case 4:
                    k = 17064 - 140 ^ 0x15d;
                    break;
                case 5:
                    k = 0x311 ^ 0x1434;
                    break;
                default:
                    k = 6240 - 168 ^ 0x120;
                    break;
            }
            ch[i] ^= key ^ k;
        }
        // Decoded chars are read as records: one char gives a length n, the next n chars form a
        // string interned into out[offset], out[offset+1] and so on; e.g. chars {2,'h','i',1,'x'}
        // yield "hi" and "x". out must have room for every record.
        for (int i = 852 - 445 ^ 0x197, j = offset; i < ch.length; j++) {
            char length = ch[i++];
            out[j] = new String(ch, i, length).intern();
            i += length;
        }
    }

    /** Initializes the decrypted strings table for this class. */
    public static void cinitclone() {
        // The table holds one entry, filled from offset 0 by the call below.
        stringTable = new String[1488 - 918 - (521 - 343) ^ (770 - 347 ^ 0x2e)];
        decodeStrings("", 0x371 ^ 0x391 ^ (2730 - 71 ^ 0x51), stringTable,
                (0x3c3 ^ 0x3e8) - (0xbc ^ 0x97));
        "".toCharArray()[2 ^ 0x13] ^= 0x243 ^ 0x55d3;
        int kc = (13799 - 499 ^ 0x8e) << (289 - 1 ^ 0x130) | 10741 - 775;
    }

    public static void clears() {
    }

    /**
     * Child widgets drawn by render and ticked and pruned by update; stage 5 appends
     * AnimatedSprites here.
     */
    private Vector effects = new Vector();
    /**
     * Sprites read by spawnItems; setBehavior empties it.
     */
    private Vector items = new Vector();
    /**
     * Frame indices drawn last in render; they start at 2 and are set back to 2 when delayA or
     * delayB expires.
     */
    private int offsetX15 = 0x3b ^ 0x39;
    private int offsetY16 = 426 - 362 ^ 0x42;
    /**
     * Tick countdowns handled at the end of update.
     */
    private int delayA;
    private int delayB;
    private byte bobBase = (byte) (298 - 294);
    /**
     * Step added to bobOffset on odd ticks, either +1 or -1.
     */
    private byte bobDir = (byte) (749 - 260 ^ 0x1e8);
    private byte bobOffset;
    /**
     * Count of stage-5 AnimatedSprites added so far; at 15 spawning stops and render skips the
     * body.
     */
    private byte spawnCount = (byte) (0x1d9 ^ 0x1d9);
    /**
     * -1 at rest, which is the first amount a shake cycle adds to loaded2.
     */
    private int shakeSpeed = 0x2b5 ^ 0xfffffd4a;
    /**
     * Nonzero while a shake cycle runs; it starts at 1, so the first update begins shaking at
     * once.
     */
    private long shakeTimer = 1L;
    private byte phase;
    /**
     * Time after which render may retry loading the channel; it starts at construction time.
     */
    private long lastSpawnTime = System.currentTimeMillis();
    private static String[] stringTable;

    static {
        // Class initialization builds stringTable before any instance can reach spawnItems.
        Static.regClass(101);
        cinitclone();
    }
}

/*
 * Shows a falling damage number. The constructor spawns a companion effect and picks a random
 * start delay. Each update advances a four-frame cycle and drops the popup with growing speed
 * until it lands; draw renders the current frame timeLeft pixels above the anchor point. On
 * landing the popup moves from EffectList.backEffects to frontEffects. From then on, the first
 * update on an odd Game3.tick spawns a final effect, removes the popup and shows strings[0]
 * followed by the damage.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DamagePopup extends AnimatedSprite7 {
    private int timeLeft;
    private byte frame;
    private byte fallSpeed;
    private byte startDelay;
    private byte frameIndex;
    private int damage;
    private byte frameSequence[];
    private static String[] strings;

    static {
        Static.regClass(91);
        cinitclone();
    }

    public DamagePopup(int x, int y, int damage) {
        // Height above y in pixels, 120 at the start and clamped to 0 on landing.
        timeLeft = 381 - 261;
        frame = (byte)(812 - 414 ^ 0x18e);
        // The first fall step is 5 pixels, and each step after it is 8 pixels larger.
        fallSpeed = (byte)(565 - 295 ^ 0x10b);
        startDelay = (byte)(0x16d ^ 0x167);
        frameSequence = new byte[] {
            0, (byte)(174 - 33 ^ 0x8c), (byte)(0xfd ^ 0xff), (byte)(851 - 848)
        };
        this.x = x;
        this.y = y;
        // Overwrites the 10 set above with Game3.randomRange(5, 20), the number of updates to wait
        // before falling starts.
        startDelay = (byte)Game3.randomRange(980 - 975, 628 - 292 ^ 0x144);
        // Companion effect of type 34 with delay 3, placed at the same point in the front list.
        AnimatedSprite7 sprite = new AnimatedSprite7(x, y, 0x173 ^ 0x151);
        sprite.delay = (byte)(53 - 50);
        EffectList.addFront(sprite);
        this.damage = damage;
    }

    public final void update() {
        // The index wraps from past 3 back to 0, so frames cycle 1, 2, 3, 0 starting from the
        // first update.
        frameIndex += 0x172 ^ 0x173;
        if(frameIndex > frameSequence.length - (855 - 427 ^ 0x1ad)) {
            frameIndex = (byte)(0x2b8 ^ 0x2b8);
        }
        frame = frameSequence[frameIndex];
        if(startDelay > 0) {
            startDelay -= 396 - 395;
        }
        // With the first step of 5, timeLeft goes 120, 115, 102, 81, 52, 15 and then -30, which is
        // clamped to 0 on the sixth step.
        if(startDelay <= 0 && timeLeft > 0) {
            timeLeft -= fallSpeed;
            fallSpeed += 54 - 46;
            // Landing is only caught by overshooting below zero; the fixed sequence from 120 never
            // hits exactly 0, so the list move takes place.
            if(timeLeft < 0) {
                timeLeft = 122 - 122;
                EffectList.backEffects.removeElement(this);
                EffectList.frontEffects.addElement(this);
            }
        }
        // Applies only once landed and on odd ticks: spawns effect 62 at the spot, then shows the
        // text 25 pixels above y.
        if(timeLeft == 0 && Game3.tick % (411 - 409) == (173 - 70 ^ 0x66)) {
            EffectList.addFront(x, y, 187 - 55 ^ 0xba);
            EffectList.frontEffects.removeElement(this);
            Game3.display.showText((new StringBuffer(strings[1051 - 807 - (530 - 281 ^ 0x27) ^ 670 - 648])).
                append(damage).toString(), 513 - 513, x, y - (340 - 307 ^ 0x38), 336 - 55 ^ 0x118, 273 - 275);
        }
    }

    public final void draw(Graphics graphics) {
        Image image;
        if((image = GameAssets.getSlotImage(873 - 812)) != null) {
            // Frames sit stacked vertically in slot image 61: source y is frame * scales[61],
            // width anchors[61] and height scales[61]; anchor 3 centres the frame.
            graphics.drawRegion(image, 748 - 488 ^ 0x104, frame * scales[217 - 6 ^ 0xee], anchors[487 - 77 ^ 0x1a7], scales[269 - 208], 634 - 162 ^ 0x1d8, x, y - timeLeft, 0x35 ^ 0x36);
        }
    }

    // Unpacks length-prefixed strings from an XOR-masked blob into the table.
    private static void decode(String data, int key, String[] table, int start) {
        char[] chars = data.toCharArray();
        for(int pos = 797 - 797; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every seven positions, so the same char decodes differently at
            // different positions.
            switch(pos % (0x182 ^ 0x185)) {
                case 0:
                    mask = 15982 - 261 ^ 0x30;
                    break;
                case 1:
                    mask = 56524 - 468 ^ 0x1f0;
                    break;
                case 2:
                    mask = 47253 - 481 ^ 0x14e;
                    break;
                case 3:
                    mask = 17216 - 354 ^ 0x69;
                    break;
                case 4:
                    mask = 3871 - 533;
                    break;
                case 5:
                    mask = 0x3da ^ 0xcf78;
                    break;
                default:
                    mask = 22967 - 12 ^ 0x77;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 603 - 603;
        int slot = start;
        while(pos < chars.length) {
            char length = chars[pos];
            pos++;
            // The length char counts the chars that follow it; table needs a slot for every entry
            // from start onward, or indexing throws.
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, filled from index 0; update reads it as the prefix of the damage text.
        strings = new String[(742 - 131 ^ 0xdc) - (427 - 7) ^ (0x2d4 ^ 0x3ce)];
        decode("", (0x166 ^ 0x6132) - (0x2fd ^ 0x2f8) ^ (0x2b4 ^ 0x382), strings,
                1053 - 362 ^ 0x161 ^ 1261 - 283);
        "".toCharArray()[0x180 ^ 0x192] ^= 0x1c5 ^ 0x65dc;
        int i = (16086 - 355 ^ 0x11f) << (756 - 381 ^ 0x167) | 22579 - 122;
    }

    public static void clears() {}
}

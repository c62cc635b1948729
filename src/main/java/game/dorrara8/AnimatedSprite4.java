/*
 * A homing projectile effect that moves through a HomingMissile, which does the steering. Each
 * update copies the missile position into screen coordinates and drops trail effects chosen by
 * kind. When the missile reports dead, it spawns impact effects at the target, shows a label and a
 * value as floating text, triggers the target's hit reaction and sets finished. start must run
 * first: it passes kind, origin and target to the missile and stores the kind, label index and
 * value that update reads. render draws one frame of a vertical image strip, with the row chosen
 * by direction, frame or loop counter depending on kind.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite4 extends Effect {
    /**
     * Shared image drawn whole, untransformed, for kinds 20 and above.
     */
    public static Image image = null;
    private HomingMissile state = new HomingMissile();
    private int screenX;
    private int screenY;
    private int kind;
    private byte soundId;
    private int displayCount;
    private int displayValue;
    private int frameIndex;
    private byte frame;
    private byte loopCounter;
    private static int[] imageIds;
    private static String[] strings;

    /**
     * One row per state.dirX value (0 to 2) with four ticks each, so every strip frame shows for
     * two updates.
     */
    private byte[][] frameTable = new byte[][] {
            {0, 0, 1, 1},
            {2, 2, 3, 3},
            {4, 4, 5, 5}
        };

    public AnimatedSprite4() {
        loopCounter = 0;
    }

    /**
     * Forwards the angle to the missile so its heading can be set after spawning.
     */
    public final void setState(int angle) {
        state.setAngle(angle);
    }

    public final void start(int kind, int x, int y, int delay, byte sound, Actor from, Actor to) {
        state.spawn(kind, x, y, from.width, to);
        this.kind = kind;
        soundId = sound;
        // Both values start equal; update shows displayValue for kinds below 20 and displayCount
        // otherwise.
        displayCount = delay;
        displayValue = delay;
    }

    public final void update() {
        state.update();
        screenX = state.posX;
        screenY = state.posY;

        if (state.dead) {
            short targetX = state.target.idX;
            short targetY = state.target.idY;

            // Impact effects are placed relative to the target's position, mostly offset upward by
            // 10 to 25 pixels.
            switch (kind) {
                case 0:
                    Game3.display.addImpact(targetX, targetY);
                    break;
                case 1:
                    EffectList.addBack(targetX, targetY - 10, 3);
                    EffectList.addFront(targetX, targetY - 25, 11);
                    EffectList.addBack(targetX, targetY - 15, 11);
                    EffectList.addBack(targetX - 10, targetY - 20, 11);
                    EffectList.addBack(targetX + 10, targetY - 20, 11);
                    break;
                case 2:
                    EffectList.addBack(targetX, targetY - 10, 5);
                    break;
                case 3:
                    EffectList.addBack(targetX, targetY - 10, 7);
                    break;
                case 4:
                    EffectList.addFront(targetX, targetY - 25, 15);
                    EffectList.addBack(targetX, targetY - 15, 15);
                    EffectList.addBack(targetX - 10, targetY - 20, 15);
                    EffectList.addBack(targetX + 10, targetY - 20, 15);
                    break;
                case 5:
                case 7:
                    EffectList.addBack(targetX, targetY - 10, 30);
                    break;
                case 8:
                    EffectList.addBack(targetX, targetY - 10, 3);
                    EffectList.addFront(targetX, targetY - 25, 11);
                    EffectList.addBack(targetX, targetY - 15, 9);
                    EffectList.addBack(targetX - 10, targetY - 20, 11);
                    EffectList.addBack(targetX + 10, targetY - 20, 9);
                    break;
                case 9:
                    EffectList.addBack(targetX, targetY - 15, 50);
                    break;
            }

            // soundId doubles as an index into Messages.labels; 0 or an out-of-range value shows
            // no label.
            if (soundId != 0 && soundId < Messages.labels.length) {
                Game3.display.showText(Messages.labels[soundId], 0, targetX, targetY - 25, 1, -2);
            }

            // 2000000 suppresses the number entirely, and 0 shows strings[1] instead of a number.
            if (displayValue != 2000000) {
                if (displayValue != 0) {
                    if (kind < 20) {
                        Game3.display.showText(strings[0] + displayValue, 0, targetX, targetY - 15, 1, -2);
                    } else {
                        Game3.display.showText(strings[0] + displayCount, 0, targetX, targetY - 15, 1, -2);
                    }
                } else {
                    Game3.display.showText(strings[1], 0, targetX, targetY - 15, 1, -2);
                }
            }

            // Every hit sets the target's animTimer to 2, whether or not a hit reaction follows.
            state.target.animTimer = 2;

            // actorType 1 is cast to Enemy and 0 to SpriteActor. soundId 0 gives onHit with effect
            // 11, soundId 2 gives onStatusHit with effect 12, and any other id skips the reaction.
            if (state.target.actorType == 1) {
                if (soundId == 0) {
                    ((Enemy) state.target).onHit();
                    EffectList.backEffects.addElement(new AnimatedSprite7(targetX, targetY - 10, 11));
                } else if (soundId == 2) {
                    ((Enemy) state.target).onStatusHit();
                    EffectList.backEffects.addElement(new AnimatedSprite7(targetX, targetY - 10, 12));
                }
            } else if (state.target.actorType == 0) {
                if (soundId == 0) {
                    ((SpriteActor) state.target).onHit();
                    EffectList.backEffects.addElement(new AnimatedSprite7(targetX, targetY - 10, 11));
                } else if (soundId == 2) {
                    ((SpriteActor) state.target).onStatusHit();
                    EffectList.backEffects.addElement(new AnimatedSprite7(targetX, targetY - 10, 12));
                }
            }

            // The trail switch below still runs on this final update, so one last trail effect is
            // emitted at the impact position.
            finished = true;
        }

        switch (kind) {
            case 0:
                EffectList.addBack(screenX, screenY, 1);
                break;
            case 1:
                EffectList.addBack(screenX, screenY, 2);
                break;
            case 2:
                EffectList.addBack(screenX, screenY, 4);
                break;
            case 3:
                EffectList.addBack(screenX, screenY, 6);
                EffectList.addBack(screenX, screenY, 7);
                break;
            case 4:
                EffectList.addBack(screenX, screenY, 8);
                break;
            case 5:
            case 7:
                EffectList.addBack(screenX, screenY, 29);
                break;
            case 8:
                break;
            case 9:
                EffectList.addFront(screenX, screenY + 25, 59);
                FallingSprite sprite1 = new FallingSprite(screenX, screenY + 25);
                EffectList.addFront(sprite1);
                FallingSprite sprite2 = new FallingSprite(screenX, screenY + 25);
                EffectList.addFront(sprite2);
                // Cycles 0, 1, 2, 3, 0, and render uses it as the strip row for kind 9; for
                // example 3 becomes 4, which resets to 0.
                loopCounter++;
                if (loopCounter > 3) {
                    loopCounter = 0;
                }
                break;
            case 10:
                // Wraps at the row length of 4. With dirX 0 the frame sequence is 0, 0, 1, 1, 0,
                // and so on.
                frameIndex++;
                if (frameIndex > frameTable[state.dirX].length - 1) {
                    frameIndex = 0;
                }
                frame = frameTable[state.dirX][frameIndex];
                break;
        }
    }

    public final void render(Graphics g) {
        // For kinds below 20 the image comes from imageIds. An id of -1, or an image that is not
        // loaded, draws nothing.
        if (kind < 20) {
            Image img;
            int imageId = imageIds[kind];
            if (imageId != -1 && (img = GameAssets.getImage(imageId)) != null) {
                if (kind != 10 && kind != 9) {
                    // The source y is the strip row times the frame height frameData[1][imageId];
                    // for example, dirX 2 with height 16 starts at y 32. dirY is passed as the
                    // sprite transform.
                    g.drawRegion(img, 0, state.dirX * SpriteAnimation4.frameData[1][imageId], SpriteAnimation4.frameData[0][imageId], SpriteAnimation4.frameData[1][imageId], state.dirY, screenX, screenY, Graphics.HCENTER | Graphics.VCENTER);
                    return;
                }
                if (kind == 10) {
                    g.drawRegion(img, 0, frame * SpriteAnimation4.frameData[1][imageId], SpriteAnimation4.frameData[0][imageId], SpriteAnimation4.frameData[1][imageId], state.dirY, screenX, screenY, Graphics.HCENTER | Graphics.VCENTER);
                    return;
                }
                if (kind == 9) {
                    // Kind 9 uses transform 0, so its frames are never rotated or mirrored.
                    g.drawRegion(img, 0, loopCounter * SpriteAnimation4.frameData[1][imageId], SpriteAnimation4.frameData[0][imageId], SpriteAnimation4.frameData[1][imageId], 0, screenX, screenY, Graphics.HCENTER | Graphics.VCENTER);
                    return;
                }
            }
        } else {
            g.drawImage(image, screenX, screenY, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * Returns indexes 1 to 5 unchanged and 0 for anything else.
     */
    private static int lookupDelay(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * XORs each char with the given key combined with a key chosen by position modulo 7. The
     * decoded chars are then read as a run of records, each a length char followed by that many
     * chars, and stored interned from out[offset] onward.
     */
    private static void decodeStrings(String s, int key, String[] out, int offset) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int keyByte;
            switch (i % 7) {
                case 0: keyByte = 0x77B2; break;
                case 1: keyByte = 0xD6DE; break;
                case 2: keyByte = 0x7952; break;
                case 3: keyByte = 0x9D74; break;
                case 4: keyByte = 0x6948; break;
                case 5: keyByte = 0xC388; break;
                default: keyByte = 0xFB13; break;
            }
            int t0 = key;
            int t1 = keyByte;
            int merged = t0 ^ t1;
            chars[i] = (char) (chars[i] ^ (char) merged);
        }
        int pos = 0;
        int idx = offset;
        while (pos < chars.length) {
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 0xB1C4, strings, 0);
        "".toCharArray()[13] ^= 0x6e38;
        int unused = 0x796A4C0E;
        // One image id per kind from 0 to 10; -1 marks kinds drawn without an image.
        imageIds = new int[] { -1, -1, -1, 4, 3, 4, 6, -1, 7, 16, 19 };
    }

    public static void clears() {}

    static {
        // Runs at class initialization, so the strings and imageIds used by update and render are
        // filled before any instance exists.
        Static.regClass(77);
        cinitclone();
    }
}

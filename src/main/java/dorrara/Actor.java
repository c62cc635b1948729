/*
 * Moves a projectile sprite along the path computed by a Missile, draws it, and plays hit effects
 * on its target when it arrives. Call setBounds before update, so that the Missile is launched and
 * kind, mode and the shown number are set. update then runs once per frame: it copies the Missile
 * position into posX/posY, and once the Missile reports finished it spawns impact particles, shows
 * text and changes the target's state. draw reads posX/posY and the per-kind animation counters
 * that update advances, so both methods work from the same state.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class Actor extends Widget2 {
    public static Image image;
    /**
     * Rows of frame indices for kind 10, one row per Missile lookupX value; update steps through a
     * row to set animPhase, so lookupX must stay within 0..2 for that kind.
     */
    private byte[][] animData;
    private int baseFrame;
    /**
     * Selects the trail and impact particles in update and the image in draw; kinds 20 and above
     * draw the shared static image instead.
     */
    private int kind;
    /**
     * Mode 0 resets the target and mode 2 applies a status to it; any nonzero mode below
     * ScreenMessage.messages.length also shows that message on impact.
     */
    private byte mode;
    private int count;
    private int posX;
    private int posY;
    private Missile state;
    private int frame;
    private byte animPhase;
    private byte phase;
    /**
     * Image id for each kind 0..10, where -1 means nothing is drawn for that kind.
     */
    private static int[] frameTable;
    private static String[] strings;

    public Actor() {
        this.animData = new byte[][] { { 0, 0, 1, 1 }, { 2, 2, 3, 3 }, { 4, 4, 5, 5 } };
        this.phase = 0;
        this.state = new Missile();
    }
    
    public final void setState(final int n) {
        this.state.setAngle(n);
    }
    
    /**
     * Launches the Missile from the first sprite's origin with the second sprite, then stores kind
     * and mode; n3 goes into both baseFrame and count and is the number shown on impact.
     */
    public final void setBounds(final int kind, final int n, final int n2, final int n3, final byte mode, final SpriteObject spriteObject, final SpriteObject spriteObject2) {
        this.state.launch(kind, n, n2, spriteObject.origin, spriteObject2);
        this.kind = kind;
        this.mode = mode;
        this.baseFrame = (this.count = n3);
    }
    
    public final void update() {
        // Advancing the Missile first means the copied position and the finished check below both
        // reflect this frame's step.
        this.state.execute();
        this.posX = this.state.x;
        this.posY = this.state.y;
        if (this.state.finished) {
            final Actor actor = this;
            final short idX = actor.state.target.idX;
            final short idY = actor.state.target.idY;
            // Impact particles per kind: each spawn call places the particle type given as its
            // third argument at an offset above the target's idX/idY; kinds without a case, such
            // as 6 and 10, spawn none here.
            switch (actor.kind) {
                case 0: {
                    Game.display.showEffect(idX, idY);
                    break;
                }
                case 1: {
                    SpriteList.spawnBack(idX, idY - 10, 3);
                    SpriteList.spawnFront(idX, idY - 25, 11);
                    SpriteList.spawnBack(idX, idY - 15, 11);
                    SpriteList.spawnBack(idX - 10, idY - 20, 11);
                    SpriteList.spawnBack(idX + 10, idY - 20, 11);
                    break;
                }
                case 2: {
                    SpriteList.spawnBack(idX, idY - 10, 5);
                    break;
                }
                case 3: {
                    SpriteList.spawnBack(idX, idY - 10, 7);
                    break;
                }
                case 4: {
                    SpriteList.spawnFront(idX, idY - 25, 15);
                    SpriteList.spawnBack(idX, idY - 15, 15);
                    SpriteList.spawnBack(idX - 10, idY - 20, 15);
                    SpriteList.spawnBack(idX + 10, idY - 20, 15);
                    break;
                }
                case 5:
                case 7: {
                    SpriteList.spawnBack(idX, idY - 10, 30);
                    break;
                }
                case 8: {
                    SpriteList.spawnBack(idX, idY - 10, 3);
                    SpriteList.spawnFront(idX, idY - 25, 11);
                    SpriteList.spawnBack(idX, idY - 15, 9);
                    SpriteList.spawnBack(idX - 10, idY - 20, 11);
                    SpriteList.spawnBack(idX + 10, idY - 20, 9);
                    break;
                }
                case 9: {
                    SpriteList.spawnBack(idX, idY - 15, 50);
                    break;
                }
            }
            if (actor.mode != 0 && actor.mode < ScreenMessage.messages.length) {
                Game.display.showText(ScreenMessage.messages[actor.mode], 0, idX, idY - 25, 1, -2);
            }
            // 2000000 suppresses the number, 0 shows the second string, and any other value is
            // appended to the first string, e.g. 25 gives strings[0] followed by 25.
            if (actor.baseFrame != 2000000) {
                if (actor.baseFrame != 0) {
                    if (actor.kind < 20) {
                        Game.display.showText(new StringBuffer(Actor.strings[0]).append(actor.baseFrame).toString(), 0, idX, idY - 15, 1, -2);
                    }
                    else {
                        Game.display.showText(new StringBuffer(Actor.strings[0]).append(actor.count).toString(), 0, idX, idY - 15, 1, -2);
                    }
                }
                else {
                    Game.display.showText(Actor.strings[1], 0, idX, idY - 15, 1, -2);
                }
            }
            // The target's status becomes 2 first; typeId 1 is then treated as Monster and 0 as
            // AnimatedActor, with mode 0 calling reset plus effect 11, mode 2 calling applyStatus
            // plus effect 12, and other modes doing nothing more.
            actor.state.target.status = 2;
            if (actor.state.target.typeId == 1) {
                if (actor.mode != 0) {
                    if (actor.mode == 2) {
                        ((Monster)actor.state.target).applyStatus();
                        SpriteList.back.addElement(new AnimatedSprite5(idX, idY - 10, 12));
                    }
                }
                else {
                    ((Monster)actor.state.target).reset();
                    SpriteList.back.addElement(new AnimatedSprite5(idX, idY - 10, 11));
                }
            }
            else if (actor.state.target.typeId == 0) {
                if (actor.mode != 0) {
                    if (actor.mode == 2) {
                        ((AnimatedActor)actor.state.target).applyStatus();
                        SpriteList.back.addElement(new AnimatedSprite5(idX, idY - 10, 12));
                    }
                }
                else {
                    ((AnimatedActor)actor.state.target).reset();
                    SpriteList.back.addElement(new AnimatedSprite5(idX, idY - 10, 11));
                }
            }
            actor.visible = (138 != 0);
        }
        // Trail particles are spawned at the current position on every update, including the frame
        // on which the Missile finishes; kind 8 spawns none.
        switch (this.kind) {
            case 0: {
                SpriteList.spawnBack(this.posX, this.posY, 1);
                break;
            }
            case 1: {
                SpriteList.spawnBack(this.posX, this.posY, 2);
                break;
            }
            case 2: {
                SpriteList.spawnBack(this.posX, this.posY, 4);
                break;
            }
            case 3: {
                SpriteList.spawnBack(this.posX, this.posY, 6);
                SpriteList.spawnBack(this.posX, this.posY, 7);
                break;
            }
            case 4: {
                SpriteList.spawnBack(this.posX, this.posY, 8);
                break;
            }
            case 5:
            case 7: {
                SpriteList.spawnBack(this.posX, this.posY, 29);
                break;
            }
            case 8: {
                break;
            }
            case 9: {
                SpriteList.spawnFront(this.posX, this.posY + 25, 59);
                SpriteList.addFront(new BouncingImage(this.posX, this.posY + 25));
                SpriteList.addFront(new BouncingImage(this.posX, this.posY + 25));
                // Cycles through 1, 2, 3, 0 and selects the image row drawn for kind 9.
                ++this.phase;
                if (this.phase > 3) {
                    this.phase = 0;
                    break;
                }
                break;
            }
            case 10: {
                // Steps through the row chosen by lookupX and wraps to 0; with lookupX 1 animPhase
                // repeats 2, 3, 3, 2, so each image frame lasts two updates.
                this.frame += 1;
                if (this.frame > this.animData[this.state.lookupX].length - 1) {
                    this.frame = 0;
                }
                this.animPhase = this.animData[this.state.lookupX][this.frame];
                break;
            }
        }
    }
    
    /**
     * Draws centred on posX/posY, since anchor 3 combines horizontal and vertical centring. For
     * kinds below 20, ShotSprite.frameTable gives the frame width in row 0 and the height in row
     * 1, and the source rectangle starts at height times a row index. That index is lookupX for
     * most kinds, animPhase for kind 10 and phase for kind 9. lookupY is the transform, except for
     * kind 9, which is drawn untransformed.
     */
    public final void draw(final Graphics graphics) {
        if (this.kind < 20) {
            if (frameTable[this.kind] != -1) {
                final Image img;
                // Draws nothing while GameResources has no image for this id.
                if ((img = GameResources.getImageById(frameTable[this.kind])) == null) {
                    return;
                }
                if (this.kind != 10 && this.kind != 9) {
                    graphics.drawRegion(img, 0, ShotSprite.frameTable[1][frameTable[this.kind]] * this.state.lookupX, ShotSprite.frameTable[0][frameTable[this.kind]], ShotSprite.frameTable[1][frameTable[this.kind]], this.state.lookupY, this.posX, this.posY, 3);
                }
                else if (this.kind == 10) {
                    graphics.drawRegion(img, 0, ShotSprite.frameTable[1][frameTable[this.kind]] * this.animPhase, ShotSprite.frameTable[0][frameTable[this.kind]], ShotSprite.frameTable[1][frameTable[this.kind]], this.state.lookupY, this.posX, this.posY, 3);
                }
                else if (this.kind == 9) {
                    graphics.drawRegion(img, 0, ShotSprite.frameTable[1][frameTable[this.kind]] * this.phase, ShotSprite.frameTable[0][frameTable[this.kind]], ShotSprite.frameTable[1][frameTable[this.kind]], 0, this.posX, this.posY, 3);
                }
            }
        }
        else {
            // Kinds 20 and above use the shared static image, which must be assigned before draw
            // runs.
            graphics.drawImage(Actor.image, this.posX, this.posY, 3);
        }
    }

    /**
     * Returns 1..5 unchanged and 0 for any other value.
     */
    private static int lookupIndex(final int n) {
        switch (n) {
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

    // Decodes a table of length-prefixed strings into the array, starting at the given slot.
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        // Each char is XORed with n combined with one of seven constants picked by position mod 7.
        // The second loop then reads a length char followed by that many chars, advances by length
        // + 1, and stores each interned string in consecutive slots from n2.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            final int n3;
            switch (i % 7) {
                case 0: {
                    n3 = 0x77b2;
                    break;
                }
                case 1: {
                    n3 = 0xd6de;
                    break;
                }
                case 2: {
                    n3 = 0x7952;
                    break;
                }
                case 3: {
                    n3 = 0x9d74;
                    break;
                }
                case 4: {
                    n3 = 0x6948;
                    break;
                }
                case 5: {
                    n3 = 0xc388;
                    break;
                }
                default: {
                    n3 = 0xfb13;
                    break;
                }
            }
            charArray[i] = (char)(charArray[i] ^ (n ^ n3));
        }
        String intern = null;
        for (int j = 0, n6 = n2; j < charArray.length; j += intern.length() + 1, ++n6) {
            intern = new String(charArray, j + 1, charArray[j]).intern();
            array[n6] = intern;
        }
    }

    public static void cinitclone() {
        // Fills the two strings used for impact text, then the per-kind image table that draw
        // reads.
        Actor.strings = new String[2];
        decodeStrings("", 0xb1c4, Actor.strings, 0);
        ""
            .toCharArray()[13] ^= 0x6e38;
        final int n = 0x796a4c0e;
        Actor.frameTable = new int[] { -1, -1, -1, 4, 3, 4, 6, -1, 7, 16, 19 };
    }
    
    public static void clears() {
    }
    
    static {
        // Registers the class with id 77 and builds the tables before any Actor instance can read
        // them.
        Static.regClass(77);
        cinitclone();
    }
}

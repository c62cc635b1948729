/*
 * One playing effect animation on the map. Each tick update moves to the next frame and takes the
 * object out of Game.world.effects once the animation has run out or can no longer be found by
 * effectId. draw either follows an owner entity (anchor mode 0) or stays at its own idX/idY, then
 * paints every part of the current frame from the effect's image.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class MapObject
    extends InputEvent {
    public short effectId;
    public short offsetX;
    public short offsetY;
    public short ownerId;
    public byte anchorMode;
    private byte frame;

    public MapObject() {
        // Both offsets start at zero, so an anchored effect sits exactly on its owner until they
        // are set.
        this.offsetX = (short)(this.offsetY = 0);
        frameIndex2 = (byte)100;
        this.frame = (byte)0;
    }

    // Advances one frame; removes itself when the animation is over or missing.
    public final void update() {
        AnimationData effect=SkillEffect.findEffect(this.effectId);
        if(effect != null) {
            // Frame is raised before the check: with bytes.length 3, updates reach 1 and 2 and
            // return, and the third update reaches 3 and removes, so frames 0, 1 and 2 are shown.
            frame = (byte)(this.frame + 1);
            if(this.frame < effect.bytes.length) {
                return;
            }
        }

        this.removeSelf();
    }

    public final void draw(Graphics g) {
        AnimationData effectData = SkillEffect.findEffect(this.effectId);
        if(effectData == null) {
            return;
        }
        else {
            // Anchor mode 0 follows the owner's position.
            if(this.anchorMode == 0) {
                // If the owner is not found, the last computed position is kept.
                InputEvent eventObj = Game.world.findEntity(this.ownerId);
                if(eventObj != null) {
                    this.idX = (short)(eventObj.idX + this.offsetX);
                    this.idY = (short)(eventObj.idY + this.offsetY);
                }
            }

            short posX = this.idX;
            short posY = this.idY;
            byte frameIdx = this.frame;
            // bytes maps the frame counter to an index into frames, so several counter values may
            // reuse one frame set.
            FrameSet2 frameData = effectData.frames[effectData.bytes[frameIdx]];
            int i = 0;

            while(true) {
                // Each part i takes its x offset from headerBytes, its y offset from bodyBytes and
                // its region id from footerBytes; the part count is headerBytes.length.
                if(i >= frameData.headerBytes.length) {
                    return;
                }

                byte regionIdx = frameData.footerBytes[i];
                TileInfo2 tileData;
                int j = 0;

                // Linear search over the effect's entries for one whose x equals the region id;
                // the first match wins.
                while(true) {
                    if(j >= effectData.entries.length) {
                        tileData = null;
                        break;
                    }

                    if(effectData.entries[j].x == regionIdx) {
                        tileData = effectData.entries[j];
                        break;
                    }

                    ++j;
                }

                // The entry's y, width, type and state fields are passed as source x, source y,
                // width and height, with no transform and anchor 0.
                g.drawRegion(effectData.image, tileData.y, tileData.width, tileData.type, tileData.state, 0, posX + frameData.headerBytes[i], posY + frameData.bodyBytes[i], 0);
                ++i;
            }
        }
    }

    private void removeSelf() {
        Game.world.effects.removeElement(this);
    }

    public final void moveTo(short x, short y) {
    }
    // Not called; returns 1..5 unchanged and 0 for anything else.
    private static int constantFor(int value) {
        switch(value) {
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
        }
        return 0;
    }
}

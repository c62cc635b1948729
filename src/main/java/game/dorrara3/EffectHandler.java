/*
 * Runs a frame-counted animation on an actor and launches HomingMissile2 effects once per cycle.
 * Each resetState call advances actor.frameIndex3 by one and maps it to a state and a sprite
 * frame. At frame 16 it disables the actor and rewinds the counter. Targets come from setEntities;
 * with none, one missile starts at the actor's owner.
 */
package game.dorrara3;

import java.util.Vector;

/**
 * 在第 9 帧为每个目标生成 HomingMissile2 特效
 */
public final class EffectHandler
extends EffectRenderer2 {
    /** 目标对象列表 */
    private Vector targets = new Vector();

    /**
     * 设置目标列表
     * @param vector 目标对象向量
     */
    public final void setEntities(Vector vector) {
        // Stores the caller's Vector itself, so later changes to it are seen at frame 9. It must
        // not be null by then.
        this.targets = vector;
    }

    /**
     * 状态更新 - 生成特效
     * <p>
     * 生成流程:
     * <ol>
     *   <li>有目标 → 在每个目标位置生成</li>
     *   <li>无目标 → 在 owner 位置生成</li>
     * </ol>
     */
    @Override
    public final void resetState(Actor actor) {
        super.resetState(actor);
        if (actor.enabled == 0) {
            return;
        }
        HomingMissile2 missile;
        GameObject entity;
        // Frame 16 ends the cycle: the counter is set to 0, and the increment at the end of this
        // call leaves it at 1.
        if (actor.frameIndex3 == (668 - 327 ^ 0x145)) {
            actor.enabled = (byte)(0x2ff ^ 0x2ff);
            actor.frameIndex3 = (short)(666 - 336 ^ 0x14a);
            actor.currentFrame = (short)(550 - 278 ^ 0x110);
        } else if (actor.frameIndex3 >= 974 - 960 && actor.frameIndex3 < (534 - 264 ^ 0x11e)) {
            actor.state = (byte)(995 - 990);
            actor.currentFrame = (short)(515 - 508);
        } else if (actor.frameIndex3 == (0x109 ^ 0x104) || actor.frameIndex3 == (0x15b ^ 0x157)) {
            actor.state = (byte)(230 - 225);
            actor.currentFrame = (short)(0x25d ^ 0x25b);
        } else if (actor.frameIndex3 == (474 - 449 ^ 0x12) || actor.frameIndex3 == (761 - 361 ^ 0x19a)) {
            actor.state = (byte)(451 - 48 ^ 0x197);
            actor.currentFrame = (short)(94 - 89);
        } else {
            actor.state = (byte)(867 - 863);
            actor.currentFrame = (short)(0x121 ^ 0x125);
        }
        // Only the call where the counter reads 9 spawns missiles: one per target at that target's
        // idX and idY, each carrying the actor's actionId.
        if (actor.frameIndex3 == 1007 - 998) {
            if (this.targets.size() > 0) {
                int n2 = 524 - 454 ^ 0x46;
                while (n2 < this.targets.size()) {
                    entity = (GameObject)this.targets.elementAt(n2);
                    missile = new HomingMissile2(entity.idX, entity.idY, actor.actionId);
                    EffectList.backList.addElement(missile);
                    ++n2;
                }
            } else {
                missile = new HomingMissile2(actor.owner.idX, actor.owner.idY, actor.actionId);
                EffectList.backList.addElement(missile);
            }
        }
        actor.frameIndex3 = (short)(actor.frameIndex3 + (0x2e8 ^ 0x2e9));
    }

    /**
     * 命中回调 - 空实现
     */
    public final void onTarget(Monster monster) {
    }

    private static int caseValue(int n2) {
        switch (n2) {
            case 1: {
                return 0x1ed ^ 0x1ec;
            }
            case 2: {
                return 0x1cd ^ 0x1cf;
            }
            case 3: {
                return 0x17 ^ 0x14;
            }
            case 4: {
                return 452 - 307 ^ 0x95;
            }
            case 5: {
                return 0x28c ^ 0x289;
            }
        }
        return 358 - 358;
    }
}

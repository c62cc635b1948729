/*
 * Animation behaviour that spawns the same effect next to a sprite at two moments: once when a
 * Monster is attached, and during idle updates of a living CharacterSprite on the update where its
 * frame counter equals 9. The spawn point is the sprite's position shifted by per-direction
 * offsets.
 */
package dorrara.game;

public final class SpriteDrawer extends AnimationBase {

    public final void onAttach(Monster entry) {
        GameScreen2.spawnEffect(861 - 857, entry, entry.owner, entry.idX + AnimationBase.deathSoundIds[entry.direction], entry.idY + AnimationBase.spawnSoundIds[entry.direction], entry.groupId, (byte)(0x2da ^ 0x2da));
    }

    public final void updateIdle(CharacterSprite ii) {
        super.updateIdle(ii);
        // A sprite at 0 hp returns here, skipping the projectile step and leaving frameIndex2
        // unchanged.
        if (ii.hp == 0) {
            return;
        }
        AnimationBase.updateProjectile(ii);
        if (ii.frameIndex2 == (356 - 302 ^ 0x3f)) {
            GameScreen2.spawnEffect(0x334 ^ 0x330, ii, ii.effectOwner, ii.idX + AnimationBase.deathSoundIds[ii.direction], ii.idY + AnimationBase.spawnSoundIds[ii.direction], ii.animTimer, ii.layer9);
        }
        ++ii.frameIndex2;
    }

    private static int indexKey(int index) {
        switch (index) {
        case 1:
            return 0x22a ^ 0x22b;
        case 2:
            return 660 - 244 ^ 0x1a2;
        case 3:
            return 551 - 242 ^ 0x136;
        case 4:
            return 0x2c3 ^ 0x2c7;
        case 5:
            return 315 - 89 ^ 0xe7;
        default:
            return 310 - 80 ^ 0xe6;
        }
    }
}

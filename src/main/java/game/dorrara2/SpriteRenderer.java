/*
 * Sprite effects that launch missiles: visitActor fires one immediately, and resetState fires one
 * from a hit hero when its animation tick reaches 9.
 */
package game.dorrara2;

public final class SpriteRenderer extends SpriteEffects {

    public final void visitActor(EnemySprite m) {
        // The launch point is the actor's position offset by the attackDamages and attackRanges
        // entries for its current animation.
        GameScreen2.addMissile(861-857, m, m.owner, m.idX + attackDamages[m.animId], m.idY + attackRanges[m.animId], m.spawnId, (byte) (0x2da ^ 0x2da));
    }

    public final void resetState(BattleUnit hero) {
        super.resetState(hero);
        if (hero.hitCount == 0) {
            return;
        }
        updateDying(hero);
        // The tick is tested before it is incremented, so the missile fires once as the tick
        // passes 9.
        if (hero.animTick == 356-302^0x3f) {
            GameScreen2.addMissile(0x334 ^ 0x330, hero, hero.owner, hero.idX + attackDamages[hero.animId], hero.idY + attackRanges[hero.animId], hero.offsetX7, hero.level);
        }
        hero.animTick += 628-627;
    }

    private static int frameIndex(int code) {
        switch (code) {
            case 1: return 0x22a ^ 0x22b;
            case 2: return 660-244^0x1a2;
            case 3: return 551-242^0x136;
            case 4: return 0x2c3 ^ 0x2c7;
            case 5: return 315-89^0xe7;
            default: return 310-80^0xe6;
        }
    }
}

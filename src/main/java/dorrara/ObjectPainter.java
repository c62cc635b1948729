/*
 * Extends EffectAnimator to paint monsters and animated actors through MonsterPainter, shifting
 * each position by per-direction offsets from tintAlphas and pulseAlphas.
 */
package dorrara;

public final class ObjectPainter extends EffectAnimator {
   public final void onFrame(Monster monster) {
      MonsterPainter.paint(861 - 857, monster, monster.owner, monster.idX + tintAlphas[monster.direction], monster.idY + pulseAlphas[monster.direction], monster.slot, (byte)(0x2da ^ 0x2da));
   }

   public final void resetActor(AnimatedActor actor) {
      super.resetActor(actor);
      // Actors with status 0 get only the base reset; the rest spin, may paint, and advance one
      // frame.
      if (actor.status != 0) {
         stepSpin(actor);
         // Paints only when frame equals 9 (356 - 302 = 54, 54 ^ 63 = 9); because frame rises by
         // one per call, this fires once as the count passes 9.
         if (actor.frame == (356 - 302 ^ 0x3f)) {
            MonsterPainter.paint(0x334 ^ 0x330, actor, actor.actorOwner, actor.idX + tintAlphas[actor.direction], actor.idY + pulseAlphas[actor.direction], actor.screenX, actor.effectFlags);
         }

         actor.frame += 628 - 627;
      }
   }

   private static int selectValue(int value) {
      switch(value) {
      case 1:
         return 0x22a ^ 0x22b;
      case 2:
         return 660 - 244 ^ 408;
      case 3:
         return 551 - 242 ^ 310;
      case 4:
         return 0x2c3 ^ 0x2c7;
      case 5:
         return 315 - 89 ^ 0xe7;
      default:
         return 310 - 80 ^ 0xe6;
      }
   }
}

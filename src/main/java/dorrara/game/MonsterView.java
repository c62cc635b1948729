package dorrara.game;

public final class MonsterView extends AnimationBase {
	public final void onAttach(Monster monster) {
		GameScreen2.addBolt(3, monster,
				monster.owner,
				monster.idX + AnimationBase.deathSoundIds[monster.direction],
				monster.idY + AnimationBase.spawnSoundIds[monster.direction],
				monster.groupId,
				(byte) 0);
	}

	public final void updateIdle(CharacterSprite sprite) {
		super.updateIdle(sprite);

		if(sprite.attackType == 0)
		{
			return;
		}
		AnimationBase.updateDeath(sprite);

		if (sprite.frameIndex2 == 3) {
			GameScreen2.addBolt(3,
					sprite,
					sprite.owner,
					sprite.idX + AnimationBase.deathSoundIds[sprite.direction],
					sprite.idY + AnimationBase.spawnSoundIds[sprite.direction],
					sprite.animTimer,
					sprite.layer9);
		}
		sprite.frameIndex2 += 1;
	}
	private static int codeWord(int value) {
		switch (value) {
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
}

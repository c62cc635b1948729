package dorrara.game;

/**
 * Menu action that sends the score's mapId, cast to int, as a flushed byte and then refreshes the
 * score display.
 */
public final class ShowScoreTask implements MenuAction {
	private final CharacterData score;

	public ShowScoreTask(SelectTargetAction action, CharacterData score) {
		this.score = score;
	}

	public final void perform() {
		PacketSender.getInstance().sendByteFlush((int) this.score.mapId);
		Game.refreshScore();
	}
}

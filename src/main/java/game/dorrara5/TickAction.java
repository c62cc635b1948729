package game.dorrara5;

	/**
	 * Advances the session's tick counter, wrapping it past its limit, and refreshes the session.
	 */
	public final class TickAction implements Action {
		private OptionsMenu owner;

		public TickAction (OptionsMenu owner) {
			this.owner=owner;
		}

		public final void execute() {
			owner.session.tick++;
			if (owner.session.tick> owner.session.tickLimit) 
				owner.session.tick=0;
			owner.session.mapWidth=0;
			owner.session.refresh();
			owner.session.sendPlacement(126, 90, 7, owner.session.hintOne,18,18);
			owner.session.flush();
		}

		private static int mapCode(int i) {
			switch (i) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			}
			return 0;
		}
	}

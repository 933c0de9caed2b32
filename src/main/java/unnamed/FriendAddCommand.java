/*
 * Command that picks a room player other than the local one and, unless already a stored friend,
 * asks for confirmation before running FriendInviteSentCommand with that player.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class FriendAddCommand implements Command2 {
	private final FriendsPanel owner;
	
	FriendAddCommand(FriendsPanel owner) {
		this.owner = owner;
	}

	public final void execute() {
		FriendInfo friendToAdd = null;
		// The loop keeps overwriting, so with several other players only the last one in the array
		// is chosen.
		for(int i = 0; i < owner.room.players.length; ++i) {
			if(owner.room.players[i].playerId != SkyGardenMidlet.m_myPlayerInfo.playerId) {
				friendToAdd = owner.room.players[i];
			}
		}
		
		if (friendToAdd != null && friendToAdd.playerId > 0) {
			// found a friend to add
			if(GameDataStore.getInstance().friends != null && GameDataStore.getInstance().friends.contains(friendToAdd)) {
				GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
			} else {
				GameCanvas.showConfirm(
						"Bạn muốn kết bạn với " + friendToAdd.name,
						new FriendInviteSentCommand(this, friendToAdd));
			}
		} else {
			GameCanvas.showMessage("Không có bạn để thêm");
		}
	}
}

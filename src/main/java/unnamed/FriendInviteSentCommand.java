/*
 * Sends a friend request for the stored friend's id, then shows a message that includes that
 * friend's name.
 */
package unnamed;

import main.GameCanvas;

final class FriendInviteSentCommand
   implements Command2 {
   private final FriendInfo friend;

   FriendInviteSentCommand(FriendAddCommand command, FriendInfo friend) {
      this.friend = friend;
   }

   public final void execute() {
      PacketSender.getInstance().sendAddFriend(this.friend.id);
      // The message is shown right after sending, without waiting for any reply.
      GameCanvas.showMessage(new StringBuffer().append("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi k\u1ebft b\u1ea1n \u0111\u1ebfn ").append(this.friend.name).toString());
   }
}

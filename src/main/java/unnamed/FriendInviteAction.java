/*
 * Command that sends a friend invite for the stored friend's user id, then shows a notice naming
 * that friend.
 */
package unnamed;

import main.GameCanvas;

final class FriendInviteAction implements Command2
{
    private final FriendInfo target;
    
    FriendInviteAction(final GardenScreen screen, final FriendInfo friend) {
        this.target = friend;
    }
    
    @Override
    public final void execute() {
        PacketSender.getInstance().sendFriendInvite(this.target.userId, 0);
        GameCanvas.showMessage("Đã gửi lời mời kết bạn đến " + this.target.name);
    }
}

/*
 * Command that sends a challenge for the table the owner list's holder points at, giving this
 * action's index as text; zone and table ids are read when it runs.
 */
package unnamed;

final class ChallengeAction implements Command2
{
    private final int index;
    private final ChallengeList owner;
    
    ChallengeAction(final ChallengeList owner, final int index) {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public final void execute() {
        PacketSender.getInstance().sendChallenge(
            GardenItemsHolder.getTable(ChallengeList.getHolder(this.owner)).zoneId, GardenItemsHolder.getTable(ChallengeList.getHolder(this.owner)).tableId, "" + this.index);
    }
}

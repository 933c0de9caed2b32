package unnamed;

/**
 * The receiver of a payment; id is its player id as the server takes it, in text. Asks for the
 * amount.
 */
final class Friend implements Command2 {
	public String id;
	private final Account account;

	Friend(Account account, FriendInfo friend) {
		this.account = account;
		id = "" + friend.id;
	}

	public final void execute() {
		new InputDialog("Số tiền", true, new GardenItem("Gửi", new SendPaymentCommand(account, this))).open();
	}
}

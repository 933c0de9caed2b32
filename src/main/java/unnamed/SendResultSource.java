/*
 * One shared instance: execute adds the text to the garden's sent list, shows a wait dialog and
 * sends it to the target's id; onResult then runs the success or the failure command.
 */
package unnamed;

import main.GameCanvas;

/**
 * Sends the message being written to its receiver, and shows the server's answer.
 */
public final class SendResultSource implements Command2 {
	private static SendResultSource instance = new SendResultSource();

	public static SendResultSource getInstance() {
		return instance;
	}

	public final void execute() {
		MessageManager manager = MessageManager.getInstance();
		String text = manager.textInput.getText();
		GardenScreen.sentMessages.addElement(text);
		GameCanvas.showWaiting("Xin chờ");
		PacketSender.getInstance().sendMessage(manager.target.id, text);
	}

	public final void onResult(boolean sent) {
		if (sent) {
			new SendMessageSucceededCommand(this).execute();
		} else {
			new SendMessageFailedCommand(this).execute();
		}
	}
}

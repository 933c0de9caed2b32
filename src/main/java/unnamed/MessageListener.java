/*
 * Base listener whose onMessage does nothing with the message; subclasses can override it.
 */
package unnamed;

public class MessageListener
{
    public void onMessage(final ByteStream message) {
    }
}

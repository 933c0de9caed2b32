/*
 * Installs one shared handler on the network hub and reads the payloads of message types 18, 19
 * and 21 field by field from the message's input stream. Every other type goes to the parent
 * handler. Any exception while reading is printed and swallowed, so a short or malformed payload
 * ends handling of that message without propagating.
 */
package unnamed;

public final class GameMessageHandler
   extends MessageHandler {
   private static GameMessageHandler instance = null;

   /**
    * The instance is created on the first call and reused afterwards, so repeated calls reinstall
    * the same handler object.
    */
   public static void install() {
      NetworkHub networkHub = NetworkHub.getInstance();
      if (instance == null) {
         instance = new GameMessageHandler();
      }

      networkHub.handler = instance;
   }

   public final void handleMessage(ByteStream message) {
      System.out.println(new StringBuffer().append("sssssssssssssssssssssssss  msg.command = ").append(message.type).toString());
      try {
         switch(message.type) {
         case 18:
            message.getInput().readByte();
            message.getInput().readByte();
            message.getInput().readInt();
            message.getInput().readBoolean();
            // Slots that get no pair stay at -1. For example, a payload with one pair after the
            // header leaves slots 1 and 2 at -1.
            byte[] firstValues = new byte[3];
            byte[] secondValues = new byte[3];

            for(int i = 0; i < 3; ++i) {
               firstValues[i] = -1;
               secondValues[i] = -1;
            }

            // Read up to three byte pairs while data remains
            int index = 0;

            // The loop stops at the end of the data or after the third pair, so indexes never go
            // past 2.
            while(true) {
               if(message.getInput().available() <= 0) {
                  break;
               }

               firstValues[index] = message.getInput().readByte();
               secondValues[index] = message.getInput().readByte();
               if(++index == 3) {
                  break;
               }
            }

            return;
         case 19:
            message.getInput().readByte();
            message.getInput().readByte();
            break;
         case 21:
            message.getInput().readByte();
            message.getInput().readByte();
            boolean flag = message.getInput().readBoolean();
            // When the flag is true, the remaining fields are left unread.
            if(flag) {
               return;
            }

            message.getInput().readByte();
            message.getInput().readByte();
            message.getInput().readByte();
            message.getInput().readUTF();
            break;
         default:
            super.handleMessage(message);
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}

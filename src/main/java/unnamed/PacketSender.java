/*
 * Builds and sends the client's outgoing packets through one shared instance. Each send method
 * replaces the packet field with a new ByteStream tagged by a fixed signed command code. It then
 * writes its fields in a set order through getOutput and calls sendPacket, which hands the buffer
 * to the session and closes it. If a write throws, the remaining fields are skipped and the
 * shorter packet is still sent. flushSession stands apart: none of the send methods call it.
 */
package unnamed;

import java.io.IOException;

import main.SkyGardenMidlet;

public final class PacketSender {

  /**
   * Singleton instance
   */
  private static PacketSender instance = null;
  /**
   * The active network session
   */
  private Session session = NetworkFactory.createSession();
  /**
   * Packet buffer
   */
  private ByteStream packet;


  // Sends the buffered packet over the session, then closes it.
  private void sendPacket() {
    // The session receives the buffer before close runs. Afterwards the packet field refers to a
    // closed stream until the next send method replaces it, so the field carries nothing from one
    // call to the next.
    this.session.send(this.packet);
    this.packet.close();
  }

  /**
   * Creates the single instance on the first call, and its session comes from NetworkFactory
   * during that construction. Every later send therefore shares the same session.
   */
  public static PacketSender getInstance() {
    if (instance == null) {
      instance = new PacketSender();
    }
    return instance;
  }

  /**
   * The wire order is not the parameter order. It is itemId, kind, then quantity (the second,
   * third, then first argument).
   */
  public final void sendSell(int quantity, int itemId, int kind) {
    packet = new ByteStream(-63);
    try {
      packet.getOutput().writeShort(itemId);
      packet.getOutput().writeShort(kind);
      packet.getOutput().writeShort(quantity);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendStringAndThreeShorts(String text, int shortA, int shortB, int shortC) {
    packet = new ByteStream(-60);
    try {
      packet.getOutput().writeUTF(text);
      packet.getOutput().writeShort(shortA);
      packet.getOutput().writeShort(shortB);
      packet.getOutput().writeShort(shortC);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendHarvestAll() {
    // Empty payload: only command -44 goes out. The same holds for each sender here that writes
    // nothing between creating the stream and calling sendPacket.
    packet = new ByteStream(-44);
    sendPacket();
  }

  public final void sendStringShortAndTwoStrings(String stringC, int shortA, String stringB, String stringA) {
    packet = new ByteStream(-58);
    try {
      packet.getOutput().writeUTF(stringC);
      packet.getOutput().writeShort(shortA);
      // The fourth parameter is written before the third. For arguments (c, 5, b, a), the wire
      // order is c, 5, a, b.
      packet.getOutput().writeUTF(stringA);
      packet.getOutput().writeUTF(stringB);
    } catch (IOException e) {
    }
    sendPacket();
  }

  /**
   * Forwards directly to the session.
   */
  public final void flushSession() {
    session.flush();
  }

  public final void sendCatalogRequest(int group) {
    packet = new ByteStream(-43);
    try {
      packet.getOutput().writeByte(group);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendMoney(String account, String friendId, String amount) {
    // Command -1 carries three strings in parameter order. The amount travels as text, so it goes
    // out exactly as the caller formatted it.
    packet = new ByteStream(-1);
    try {
      packet.getOutput().writeUTF(account);
      packet.getOutput().writeUTF(friendId);
      packet.getOutput().writeUTF(amount);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendTwoStrings(String player, String guest) {
    packet = new ByteStream(-2);
    try {
      packet.getOutput().writeUTF(player);
      packet.getOutput().writeUTF(guest);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendLogout() {
    packet = new ByteStream(-4);
    sendPacket();
  }

  public final void sendShortA(int shortA) {
    packet = new ByteStream(-52);
    try {
      packet.getOutput().writeShort(shortA);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendTwoShortsA(int shortA, int shortB) {
    packet = new ByteStream(-16);
    try {
      packet.getOutput().writeShort(shortA);
      packet.getOutput().writeShort(shortB);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendUseItem(int plot, int itemId) {
    // Plot index goes first and item id second. WaterAction passes the screen's selection[1] and
    // the painter's item id.
    packet = new ByteStream(-18);
    try {
      packet.getOutput().writeShort(plot);
      packet.getOutput().writeShort(itemId);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendTablesRequest() {
    packet = new ByteStream(-39);
    sendPacket();
  }

  public final void sendByteAndShort(int byteVal, int shortVal) {
    packet = new ByteStream(-24);
    try {
      packet.getOutput().writeByte(byteVal);
      packet.getOutput().writeShort(shortVal);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendFriendInvite(int userId, int value) {
    packet = new ByteStream(-12);
    try {
      // The user id is written as a full int, while the value goes out as a short.
      packet.getOutput().writeInt(userId);
      packet.getOutput().writeShort(value);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendIntAndShortB(int intVal, int shortVal) {
    packet = new ByteStream(-23);
    try {
      packet.getOutput().writeInt(intVal);
      packet.getOutput().writeShort(shortVal);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendTwoShortsC(int shortA, int shortB) {
    packet = new ByteStream(-15);
    try {
      packet.getOutput().writeShort(shortA);
      packet.getOutput().writeShort(shortB);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendClearPlot(int plot, int value) {
    // Plot index, then a value. PlantAction sends -1 as the value right after clearing the plot
    // locally.
    packet = new ByteStream(-17);
    try {
      packet.getOutput().writeShort(plot);
      packet.getOutput().writeShort(value);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendRawByte(byte value) {
    packet = new ByteStream(-5);
    try {
      packet.getOutput().writeByte(value);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendBuyDina() {
    packet = new ByteStream(-41);
    sendPacket();
  }

  public final void sendEmptyE() {
    packet = new ByteStream(-57);
    sendPacket();
  }

  public final void sendEmptyF() {
    packet = new ByteStream(-36);
    sendPacket();
  }

  public final void sendEmptyG() {
    packet = new ByteStream(-8);
    sendPacket();
  }

  public final void sendEmptyH() {
    packet = new ByteStream(-40);
    sendPacket();
  }

  public final void sendPlayerRequest(int playerId) {
    packet = new ByteStream(-7);
    try {
      // The player id, written as an int, is the only payload of command -7.
      packet.getOutput().writeInt(playerId);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendEmptyI() {
    packet = new ByteStream(-6);
    sendPacket();
  }

  public final void sendBuy(int kind, int itemId, int quantity, int currency) {
    // Field widths differ. Kind and currency use writeByte, while item id and quantity use
    // writeShort, so the payload is byte, short, short, byte.
    packet = new ByteStream(-14);
    try {
      packet.getOutput().writeByte(kind);
      packet.getOutput().writeShort(itemId);
      packet.getOutput().writeShort(quantity);
      packet.getOutput().writeByte(currency);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendTwoShortsE(int shortA, int shortB) {
    packet = new ByteStream(-19);
    try {
      packet.getOutput().writeShort(shortA);
      packet.getOutput().writeShort(shortB);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendTwoShortsF(int shortA, int shortB) {
    packet = new ByteStream(-20);
    try {
      packet.getOutput().writeShort(shortA);
      packet.getOutput().writeShort(shortB);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendShortAndString(String text, int shortVal) {
    packet = new ByteStream(-51);
    try {
      // The short is written before the text, the reverse of the parameter order.
      packet.getOutput().writeShort(shortVal);
      packet.getOutput().writeUTF(text);
    } catch (IOException e) {
      // Unlike most senders here, a write failure is printed, and the packet is still sent.
      e.printStackTrace();
    }
    sendPacket();
  }

  public final void sendShortB(int shortVal) {
    packet = new ByteStream(-10);
    try {
      packet.getOutput().writeShort(shortVal);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendEmptyJ() {
    packet = new ByteStream(-64);
    sendPacket();
  }

  public final void sendEmptyK() {
    packet = new ByteStream(-65);
    sendPacket();
  }

  public final void sendEmptyL() {
    packet = new ByteStream(-66);
    sendPacket();
  }

  public final void sendIntAndShortC(int intVal, int shortVal) {
    packet = new ByteStream(-11);
    try {
      packet.getOutput().writeInt(intVal);
      packet.getOutput().writeShort(shortVal);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendShortC(int shortVal) {
    packet = new ByteStream(-25);
    try {
      packet.getOutput().writeShort(shortVal);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendByteB(int value) {
    packet = new ByteStream(-13);
    try {
      packet.getOutput().writeByte(value);
    } catch (IOException e) {
      e.printStackTrace();
    }
    sendPacket();
  }

  public final void sendByteC(int value) {
    packet = new ByteStream(-59);
    try {
      packet.getOutput().writeByte(value);
    } catch (IOException e) {
      e.printStackTrace();
    }
    sendPacket();
  }

  public final void sendEmptyM() {
    packet = new ByteStream(-62);
    sendPacket();
  }

  public final void sendIntAndBoolean(int intVal, boolean flag) {
    packet = new ByteStream(-30);
    try {
      packet.getOutput().writeInt(intVal);
      packet.getOutput().writeBoolean(flag);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendAddFriend(int friendId) {
    packet = new ByteStream(-32);
    try {
      packet.getOutput().writeInt(friendId);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendVisitGarden(int ownerId) {
    // This sender and sendAddFriend each send one int under the neighbouring codes -31 and -32.
    // Calling the wrong one sends the other request with the same id.
    packet = new ByteStream(-31);
    try {
      packet.getOutput().writeInt(ownerId);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendMessage(int friendId, String text) {
    packet = new ByteStream(-34);
    try {
      packet.getOutput().writeInt(friendId);
      packet.getOutput().writeUTF(text);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendTypedValue(int type, String textValue, int intValue, int dynamicValue, int byteValue) {
    packet = new ByteStream(-35);
    try {
      packet.getOutput().writeByte(type);
      // The type byte picks the single field that follows: 0 writes textValue, 1 intValue, 2
      // dynamicValue and 3 byteValue. Any other type sends the type byte alone. For type 2 with
      // intValue 7 and dynamicValue 9, only 9 is written.
      if (type == 0) {
        packet.getOutput().writeUTF(textValue);
      } else if (type == 1) {
        packet.getOutput().writeInt(intValue);
      } else if (type == 2) {
        packet.getOutput().writeInt(dynamicValue);
      } else if (type == 3) {
        packet.getOutput().writeByte(byteValue);
      }
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendThreeStringsB(String stringC, String stringA, String stringB) {
    // Written in parameter order, so stringA comes before stringB here, unlike in
    // sendStringShortAndTwoStrings.
    packet = new ByteStream(-55);
    try {
      packet.getOutput().writeUTF(stringC);
      packet.getOutput().writeUTF(stringA);
      packet.getOutput().writeUTF(stringB);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendGiveItem(String account, String itemId, String itemName, String text, int count) {
    packet = new ByteStream(-53);
    try {
      packet.getOutput().writeUTF(account);
      packet.getOutput().writeUTF(itemId);
      packet.getOutput().writeUTF(itemName);
      packet.getOutput().writeUTF(text);
      packet.getOutput().writeByte(count);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendByteD(int byteVal) {
    packet = new ByteStream(-67);
    try {
      packet.getOutput().writeByte(byteVal);
    } catch (Exception e) {
    }
    sendPacket();
  }

  public final void sendEmptyN() {
    // Every sender from here to the end of the class uses a positive command code, and every
    // earlier sender uses a negative one.
    packet = new ByteStream(1);
    sendPacket();
  }

  public final void sendShortD(int shortVal) {
    packet = new ByteStream(2);
    try {
      packet.getOutput().writeShort(shortVal);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendChat(int zoneId, int tableId, String text) {
    // Zone and table ids lead the payload. This is the same leading pair that sendMove,
    // sendOpenTable, sendLeaveTable and sendChallenge write.
    packet = new ByteStream(3);
    try {
      packet.getOutput().writeShort(zoneId);
      packet.getOutput().writeShort(tableId);
      packet.getOutput().writeUTF(text);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendMove(int zoneId, int tableId, int row, int col) {
    packet = new ByteStream(18);
    try {
      packet.getOutput().writeShort(zoneId);
      packet.getOutput().writeShort(tableId);
      packet.getOutput().writeShort(row);
      packet.getOutput().writeShort(col);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendTwoShortsAndBoolean(int shortA, int shortB, boolean flag) {
    packet = new ByteStream(6);
    try {
      packet.getOutput().writeShort(shortA);
      packet.getOutput().writeShort(shortB);
      packet.getOutput().writeBoolean(flag);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendOpenTable(int zoneId, int tableId, int bet) {
    packet = new ByteStream(5);
    try {
      packet.getOutput().writeShort(zoneId);
      packet.getOutput().writeShort(tableId);
      // The bet is written as an int after the two short ids.
      packet.getOutput().writeInt(bet);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendTwoShortsAndStringB(int shortA, int shortB, String text) {
    packet = new ByteStream(10);
    try {
      packet.getOutput().writeShort(shortA);
      packet.getOutput().writeShort(shortB);
      packet.getOutput().writeUTF(text);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendTwoShortsAndIntB(int shortA, int shortB, int intVal) {
    packet = new ByteStream(8);
    try {
      packet.getOutput().writeShort(shortA);
      packet.getOutput().writeShort(shortB);
      packet.getOutput().writeInt(intVal);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendTwoShortsG(int shortA, int shortB) {
    packet = new ByteStream(7);
    try {
      packet.getOutput().writeShort(shortA);
      packet.getOutput().writeShort(shortB);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendLeaveTable(int zoneId, int tableId) {
    packet = new ByteStream(4);
    try {
      packet.getOutput().writeShort(zoneId);
      packet.getOutput().writeShort(tableId);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendChallenge(int zoneId, int tableId, String index) {
    packet = new ByteStream(9);
    try {
      packet.getOutput().writeShort(zoneId);
      packet.getOutput().writeShort(tableId);
      // The index parameter is a String and goes out as text after the two ids.
      packet.getOutput().writeUTF(index);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendPlayerIdAndShort(int shortVal) {
    packet = new ByteStream(28);
    try {
      // The int comes from SkyGardenMidlet.m_myPlayerInfo, which must be set before this call.
      // Only IOException is caught, so any other failure here leaves the method before sendPacket
      // runs.
      packet.getOutput().writeInt(SkyGardenMidlet.m_myPlayerInfo.id);
      packet.getOutput().writeShort(shortVal);
    } catch (IOException e) {
    }
    sendPacket();
  }

  public final void sendShortsAndInt(int shortA, int shortB, int intVal) {
    packet = new ByteStream(29);
    try {
      packet.getOutput().writeShort(shortA);
      packet.getOutput().writeShort(shortB);
      packet.getOutput().writeInt(intVal);
    } catch (IOException e) {
    }
    sendPacket();
  }
}

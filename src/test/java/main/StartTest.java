/*
 * Starts the server and MIDlet once, with no item group bumped, then checks that the signed-in
 * name, the money values 1000 and 10, and the own garden screen arrived.
 */
package main;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest extends MidletHarness {

	@BeforeClass
	public static void start() throws Exception {
		startMidlet(null);
	}

	@Test
	public void signsInAndShowsTheOwnGarden() throws Exception {
		assertEquals("Hoa", SkyGardenMidlet.m_myPlayerInfo.name);
		assertEquals(1000, SkyGardenMidlet.m_myPlayerInfo.money[0]);
		assertEquals(10, SkyGardenMidlet.m_myPlayerInfo.money[1]);
		assertEquals(unnamed.GardenScreen.own, screen());
	}
}

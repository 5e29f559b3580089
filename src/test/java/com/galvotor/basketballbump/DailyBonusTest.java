/*
 * Checks the daily bonus in two ways: through the launched game's own calls, and through the
 * static calls that take a time in milliseconds, across day steps and a relaunch.
 */
package com.galvotor.basketballbump;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {
	static final long DAY = 24L * 60 * 60 * 1000;
	/**
	 * Half a day past a whole day count, so NOON + DAY / 3 falls eight hours later and NOON + DAY
	 * exactly one day later.
	 */
	static final long NOON = 20000 * DAY + DAY / 2;

	@Test
	public void bonusThroughTheGameIsClaimedOncePerDayAndKept() {
		MainActivity game = MainActivityTest.launch();
		assertEquals(0, game.internalGetBonusCount());
		game.internalSetBonusCount();
		assertEquals(0, game.internalGetBonusAlreadyGet());
		assertEquals(-1, game.internalGetBonusCount());
		assertEquals(-1, MainActivityTest.launch().internalGetBonusCount());
	}

	@Test
	public void bonusPeriodIsOneDay() {
		MainActivity.init(MainActivityTest.launch());
		assertEquals(0, MainActivity.GetBonusCount(NOON));
		MainActivity.SetBonusCount(NOON);
		assertEquals(-1, MainActivity.GetBonusCount(NOON + DAY / 3));
		MainActivity.SetBonusCount(NOON + DAY / 3);
		assertEquals(0, MainActivity.GetBonusAlreadyGot());
		assertEquals(1, MainActivity.GetBonusCount(NOON + DAY));
		MainActivity.SetBonusCount(NOON + DAY);
		assertEquals(1, MainActivity.GetBonusAlreadyGot());

		// Time 0 lies before the claim and gives -1. After the -5 claim and a relaunch, one claim
		// is still counted, and two days after NOON the count is 2.
		assertEquals(-1, MainActivity.GetBonusCount(0));
		MainActivity.SetBonusCount(-5);
		MainActivity.init(MainActivityTest.launch());
		assertEquals(1, MainActivity.GetBonusAlreadyGot());
		assertEquals(2, MainActivity.GetBonusCount(NOON + 2 * DAY));
	}
}

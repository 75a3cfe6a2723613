/*
 * Checks navigation across the tab pages: the back key, the Help and About Us pages pushed within
 * a tab, and the outside intents and analytics events of the general list and the donate buttons.
 */
package com.lanraria.Cruk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;

public class PagesTest extends AppHost {

	/**
	 * Sends the back key to HomeScreen as a down and up pair, as a device does.
	 */
	void pressBack() {
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void backKeyPopsTheTabOrReturnsToTheBodyView() {
		// Back on a pushed page pops it within the tab instead of closing the app.
		assertTrue(shown(openList(R.id.hsMouth), R.id.symptomsHelp));
		pressBack();
		assertFalse(home.isFinishing());
		assertTrue(model().imgModel.isShown());

		touchTab(1);
		// Back on the root of tab 1 or tab 2 returns to the first tab and does not finish
		// HomeScreen.
		pressBack();
		assertEquals(0, home.getTabHost().getCurrentTab());
		touchTab(2);
		pressBack();
		assertEquals(0, home.getTabHost().getCurrentTab());
		assertFalse(home.isFinishing());
	}

	@Test
	public void generalRowOpensTheCharitySite() {
		touchTab(1);
		GeneralSymptoms general = (GeneralSymptoms) page(SecondTabGroup.group, "GeneralViewActivity");
		String[] rows = home.getResources().getStringArray(R.array.women8);
		assertEquals(rows.length, general.getListAdapter().getCount());
		// Row 1 of the general list opens the charity site outside the app and logs one
		// click-through named after that row.
		shadowOf(general.getListView()).performItemClick(1);
		Intent site = started();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://info.health-charity.example/spotcancerearly/", site.getDataString());
		assertEquals("[{Gender=General Sypmtoms, Symptom=General Sypmtoms -> " + rows[1] + "}]",
				logged("Click throughs").toString());
	}

	@Test
	public void donateButtonsOpenTheTextMessage() {
		touchTab(2);
		Activity donate = page(ThirdTabGroup.group, "DonateViewActivity");
		int[] buttons = { R.id.donate3, R.id.donate5, R.id.donate10 };
		String[] amounts = { "£3", "£5", "£10" };
		for (int i = 0; i < buttons.length; i++) {
			// started() removes each intent it returns, so every button is checked against its own
			// SMS intent, and the i-th donate event must carry the i-th amount.
			click(donate, buttons[i]);
			Intent sms = started();
			assertEquals(Intent.ACTION_VIEW, sms.getAction());
			assertEquals("sms:70070", sms.getDataString());
			assertEquals("EHC11 " + amounts[i], sms.getStringExtra("sms_body"));
			assertEquals("{amount=" + amounts[i] + "}", logged("Donate button clicked").get(i));
		}
	}

	/** Help pushes the Help page in the page's tab; its Back returns to the page. */
	static void assertHelpReturns(ActivityGroup group, Activity page, int helpId) {
		click(page, helpId);
		Activity help = page(group, "show_help");
		assertTrue(shown(help, R.id.helpBack));
		// Help is pushed over the page in the same group, so the page's own Help view is hidden
		// until Back pops it.
		assertFalse(page.findViewById(helpId).isShown());
		click(help, R.id.helpBack);
		assertTrue(page.findViewById(helpId).isShown());
	}

	@Test
	public void helpOfEveryPageOpensHelpInItsTab() {
		endClip();
		assertHelpReturns(FirstTabGroup.group, model(), R.id.help);
		SymptomsLists list = openList(R.id.hsMouth);
		assertHelpReturns(FirstTabGroup.group, list, R.id.symptomsHelp);
		shadowOf(list.getListView()).performItemClick(0);
		idle();
		assertHelpReturns(FirstTabGroup.group, page(FirstTabGroup.group, "show_symptom_detail"), R.id.detailHelp);
		// About Us is picked through the model page's menu here while the detail page is on
		// screen; its Help must still return to it.
		menu(model(), R.id.aboutusmenu);
		assertHelpReturns(FirstTabGroup.group, page(FirstTabGroup.group, "show_aboutus_detail"), R.id.aboutusHelp);

		touchTab(1);
		assertHelpReturns(SecondTabGroup.group, page(SecondTabGroup.group, "GeneralViewActivity"), R.id.generalHelp);
		touchTab(2);
		assertHelpReturns(ThirdTabGroup.group, page(ThirdTabGroup.group, "DonateViewActivity"), R.id.donateHelp);
	}

	@Test
	public void aboutUsOpensOnceInEachTabAndBackLeavesIt() {
		String[] roots = { "ModelViewActivity", "GeneralViewActivity", "DonateViewActivity" };
		for (int tab = 0; tab < 3; tab++) {
			touchTab(tab);
			ActivityGroup group = tab == 0 ? FirstTabGroup.group : tab == 1 ? SecondTabGroup.group : ThirdTabGroup.group;
			Activity root = page(group, roots[tab]);
			menu(root, R.id.aboutusmenu);
			Activity about = page(group, "show_aboutus_detail");
			assertTrue(shown(about, R.id.aboutusBack));
			// Picking About Us again on the About Us page pushes no second copy: one Back leaves
			// it, and only one About Us event per tab is counted below.
			menu(about, R.id.aboutusmenu);
			click(about, R.id.aboutusBack);
			assertEquals(tab, home.getTabHost().getCurrentTab());
			assertFalse(about.findViewById(R.id.aboutusBack).isShown());
			assertTrue(root.getWindow().getDecorView().isShown());
		}
		assertEquals(3, logged("Other pages").stream().filter(e -> e.contains("About Us")).count());
	}
}

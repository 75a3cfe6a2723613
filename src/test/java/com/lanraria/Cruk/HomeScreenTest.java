/*
 * Checks what the home screen shows at start and how its three tabs switch, using AppHost's
 * launch, clip ending and tab touches.
 */
package com.lanraria.Cruk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class HomeScreenTest extends AppHost {

	@Test
	public void startsOnTheFemaleModelOnceTheIntroClipEnds() {
		assertEquals(3, home.getTabHost().getTabWidget().getTabCount());
		assertEquals(0, home.getTabHost().getCurrentTab());
		ModelView model = model();
		assertTrue(model.imgModel.isShown());
		// While the intro clip plays, the hotspots are hidden and rotate, gender and help are
		// disabled.
		assertEquals(View.INVISIBLE, model.btnhsMouth.getVisibility());
		assertFalse(model.btnRotate.isEnabled() || model.btnGender.isEnabled() || model.btnHelp.isEnabled());

		endClip();

		assertImage(R.drawable.female_model_front, model.imgModel);
		for (View hotspot : new View[] { model.btnhsMouth, model.btnhsNeck, model.btnhsChest,
				model.btnhsStomach, model.btnhsGenital, model.btnhsSkin }) {
			assertEquals(View.VISIBLE, hotspot.getVisibility());
		}
		// Only the front hotspots appear; the back one stays hidden until the model is rotated.
		assertEquals(View.INVISIBLE, model.btnhsBack.getVisibility());
		assertEquals(View.VISIBLE, model.imgInstruction.getVisibility());
		assertTrue(model.btnRotate.isEnabled() && model.btnGender.isEnabled() && model.btnHelp.isEnabled());
	}

	@Test
	public void touchingATabOpensItAtItsRootAndSwapsTheIcons() {
		FirstTabGroup first = FirstTabGroup.group;
		touchTab(1);
		assertEquals(1, home.getTabHost().getCurrentTab());
		assertTrue(shown(page(SecondTabGroup.group, "GeneralViewActivity"), R.id.generalHelp));
		// All three tab icons sit on the first group: the chosen tab's icon turns to its selected
		// drawable and the others revert.
		assertImage(R.drawable.menugsselected, first.imgTab2);
		assertImage(R.drawable.menubodyview, first.imgTab1);
		click(page(SecondTabGroup.group, "GeneralViewActivity"), R.id.generalHelp);
		assertTrue(shown(page(SecondTabGroup.group, "show_help"), R.id.helpBack));

		touchTab(2);
		assertEquals(2, home.getTabHost().getCurrentTab());
		assertTrue(shown(page(ThirdTabGroup.group, "DonateViewActivity"), R.id.donate3));
		assertImage(R.drawable.menudnselected, first.imgTab3);
		assertImage(R.drawable.menugeneralsymptoms, first.imgTab2);

		touchTab(1);
		// Returning to tab 1 reopens it at its root, so the Help page pushed before is gone.
		assertFalse(shown(page(SecondTabGroup.group, "show_help"), R.id.helpBack));
		assertTrue(shown(page(SecondTabGroup.group, "GeneralViewActivity"), R.id.generalHelp));

		touchTab(0);
		assertEquals(0, home.getTabHost().getCurrentTab());
		assertTrue(model().imgModel.isShown());
		assertImage(R.drawable.menubvselected, first.imgTab1);
		assertImage(R.drawable.menudonate, first.imgTab3);
	}
}
